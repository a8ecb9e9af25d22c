/*
 * Room migration from schema 21 to 22 adding five nullable INTEGER columns across five tables: a
 * student meal credit amount, an interest-only publishing flag, event links on payment and history
 * rows, and a meal-credit payment flag.
 */
package com.drabevex.grouped.groupedparent.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration21To22 : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE students ADD COLUMN STUDENT_MEAL_CREDIT_AMOUNT INTEGER")
        database.execSQL("ALTER TABLE activities ADD COLUMN IS_PUBLISHED_FOR_INTEREST_ONLY INTEGER")
        database.execSQL("ALTER TABLE activity_payments ADD COLUMN EVENT_ID INTEGER")
        database.execSQL("ALTER TABLE payment_history_details ADD COLUMN EVENT_ID INTEGER")
        database.execSQL("ALTER TABLE meal_payments ADD COLUMN IS_FOR_STUDENT_CREDIT INTEGER")
    }
}
