/*
 * Room migration that takes the database straight from schema 14 to 20 by adding nullable
 * payment-status columns to activity_payment_schedule and visibility and meal-credit flags to
 * students; rows already stored read NULL in each new column.
 */
package com.drabevex.grouped.groupedparent.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To20 : Migration(14, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE activity_payment_schedule ADD COLUMN HAS_BEEN_PAID INTEGER")
        database.execSQL("ALTER TABLE activity_payment_schedule ADD COLUMN AMOUNT_PAID TEXT")
        database.execSQL("ALTER TABLE students ADD COLUMN IS_USING_CREDITS_TO_PAY_FOR_MEALS  INTEGER")
        database.execSQL("ALTER TABLE students ADD COLUMN IS_ACTIVITIES_HIDDEN INTEGER")
        database.execSQL("ALTER TABLE students ADD COLUMN IS_MEALS_HIDDEN INTEGER")
    }
}
