/*
 * Room migration from schema 3 to 14 that recreates an empty credit_payment table holding a text
 * credit amount, and adds nullable columns for a meal's base-unit cost and a parent's credit
 * balance.
 */
package com.drabevex.grouped.groupedparent.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To14 : Migration(3, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS credit_payment")
        database.execSQL("CREATE TABLE credit_payment ("
                + "_ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "CREDIT_TO_ADD TEXT" + ")")
        database.execSQL("ALTER TABLE meals ADD COLUMN MEAL_COST_AS_BASE_UNIT INTEGER")
        database.execSQL("ALTER TABLE parents ADD COLUMN ACCOUNT_IS_IN_CREDIT_FOR_AMOUNT TEXT")
    }
}
