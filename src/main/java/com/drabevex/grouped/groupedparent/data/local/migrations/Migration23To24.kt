/*
 * Room migration from schema 23 to 24 that reshapes four areas in one pass: it rebuilds the meal
 * arrears and activity checkout tables with NOT NULL columns, drops the meal messages table, and
 * adds a received-time column to both message tables. Each rebuild uses the
 * create-copy-drop-rename sequence, since SQLite's ALTER TABLE cannot add constraints to existing
 * columns. migrate calls the helpers in a fixed order, but no helper reads what another wrote.
 */
package com.drabevex.grouped.groupedparent.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration23To24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        updateMealArrearsTable(database)
        updateActivityPaymentCheckoutTable(database)
        updateMealMessagesTable(database)
        updateSchoolAndActivityMessagesTables(database)
    }

    private fun updateSchoolAndActivityMessagesTables(database: SupportSQLiteDatabase) {
        // Taken once, so every row in both tables gets the same received time: the moment the
        // migration runs.
        val initialValueForRow = System.currentTimeMillis()
        // SQLite only accepts an added NOT NULL column if it has a default, hence DEFAULT 0, which
        // the UPDATE then overwrites.
        database.execSQL("ALTER TABLE school_messages ADD COLUMN date_received_as_long INTEGER NOT NULL DEFAULT 0")
        database.execSQL("UPDATE school_messages SET date_received_as_long = $initialValueForRow")

        database.execSQL("ALTER TABLE activity_messages ADD COLUMN date_received_as_long INTEGER NOT NULL DEFAULT 0")
        database.execSQL("UPDATE activity_messages SET date_received_as_long = $initialValueForRow")
    }

    private fun updateMealMessagesTable(database: SupportSQLiteDatabase) {
        // Without IF EXISTS, this statement fails and aborts the migration when meal_messages is
        // absent.
        database.execSQL("DROP TABLE meal_messages")
    }

    private fun updateMealArrearsTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE meal_arrears_payments_new ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "remote_id TEXT NOT NULL, " +
                "remote_student_id TEXT NOT NULL, " +
                "student_name TEXT NOT NULL, " +
                "meal_date_timestamp TEXT NOT NULL, " +
                "school_name TEXT NOT NULL, " +
                "remote_school_id TEXT NOT NULL, " +
                "amount INTEGER NOT NULL, " +
                "meal_date_string TEXT NOT NULL, " +
                "meal_date_long INTEGER NOT NULL, " +
                "is_sitting_in_outstanding INTEGER NOT NULL " +
                ")")

        // The copy keeps each _id, so rows keep their identity; a source row with NULL in any
        // listed column makes this INSERT fail against the new NOT NULL rules.
        database.execSQL("INSERT INTO meal_arrears_payments_new (" +
                "_id, " +
                "remote_id, " +
                "remote_student_id, " +
                "student_name, " +
                "meal_date_timestamp, " +
                "school_name, " +
                "remote_school_id, " +
                "amount, " +
                "meal_date_string, " +
                "meal_date_long, " +
                "is_sitting_in_outstanding " +
                ") SELECT _id, remote_id, remote_student_id, student_name, meal_date_timestamp, school_name, remote_school_id, amount, meal_date_string, meal_date_long, is_sitting_in_outstanding FROM meal_arrears_payments")

        // The old table is dropped only after its rows are copied, and the rename gives the new
        // table the name Room expects.
        database.execSQL("DROP TABLE meal_arrears_payments")
        database.execSQL("ALTER TABLE meal_arrears_payments_new RENAME TO meal_arrears_payments")
    }

    private fun updateActivityPaymentCheckoutTable(database: SupportSQLiteDatabase) {
        // activity_id now carries ON DELETE CASCADE, so where foreign keys are enforced, deleting
        // an activity also removes its checkout rows.
        database.execSQL("CREATE TABLE activity_payment_checkout_new ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "amount INTEGER NOT NULL, " +
                "remote_activity_id TEXT NOT NULL, " +
                "remote_student_information_id TEXT, " +
                "remote_student_id TEXT, " +
                "activity_id INTEGER NOT NULL REFERENCES activities(_id) ON DELETE CASCADE, " +
                "event_id INTEGER " +
                ")")

        // Rows with NULL amount, remote_activity_id or activity_id would break the new NOT NULL
        // columns, while the student ids and event_id may stay NULL.
        database.execSQL("INSERT INTO activity_payment_checkout_new (" +
                "_id, " +
                "amount, " +
                "remote_activity_id, " +
                "remote_student_information_id, " +
                "remote_student_id, " +
                "activity_id, " +
                "event_id " +
                ") SELECT _id, amount, remote_activity_id, remote_student_information_id, remote_student_id, activity_id, event_id FROM activity_payment_checkout")

        database.execSQL("DROP TABLE activity_payment_checkout")
        database.execSQL("ALTER TABLE activity_payment_checkout_new RENAME TO activity_payment_checkout")
    }
}
