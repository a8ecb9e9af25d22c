/*
 * Upgrades a Room database from schema 22 to 23 by rebuilding most tables so their columns get new
 * nullability, defaults and foreign keys. For each table, migrate first fills NULLs in columns
 * that are about to become NOT NULL. It then creates a copy table, moves every row across with its
 * _id unchanged, drops the old table and renames the copy into place. A few steps differ: checkout
 * is dropped without copying, activity_payments and activity_payments_processing move their rows
 * into tables with new names, and parents gains one extra column. The calls run in an order where
 * every table named in a REFERENCES clause is rebuilt before any table that points at it.
 */
package com.drabevex.grouped.groupedparent.data.local.migrations

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room picks this object when a database file at version 22 must be opened at version 23. The two
 * numbers passed to Migration tell it which step this covers.
 */
class Migration22To23 : Migration(22, 23) {
    /**
     * Runs every table step one after another on the same connection. Any SQL error thrown by a
     * step leaves migrate early, so the later steps never run. Order matters: parents comes before
     * students; students comes before school_terms, activities and messages; school_terms comes
     * before meals; meals before menu_items; activities before its events, schedules, payments and
     * messages; and payment_records before payment_history_details. This way each REFERENCES
     * clause names a table that already has its final shape.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // A debug log line only. It marks in logcat when the upgrade starts and has no effect on
        // the schema.
        Log.d("devdbg", "running migration 22 to 23...")

        // Parents goes first because students, payment_records, arrears_history and
        // reimbursements_history all declare REFERENCES parents(_id).
        migrateParentsTable(database)
        migrateStudentsTable(database)
        migrateSchoolTermsTable(database)
        // Unlike the other steps, this one only drops checkout. Rows in that table are not copied
        // anywhere.
        migrateCheckoutTable(database)
        migrateCreditPaymentTable(database)
        // Activities is rebuilt after students, because its new student_id column references
        // students(_id). It also comes before the four steps whose tables reference
        // activities(_id).
        migrateActivities(database)
        migrateIndividualEvents(database)
        migrateActivityPaymentSchedules(database)
        // This step and the next one leave their tables under new names (activity_payment_checkout
        // and activity_payments_completed) instead of renaming back. Code that queries the old
        // names will not find them after version 23.
        migrateActivityPayments(database)
        // Runs after migrateActivities, so the activity_id reference in
        // activity_payments_completed points at the rebuilt activities table.
        migrateActivityPaymentsProcessing(database)
        migrateActivityMessages(database)
        migrateArrearsHistory(database)
        migrateBarclaysPayments(database)
        migrateSyncStatus(database)
        migrateMealArrearsPayments(database)
        migrateMealMessages(database)
        migrateMealPayments(database)
        migrateMeals(database)
        migrateMenuItems(database)
        migratePaymentRecords(database)
        migratePaymentHistoryDetails(database)
        migrateReimbursementsHistory(database)
        migrateSchoolMessages(database)

        // Runs last and only adds a new, empty table. It does not read or change any of the tables
        // migrated above.
        createDatabasePopulatingTable(database)
    }

    /**
     * Creates android_populating_table with an autoincrement id and a required is_populated
     * integer. No rows are inserted here, so the table starts empty after the upgrade, and code
     * that reads it must handle having no row.
     */
    private fun createDatabasePopulatingTable(database: SupportSQLiteDatabase) {
        val createTableStr = """
            CREATE TABLE android_populating_table (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                is_populated INTEGER NOT NULL
            )
        """
        // This is a plain CREATE TABLE without IF NOT EXISTS. If a table with this name already
        // exists, the statement throws and the whole migration fails.
        database.execSQL(createTableStr)
    }

    /**
     * Rebuilds school_messages so that sent_by becomes NOT NULL and student_id gets a cascading
     * reference to students. All other columns are copied across as they are.
     */
    private fun migrateSchoolMessages(database: SupportSQLiteDatabase) {
        // Rows with a NULL sender get the text 'N/A'. Without this, the INSERT below would try to
        // put a NULL into the NOT NULL sent_by column and the migration would fail.
        database.execSQL("UPDATE school_messages SET sent_by = 'N/A' WHERE sent_by is null")

        // Every column except attachment_file_name and related_activity_id_if_activity_message is
        // NOT NULL. Any NULL still left in the old rows for those columns makes the copy throw.
        val createTableStr = """
            CREATE TABLE school_messages_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                title TEXT NOT NULL,
                message TEXT NOT NULL,
                date_sent TEXT NOT NULL,
                date_sent_as_long INTEGER NOT NULL,
                has_been_read INTEGER NOT NULL,
                attachment_file_name TEXT,
                sent_by TEXT NOT NULL,
                message_type TEXT NOT NULL,
                related_activity_id_if_activity_message TEXT,
                count_associated_unread INTEGER NOT NULL,
                student_id INTEGER NOT NULL REFERENCES students(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // Copies _id explicitly so row ids stay the same. Since the new table uses AUTOINCREMENT,
        // SQLite records the largest copied id, and new rows continue numbering after it.
        val migrateStr = """
            INSERT INTO school_messages_new (_id, remote_id, title, message, date_sent, date_sent_as_long, has_been_read, attachment_file_name, sent_by, message_type, related_activity_id_if_activity_message, count_associated_unread, student_id )
            SELECT _id, remote_id, title, message, date_sent, date_sent_as_long, has_been_read, attachment_file_name, sent_by, message_type, related_activity_id_if_activity_message, count_associated_unread, student_id
            FROM school_messages
        """
        database.execSQL(migrateStr)

        // The drop must come after the copy. Reversing these two steps would lose every message.
        database.execSQL("DROP TABLE school_messages")
        // Renaming the copy to the old name means DAO queries and other tables' REFERENCES
        // students-style clauses keep working against the same table name.
        database.execSQL("ALTER TABLE school_messages_new RENAME TO school_messages")
    }

    /**
     * Rebuilds reimbursements_history and also renames one column on the way. The old column
     * parent_reimburesement_for_meal_amount is read, and its values land in
     * parent_reimbursement_for_meal_amount.
     */
    private fun migrateReimbursementsHistory(database: SupportSQLiteDatabase) {
        // Rows with no timestamp get 0, so they fit the NOT NULL current_date_timestamp column. A
        // row whose timestamp was NULL will read as 0 afterwards.
        database.execSQL("UPDATE reimbursements_history SET current_date_timestamp = 0 where current_date_timestamp is null")

        val createTableStr = """
            CREATE TABLE reimbursements_history_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                current_date TEXT NOT NULL,
                current_date_timestamp INTEGER NOT NULL,
                student_name TEXT NOT NULL,
                school_name TEXT NOT NULL,
                parent_reimbursement_for_meal_amount INTEGER NOT NULL,
                reimbursement_has_been_paid INTEGER NOT NULL,
                amount_reimbursed INTEGER NOT NULL,
                parent_id INTEGER NOT NULL REFERENCES parents(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // The SELECT list uses the old column name and the INSERT list uses the new one. The two
        // lists are matched by position, so both must stay in the same order.
        val migrateDataStr = """
            INSERT INTO reimbursements_history_new (_id, remote_id, current_date, current_date_timestamp, student_name, school_name, parent_reimbursement_for_meal_amount, reimbursement_has_been_paid, amount_reimbursed, parent_id )
            SELECT _id, remote_id, current_date, current_date_timestamp, student_name, school_name, parent_reimburesement_for_meal_amount, reimbursement_has_been_paid, amount_reimbursed, parent_id
            FROM reimbursements_history
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE reimbursements_history")
        database.execSQL("ALTER TABLE reimbursements_history_new RENAME TO reimbursements_history")
    }

    /**
     * Rebuilds payment_history_details with a cascading reference to payment_records(_id).
     * Deleting a payment record will then also delete its detail rows.
     */
    private fun migratePaymentHistoryDetails(database: SupportSQLiteDatabase) {
        // Only event_id may be NULL here. There is no fill-in step before this table, so any NULL
        // left in another column of the old table stops the migration.
        val createTableStr = """
            CREATE TABLE payment_history_details_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                student_remote_id TEXT NOT NULL,
                student_name TEXT NOT NULL,
                school_remote_id TEXT NOT NULL,
                school_name TEXT NOT NULL,
                amount INTEGER NOT NULL,
                item_name TEXT NOT NULL,
                date_created TEXT NOT NULL,
                parent_remote_id TEXT NOT NULL,
                payment_record_id INTEGER NOT NULL REFERENCES payment_records(_id) ON DELETE CASCADE,
                payment_record_remote_id TEXT NOT NULL,
                event_id INTEGER
            )
        """
        database.execSQL(createTableStr)

        // Rows keep their _id and payment_record_id. The links to payment_records, which was
        // rebuilt just before with the same ids, therefore still match.
        val migrateDataStr = """
            INSERT INTO payment_history_details_new (_id, remote_id, student_remote_id, student_name, school_remote_id, school_name, amount, item_name, date_created, parent_remote_id, payment_record_id, payment_record_remote_id, event_id )
            SELECT _id, remote_id, student_remote_id, student_name, school_remote_id, school_name, amount, item_name, date_created, parent_remote_id, payment_record_id, payment_record_remote_id, event_id
            FROM payment_history_details
        """
        database.execSQL(migrateDataStr)

        // payment_records was already rebuilt by the time this drop runs, so only the detail table
        // is replaced here.
        database.execSQL("DROP TABLE payment_history_details")
        database.execSQL("ALTER TABLE payment_history_details_new RENAME TO payment_history_details")
    }

    /**
     * Rebuilds payment_records with a cascading reference to parents. Because parents keeps its
     * _id values in its own rebuild, each record still points at the same parent.
     */
    private fun migratePaymentRecords(database: SupportSQLiteDatabase) {
        val createTableStr = """
            CREATE TABLE payment_records_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                date_authorised TEXT NOT NULL,
                date_authorised_timestamp INTEGER NOT NULL,
                amount INTEGER NOT NULL,
                item_count INTEGER NOT NULL,
                item_name TEXT,
                school_name TEXT,
                student_name TEXT,
                summary_item_name TEXT,
                parent_id INTEGER NOT NULL REFERENCES parents(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // Copies the ten value columns plus _id by position. There is no fill-in step before this,
        // so a NULL in remote_id, dates, amount, item_count or parent_id would make the insert
        // fail.
        val migrateDataStr = """
            INSERT INTO payment_records_new (_id, remote_id, date_authorised, date_authorised_timestamp, amount, item_count, item_name, school_name, student_name, summary_item_name, parent_id )
            SELECT _id, remote_id, date_authorised, date_authorised_timestamp, amount, item_count, item_name, school_name, student_name, summary_item_name, parent_id
            FROM payment_records
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE payment_records")
        database.execSQL("ALTER TABLE payment_records_new RENAME TO payment_records")
    }

    /**
     * Rebuilds menu_items so each item cascades away with its meal. It runs after migrateMeals, so
     * meal_id points at the rebuilt meals table.
     */
    private fun migrateMenuItems(database: SupportSQLiteDatabase) {
        val createTableStr = """
            CREATE TABLE menu_items_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                item_name TEXT NOT NULL,
                remote_id TEXT NOT NULL,
                position INTEGER NOT NULL,
                meal_id INTEGER NOT NULL REFERENCES meals(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // position is copied unchanged. The order of items within a meal therefore stays the same
        // as before the upgrade.
        val migrateDataStr = """
            INSERT INTO menu_items_new (_id, item_name, remote_id, position, meal_id )
            SELECT _id, item_name, remote_id, position, meal_id
            FROM menu_items
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE menu_items")
        database.execSQL("ALTER TABLE menu_items_new RENAME TO menu_items")
    }

    /**
     * Rebuilds meals. It first replaces NULLs with the same values the new columns use as
     * DEFAULTs, then copies the rows and renames school_closure_desciption to
     * school_closure_description along the way.
     */
    private fun migrateMeals(database: SupportSQLiteDatabase) {
        // The fill-ins are needed even though the new columns declare DEFAULTs. INSERT ... SELECT
        // passes a NULL explicitly, SQLite does not swap in the DEFAULT for an explicit NULL, and
        // the NOT NULL check would fail.
        database.execSQL("UPDATE meals SET meal_date = '' where meal_date is null")
        database.execSQL("UPDATE meals SET meal_date_as_long = 0 where meal_date_as_long is null")
        database.execSQL("UPDATE meals SET meal_date_for_checkout = '' where meal_date_for_checkout is null")
        database.execSQL("UPDATE meals SET is_school_closure = 0 where is_school_closure is null")
        database.execSQL("UPDATE meals SET is_paid = 0 where is_paid is null")
        database.execSQL("UPDATE meals SET is_free_school_meal = 0 where is_free_school_meal is null")
        database.execSQL("UPDATE meals SET remote_menu_id = '' where remote_menu_id is null")
        // A meal whose cost was NULL gets 300, the same value the new column uses as its DEFAULT.
        database.execSQL("UPDATE meals SET meal_cost_as_base_unit = 300 where meal_cost_as_base_unit is null")

        // school_closure_description and menu_file_name stay nullable, so they need no fill-in
        // step above. Every other value column is NOT NULL.
        val createTableStr = """
            CREATE TABLE meals_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                meal_date TEXT NOT NULL DEFAULT '',
                meal_date_as_long INTEGER NOT NULL DEFAULT 0,
                meal_date_for_checkout TEXT NOT NULL DEFAULT '',
                school_closure_description TEXT,
                is_school_closure INTEGER NOT NULL DEFAULT 0,
                is_paid INTEGER NOT NULL DEFAULT 0,
                is_free_school_meal INTEGER NOT NULL DEFAULT 0,
                menu_file_name TEXT,
                remote_menu_id TEXT NOT NULL DEFAULT '',
                meal_cost_as_base_unit INTEGER NOT NULL DEFAULT 300,
                school_term_id INTEGER NOT NULL REFERENCES school_terms(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // The SELECT reads school_closure_desciption from the old table and puts it in position
        // six. That matches school_closure_description in the INSERT list.
        val migrateDataStr = """
            INSERT INTO meals_new (_id, remote_id, meal_date, meal_date_as_long, meal_date_for_checkout, school_closure_description, is_school_closure, is_paid, is_free_school_meal, menu_file_name, remote_menu_id, meal_cost_as_base_unit, school_term_id )
            SELECT _id, remote_id, meal_date, meal_date_as_long, meal_date_for_checkout, school_closure_desciption, is_school_closure, is_paid, is_free_school_meal, menu_file_name, remote_menu_id, meal_cost_as_base_unit, school_term_id
            FROM meals
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE meals")
        database.execSQL("ALTER TABLE meals_new RENAME TO meals")
    }

    /**
     * Rebuilds meal_payments with no foreign key and no fill-in step. Only remote_meal_id may be
     * NULL in the new table.
     */
    private fun migrateMealPayments(database: SupportSQLiteDatabase) {
        val createTableStr = """
            CREATE TABLE meal_payments_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_school_id TEXT NOT NULL,
                remote_student_id TEXT NOT NULL,
                meal_date TEXT NOT NULL,
                meal_date_timestamp INTEGER NOT NULL,
                amount INTEGER NOT NULL,
                school_name TEXT NOT NULL,
                student_name TEXT NOT NULL,
                remote_meal_id TEXT,
                is_for_student_credit INTEGER NOT NULL
            )
        """
        database.execSQL(createTableStr)

        // A straight copy of all ten columns with _id kept, so only the column constraints change.
        val migrateDataStr = """
            INSERT INTO meal_payments_new (_id, remote_school_id, remote_student_id, meal_date, meal_date_timestamp, amount, school_name, student_name, remote_meal_id, is_for_student_credit )
            SELECT _id, remote_school_id, remote_student_id, meal_date, meal_date_timestamp, amount, school_name, student_name, remote_meal_id, is_for_student_credit
            FROM meal_payments
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE meal_payments")
        database.execSQL("ALTER TABLE meal_payments_new RENAME TO meal_payments")
    }

    /**
     * Rebuilds meal_messages so each message cascades away with its student. It runs after
     * migrateStudentsTable, so student_id points at the rebuilt students table.
     */
    private fun migrateMealMessages(database: SupportSQLiteDatabase) {

        val createTableStr = """
            CREATE TABLE meal_messages_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                message TEXT NOT NULL,
                date_sent TEXT NOT NULL,
                date_sent_as_long INTEGER NOT NULL,
                has_been_read INTEGER NOT NULL,
                student_id INTEGER NOT NULL REFERENCES students(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // There is no fill-in step before this copy. A NULL in any old column would violate NOT
        // NULL here, because every new column requires a value.
        val migrateDataStr = """
            INSERT INTO meal_messages_new (_id, remote_id, message, date_sent, date_sent_as_long, has_been_read, student_id )
            SELECT _id, remote_id, message, date_sent, date_sent_as_long, has_been_read, student_id
            FROM meal_messages
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE meal_messages")
        database.execSQL("ALTER TABLE meal_messages_new RENAME TO meal_messages")
    }

    /**
     * Rebuilds meal_arrears_payments after filling NULLs in six of its columns. The new table has
     * no foreign key; it refers to other records only by remote id strings.
     */
    private fun migrateMealArrearsPayments(database: SupportSQLiteDatabase) {
        // meal_date_timestamp is declared TEXT in the new table, so an empty string is used as the
        // fill value rather than a number.
        database.execSQL("UPDATE meal_arrears_payments SET meal_date_timestamp = '' where meal_date_timestamp is null")
        database.execSQL("UPDATE meal_arrears_payments SET amount = 0 where amount is null")
        database.execSQL("UPDATE meal_arrears_payments SET meal_date_string = '' where meal_date_string is null")
        database.execSQL("UPDATE meal_arrears_payments SET meal_date_long = 0 where meal_date_long is null")
        database.execSQL("UPDATE meal_arrears_payments SET is_sitting_in_outstanding = 0 where is_sitting_in_outstanding is null")
        database.execSQL("UPDATE meal_arrears_payments SET remote_parent_id = '' where remote_parent_id is null")

        // remote_id, remote_student_id, student_name, school_name and remote_school_id get no
        // fill-in above. These columns must already hold values in every old row for the copy to
        // succeed.
        val createTableStr = """
            CREATE TABLE meal_arrears_payments_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                remote_student_id TEXT NOT NULL,
                student_name TEXT NOT NULL,
                meal_date_timestamp TEXT NOT NULL,
                school_name TEXT NOT NULL,
                remote_school_id TEXT NOT NULL,
                amount INTEGER NOT NULL,
                meal_date_string TEXT NOT NULL,
                meal_date_long INTEGER NOT NULL,
                is_sitting_in_outstanding INTEGER NOT NULL,
                remote_parent_id TEXT NOT NULL
            )
        """
        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO meal_arrears_payments_new (_id, remote_id, remote_student_id, student_name, meal_date_timestamp, school_name, remote_school_id, amount, meal_date_string, meal_date_long, is_sitting_in_outstanding, remote_parent_id )
            SELECT _id, remote_id, remote_student_id, student_name, meal_date_timestamp, school_name, remote_school_id, amount, meal_date_string, meal_date_long, is_sitting_in_outstanding, remote_parent_id
            FROM meal_arrears_payments
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE meal_arrears_payments")
        database.execSQL("ALTER TABLE meal_arrears_payments_new RENAME TO meal_arrears_payments")
    }

    /**
     * Rebuilds sync_status with all five columns NOT NULL and no foreign key. Rows keep their _id,
     * so code that reads a fixed row id still finds the same row.
     */
    private fun migrateSyncStatus(database: SupportSQLiteDatabase) {
        val createTableStr = """
            CREATE TABLE sync_status_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                last_synced INTEGER NOT NULL,
                sync_needed INTEGER NOT NULL,
                sync_in_progress INTEGER NOT NULL,
                sync_in_progress_timestamp INTEGER NOT NULL
            )
        """
        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO sync_status_new (_id, last_synced, sync_needed, sync_in_progress, sync_in_progress_timestamp )
            SELECT _id, last_synced, sync_needed, sync_in_progress, sync_in_progress_timestamp
            FROM sync_status
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE sync_status")
        database.execSQL("ALTER TABLE sync_status_new RENAME TO sync_status")
    }

    /**
     * Rebuilds barclays_payments with every column NOT NULL. There is no fill-in step, so the old
     * rows must already have every field set.
     */
    private fun migrateBarclaysPayments(database: SupportSQLiteDatabase) {
        val createTableStr = """
            CREATE TABLE barclays_payments_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                api_synced INTEGER NOT NULL,
                auth_result TEXT NOT NULL,
                merchant_reference TEXT NOT NULL,
                merchant_signature TEXT NOT NULL,
                payment_method TEXT NOT NULL,
                psp_reference TEXT NOT NULL,
                shopper_locale TEXT NOT NULL,
                skin_code TEXT NOT NULL
            )
        """
        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO barclays_payments_new (_id, api_synced, auth_result, merchant_reference, merchant_signature, payment_method, psp_reference, shopper_locale, skin_code )
            SELECT _id, api_synced, auth_result, merchant_reference, merchant_signature, payment_method, psp_reference, shopper_locale, skin_code
            FROM barclays_payments
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE barclays_payments")
        database.execSQL("ALTER TABLE barclays_payments_new RENAME TO barclays_payments")
    }


    /**
     * Rebuilds arrears_history with a cascading reference to parents. School names that are NULL
     * are set to an empty string first.
     */
    private fun migrateArrearsHistory(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE arrears_history SET school_name = '' WHERE school_name = NULL")
        // The IS NULL form is the one that matches NULL rows. After it runs, school_name has no
        // NULLs left for the NOT NULL column below.
        database.execSQL("UPDATE arrears_history SET school_name = '' WHERE school_name is NULL")

        // Except for school_name, none of the NOT NULL columns get a fill-in. Old rows missing,
        // for example, amount_paid would stop the copy.
        val createTableStr = """
            CREATE TABLE arrears_history_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                current_date TEXT NOT NULL,
                current_date_timestamp INTEGER NOT NULL,
                student_name TEXT NOT NULL,
                school_name TEXT NOT NULL,
                parent_arrears_for_meal_amount INTEGER NOT NULL,
                arrears_has_been_paid INTEGER NOT NULL,
                amount_paid INTEGER NOT NULL,
                parent_id INTEGER NOT NULL REFERENCES parents(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO arrears_history_new (_id, remote_id, current_date, current_date_timestamp, student_name, school_name, parent_arrears_for_meal_amount, arrears_has_been_paid, amount_paid, parent_id )
            SELECT _id, remote_id, current_date, current_date_timestamp, student_name, school_name, parent_arrears_for_meal_amount, arrears_has_been_paid, amount_paid, parent_id
            FROM arrears_history
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE arrears_history")
        database.execSQL("ALTER TABLE arrears_history_new RENAME TO arrears_history")
    }

    /**
     * Rebuilds activity_messages so sender fields and the read flag become NOT NULL. Each message
     * also cascades away with its activity.
     */
    private fun migrateActivityMessages(database: SupportSQLiteDatabase) {

        // Both sender columns get 'N/A' when NULL, the same text migrateSchoolMessages uses for
        // missing senders.
        database.execSQL("UPDATE activity_messages SET sent_by = 'N/A' WHERE sent_by is null")
        database.execSQL("UPDATE activity_messages SET sent_by_id = 'N/A' WHERE sent_by_id is null")
        // A message with no read flag is stored as 1. It therefore counts as read after the
        // upgrade, not as unread.
        database.execSQL("UPDATE activity_messages SET has_been_read = 1 WHERE has_been_read is null")

        val createTableStr = """
            CREATE TABLE activity_messages_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                message TEXT NOT NULL,
                date_sent TEXT NOT NULL,
                date_sent_as_long INTEGER NOT NULL,
                sent_by TEXT NOT NULL,
                responding_to TEXT,
                sent_by_id TEXT NOT NULL,
                has_been_read INTEGER NOT NULL,
                is_group_message INTEGER NOT NULL,
                activity_id INTEGER NOT NULL REFERENCES activities(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO activity_messages_new (_id, remote_id, message, date_sent, date_sent_as_long, sent_by, responding_to, sent_by_id, has_been_read, is_group_message, activity_id )
            SELECT _id, remote_id, message, date_sent, date_sent_as_long, sent_by, responding_to, sent_by_id, has_been_read, is_group_message, activity_id
            FROM activity_messages
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE activity_messages")
        database.execSQL("ALTER TABLE activity_messages_new RENAME TO activity_messages")
    }

    /**
     * Moves the rows of activity_payments_processing into a new table called
     * activity_payments_completed and then drops the old table. Nothing is renamed back, so after
     * version 23 these rows live only under the new name.
     */
    private fun migrateActivityPaymentsProcessing(database: SupportSQLiteDatabase) {
        // The four nullable columns get fill values that match the DEFAULTs of the new table
        // ('N/A', 0, 'N/A', 0). The explicit NULLs in the INSERT ... SELECT would otherwise fail
        // NOT NULL.
        database.execSQL("UPDATE activity_payments_processing SET date_created = 'N/A' WHERE date_created is null")
        database.execSQL("UPDATE activity_payments_processing SET date_created = 'N/A' WHERE date_created = null")
        database.execSQL("UPDATE activity_payments_processing SET date_created_as_long = 0 WHERE date_created_as_long is null")
        database.execSQL("UPDATE activity_payments_processing SET date_created_as_long = 0 WHERE date_created_as_long = null")
        database.execSQL("UPDATE activity_payments_processing SET payment_method_name = 'N/A' WHERE payment_method_name is null")
        database.execSQL("UPDATE activity_payments_processing SET payment_method_name = 'N/A' WHERE payment_method_name = null")
        database.execSQL("UPDATE activity_payments_processing SET amount = 0 WHERE amount is null")
        database.execSQL("UPDATE activity_payments_processing SET amount = 0 WHERE amount = null")

        // Unlike the other steps, the target table is created under its final name. There is no
        // _new suffix and no rename afterwards.
        val createTableStr = """
            CREATE TABLE activity_payments_completed (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                date_created TEXT NOT NULL DEFAULT 'N/A',
                date_created_as_long INTEGER NOT NULL DEFAULT 0,
                payment_method_name TEXT NOT NULL DEFAULT 'N/A',
                amount INTEGER NOT NULL DEFAULT 0,
                activity_id INTEGER NOT NULL REFERENCES activities(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // Copies the same seven columns by position, keeping _id. Each completed payment keeps its
        // id and its activity_id link to the rebuilt activities table.
        val migrateDataStr = """
            INSERT INTO activity_payments_completed (_id, remote_id, date_created, date_created_as_long, payment_method_name, amount, activity_id )
            SELECT _id, remote_id, date_created, date_created_as_long, payment_method_name, amount, activity_id
            FROM activity_payments_processing
        """
        database.execSQL(migrateDataStr)

        // The old table is dropped only after its rows have been copied. There is no later rename,
        // so the name activity_payments_processing no longer exists at version 23.
        database.execSQL("DROP TABLE activity_payments_processing")
    }


    /**
     * Moves the rows of activity_payments into a new table, activity_payment_checkout, and drops
     * the old table. As with the processing table, the new name is the one kept.
     */
    private fun migrateActivityPayments(database: SupportSQLiteDatabase) {
        // remote_student_information_id, remote_student_id, checkout_id and event_id may be NULL.
        // Only amount, remote_activity_id and activity_id must be present in every old row.
        val createTableStr = """
            CREATE TABLE activity_payment_checkout (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                amount INTEGER NOT NULL,
                remote_activity_id TEXT NOT NULL,
                remote_student_information_id TEXT,
                remote_student_id TEXT,
                activity_id INTEGER NOT NULL REFERENCES activities(_id) ON DELETE CASCADE,
                checkout_id INTEGER,
                event_id INTEGER
            )
        """
        database.execSQL(createTableStr)

        // checkout_id is copied as a plain number. The checkout table is dropped earlier in
        // migrate and this column has no REFERENCES clause, so the old values remain without a
        // table to match them.
        val migrateDataStr = """
            INSERT INTO activity_payment_checkout (_id, amount, remote_activity_id, remote_student_information_id, remote_student_id, activity_id, checkout_id, event_id )
            SELECT _id, amount, remote_activity_id, remote_student_information_id, remote_student_id, activity_id, checkout_id, event_id
            FROM activity_payments
        """
        database.execSQL(migrateDataStr)

        // Dropped after the copy. Code still querying activity_payments will fail after version
        // 23, because no table of that name remains.
        database.execSQL("DROP TABLE activity_payments")
    }


    /**
     * Rebuilds activity_payment_schedule. It fills NULLs in seven columns with the same values the
     * new columns use as DEFAULTs, then copies every row.
     */
    private fun migrateActivityPaymentSchedules(database: SupportSQLiteDatabase) {
        // Text columns get an empty string and number columns get 0. For example, a schedule row
        // with NULL amount and NULL title ends up with amount 0 and title ''.
        database.execSQL("UPDATE activity_payment_schedule SET date_due = '' WHERE date_due is null")
        database.execSQL("UPDATE activity_payment_schedule SET date_due_timestamp = 0 WHERE date_due_timestamp is null")
        database.execSQL("UPDATE activity_payment_schedule SET amount = 0 WHERE amount is null")
        database.execSQL("UPDATE activity_payment_schedule SET title = '' WHERE title is null")
        database.execSQL("UPDATE activity_payment_schedule SET amount_paid = 0 WHERE amount_paid is null")
        database.execSQL("UPDATE activity_payment_schedule SET has_been_paid = 0 WHERE has_been_paid is null")
        database.execSQL("UPDATE activity_payment_schedule SET description = '' WHERE description is null")

        // remote_id and activity_id have no DEFAULT and no fill-in, so every old row must already
        // have both.
        val createTableStr = """
            CREATE TABLE activity_payment_schedule_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT NOT NULL,
                date_due TEXT NOT NULL DEFAULT '',
                date_due_timestamp INTEGER NOT NULL DEFAULT 0,
                amount INTEGER NOT NULL DEFAULT 0,
                title TEXT NOT NULL DEFAULT '',
                amount_paid INTEGER NOT NULL DEFAULT 0,
                has_been_paid INTEGER NOT NULL DEFAULT 0,
                description TEXT NOT NULL DEFAULT '',
                activity_id INTEGER NOT NULL REFERENCES activities(_id) ON DELETE CASCADE
            )
        """

        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO activity_payment_schedule_new (_id, remote_id, date_due, date_due_timestamp, amount, title, amount_paid, has_been_paid, description, activity_id )
            SELECT _id, remote_id, date_due, date_due_timestamp, amount, title, amount_paid, has_been_paid, description, activity_id
            FROM activity_payment_schedule
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE activity_payment_schedule")
        database.execSQL("ALTER TABLE activity_payment_schedule_new RENAME TO activity_payment_schedule")
    }

    /**
     * Rebuilds activity_individual_events. It fills NULL ticket counts with 0 and adds a cascading
     * reference to activities.
     */
    private fun migrateIndividualEvents(database: SupportSQLiteDatabase) {
        // Only the three ticket counts that could be NULL are filled. max_tickets_per_event and
        // count_tickets_sold_so_far are expected to hold values already.
        database.execSQL("UPDATE activity_individual_events SET count_tickets_in_checkout = 0 WHERE count_tickets_in_checkout is null")
        database.execSQL("UPDATE activity_individual_events SET count_tickets_already_purchased_for_student = 0 WHERE count_tickets_already_purchased_for_student is null")
        database.execSQL("UPDATE activity_individual_events SET count_tickets_already_purchased_for_siblings = 0 WHERE count_tickets_already_purchased_for_siblings is null")

        val createTableStr = """
            CREATE TABLE activity_individual_events_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_activity_individual_event_id TEXT NOT NULL,
                event_date TEXT NOT NULL,
                event_date_as_long INTEGER NOT NULL,
                start_time TEXT NOT NULL,
                end_time TEXT NOT NULL,
                max_tickets_per_event INTEGER NOT NULL,
                count_tickets_sold_so_far INTEGER NOT NULL,
                count_tickets_in_checkout INTEGER NOT NULL,
                count_tickets_already_purchased_for_student INTEGER NOT NULL,
                count_tickets_already_purchased_for_siblings INTEGER NOT NULL,
                activity_id INTEGER NOT NULL REFERENCES activities(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)


        // Copies all twelve columns by position, keeping _id. Rows in other tables that store an
        // event id still match after the upgrade.
        val migrateDataStr = """
            INSERT INTO activity_individual_events_new (_id, remote_activity_individual_event_id, event_date, event_date_as_long, start_time, end_time, max_tickets_per_event, count_tickets_sold_so_far, count_tickets_in_checkout, count_tickets_already_purchased_for_student, count_tickets_already_purchased_for_siblings, activity_id )
            SELECT _id, remote_activity_individual_event_id, event_date, event_date_as_long, start_time, end_time, max_tickets_per_event, count_tickets_sold_so_far, count_tickets_in_checkout, count_tickets_already_purchased_for_student, count_tickets_already_purchased_for_siblings, activity_id
            FROM activity_individual_events
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE activity_individual_events")
        database.execSQL("ALTER TABLE activity_individual_events_new RENAME TO activity_individual_events")
    }

    /**
     * Rebuilds activities after turning text booleans into integers and filling NULLs in the
     * ticket and publishing columns. The result is copied into a table with 38 columns that
     * cascades away with its student.
     */
    private fun migrateActivities(database: SupportSQLiteDatabase) {
        // consent_required may hold the strings 'true' or 'false'. These two updates turn them
        // into 1 and 0 before the column becomes INTEGER NOT NULL. Any other text value is copied
        // as it is.
        database.execSQL("UPDATE activities SET consent_required = 1 where consent_required = 'true'")
        database.execSQL("UPDATE activities SET consent_required = 0 where consent_required = 'false'")
        database.execSQL("UPDATE activities SET is_ticket_based_event = 0 where is_ticket_based_event = null")
        // The IS NULL updates in this block are the ones that set the ticket and publishing
        // columns to 0. They run before the copy, so the explicit NULLs from the SELECT never
        // reach the NOT NULL columns.
        database.execSQL("UPDATE activities SET is_ticket_based_event = 0 where is_ticket_based_event is null")
        database.execSQL("UPDATE activities SET cost_per_ticket = 0 where cost_per_ticket = null")
        database.execSQL("UPDATE activities SET cost_per_ticket = 0 where cost_per_ticket is null")
        database.execSQL("UPDATE activities SET max_tickets_per_family = 0 where max_tickets_per_family = null")
        database.execSQL("UPDATE activities SET max_tickets_per_family = 0 where max_tickets_per_family is null")
        database.execSQL("UPDATE activities SET include_siblings_for_max_tickets = 0 where include_siblings_for_max_tickets = null")
        database.execSQL("UPDATE activities SET include_siblings_for_max_tickets = 0 where include_siblings_for_max_tickets is null")
        database.execSQL("UPDATE activities SET count_tickets_remaining = 0 where count_tickets_remaining = null")
        database.execSQL("UPDATE activities SET count_tickets_remaining = 0 where count_tickets_remaining is null")
        database.execSQL("UPDATE activities SET count_tickets_already_purchased_for_student = 0 where count_tickets_already_purchased_for_student = null")
        database.execSQL("UPDATE activities SET count_tickets_already_purchased_for_student = 0 where count_tickets_already_purchased_for_student is null")
        database.execSQL("UPDATE activities SET is_published_for_interest_only = 0 where is_published_for_interest_only = null")
        database.execSQL("UPDATE activities SET is_published_for_interest_only = 0 where is_published_for_interest_only is null")

        // Most columns are NOT NULL, but only the seven consent and ticket columns filled above
        // get a value before the copy. Others such as name, location or start_date must already
        // hold values in every old row.
        val createTableStr = """
            CREATE TABLE activities_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_student_activity_id TEXT,
                remote_activity_id TEXT,
                has_paid INTEGER NOT NULL,
                messaging_enabled INTEGER NOT NULL,
                consent_state TEXT NOT NULL,
                total_paid INTEGER NOT NULL,
                name TEXT NOT NULL,
                location TEXT NOT NULL,
                consent_required INTEGER NOT NULL,
                description TEXT,
                drop_off_details TEXT,
                pick_up_location TEXT,
                start_date TEXT NOT NULL,
                start_date_timestamp INTEGER NOT NULL,
                start_time TEXT NOT NULL,
                end_date TEXT NOT NULL,
                end_date_timestamp INTEGER NOT NULL,
                end_time TEXT NOT NULL,
                drop_off_time TEXT,
                pick_up_time TEXT,
                total_cost INTEGER NOT NULL,
                cost_per_student INTEGER NOT NULL,
                last_updated TEXT NOT NULL,
                date_created TEXT NOT NULL,
                last_updated_timestamp INTEGER NOT NULL,
                date_created_timestamp INTEGER NOT NULL,
                activity_owner TEXT NOT NULL,
                activity_leader TEXT NOT NULL,
                activity_state TEXT NOT NULL,
                is_ticket_based_event INTEGER NOT NULL,
                cost_per_ticket INTEGER NOT NULL DEFAULT 0,
                max_tickets_per_family INTEGER NOT NULL DEFAULT 0,
                include_siblings_for_max_tickets INTEGER NOT NULL DEFAULT 0,
                count_tickets_remaining INTEGER NOT NULL DEFAULT 0,
                count_tickets_already_purchased_for_student INTEGER NOT NULL DEFAULT 0,
                is_published_for_interest_only INTEGER NOT NULL DEFAULT 0,
                student_id INTEGER NOT NULL REFERENCES students(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // The INSERT and SELECT lists name the same 38 columns in the same order. Adding a column
        // to one list without the other would shift every later value into the wrong column.
        val migrateDataStr = """
            INSERT INTO activities_new (_id, remote_student_activity_id, remote_activity_id, has_paid, messaging_enabled, consent_state, total_paid, name, location, consent_required, description, drop_off_details, pick_up_location, start_date, start_date_timestamp, start_time, end_date, end_date_timestamp, end_time, drop_off_time, pick_up_time, total_cost, cost_per_student, last_updated, date_created, last_updated_timestamp, date_created_timestamp, activity_owner, activity_leader, activity_state, is_ticket_based_event, cost_per_ticket, max_tickets_per_family, include_siblings_for_max_tickets, count_tickets_remaining, count_tickets_already_purchased_for_student, is_published_for_interest_only, student_id )
            SELECT _id, remote_student_activity_id, remote_activity_id, has_paid, messaging_enabled, consent_state, total_paid, name, location, consent_required, description, drop_off_details, pick_up_location, start_date, start_date_timestamp, start_time, end_date, end_date_timestamp, end_time, drop_off_time, pick_up_time, total_cost, cost_per_student, last_updated, date_created, last_updated_timestamp, date_created_timestamp, activity_owner, activity_leader, activity_state, is_ticket_based_event, cost_per_ticket, max_tickets_per_family, include_siblings_for_max_tickets, count_tickets_remaining, count_tickets_already_purchased_for_student, is_published_for_interest_only, student_id
            FROM activities
        """
        database.execSQL(migrateDataStr)

        // Runs before the rename so the new table can take the name activities. The event,
        // schedule, payment and message steps that follow then reference the rebuilt table.
        database.execSQL("DROP TABLE activities")
        database.execSQL("ALTER TABLE activities_new RENAME TO activities")
    }

    /**
     * Rebuilds credit_payment, a two-column table holding one REAL amount per row, so that
     * credit_to_add becomes NOT NULL.
     */
    private fun migrateCreditPaymentTable(database: SupportSQLiteDatabase) {
        // credit_to_add is REAL, unlike the INTEGER money columns elsewhere in this schema. Values
        // keep their fractional part.
        val createTableStr = """
            CREATE TABLE credit_payment_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                credit_to_add REAL NOT NULL
            )
        """
        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO credit_payment_new (_id, credit_to_add )
            SELECT _id, credit_to_add
            FROM credit_payment
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE credit_payment")
        database.execSQL("ALTER TABLE credit_payment_new RENAME TO credit_payment")
    }

    /**
     * Removes checkout with no new table and no copy. Any rows it held are gone after the upgrade.
     */
    private fun migrateCheckoutTable(database: SupportSQLiteDatabase) {
        // Plain DROP TABLE without IF EXISTS. If checkout does not exist at version 22, this
        // throws and the migration stops.
        database.execSQL("DROP TABLE checkout")
    }

    /**
     * Rebuilds school_terms with a cascading reference to students. The text columns stay
     * nullable, and the timestamps and meal_cost must be present.
     */
    private fun migrateSchoolTermsTable(database: SupportSQLiteDatabase) {
        // start_date_timestamp, end_date_timestamp, meal_cost and student_id are NOT NULL and get
        // no fill-in above, so every old term row must already have them.
        val createTableStr = """
            CREATE TABLE school_terms_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT,
                start_date TEXT,
                end_date TEXT,
                start_date_timestamp INTEGER NOT NULL,
                end_date_timestamp INTEGER NOT NULL,
                meal_cost INTEGER NOT NULL,
                menu_name TEXT,
                student_id INTEGER NOT NULL REFERENCES students(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        val migrateDataStr = """
            INSERT INTO school_terms_new (_id, remote_id, start_date, end_date, start_date_timestamp, end_date_timestamp, meal_cost, menu_name, student_id )
            SELECT _id, remote_id, start_date, end_date, start_date_timestamp, end_date_timestamp, meal_cost, menu_name, student_id
            FROM school_terms
        """
        database.execSQL(migrateDataStr)

        database.execSQL("DROP TABLE school_terms")
        database.execSQL("ALTER TABLE school_terms_new RENAME TO school_terms")
    }

    /**
     * Rebuilds students. It fills NULLs in the flag and count columns, then copies every row while
     * renaming several columns: school_id becomes school_remote_id, guardian_id becomes
     * guardian_remote_id, the two address_address_line_two columns become line_two, and
     * guardian_alternate_phone_number becomes guardian_alternative_phone_number.
     */
    private fun migrateStudentsTable(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE students SET count_unread_messages = 0 WHERE count_unread_messages = NULL")
        // The IS NULL updates in this block are the ones that set these columns to 0 before they
        // become NOT NULL. For example, a student with no unread count reads 0 afterwards.
        database.execSQL("UPDATE students SET count_unread_messages = 0 WHERE count_unread_messages is NULL")

        database.execSQL("UPDATE students SET is_activities_hidden = 0 WHERE is_activities_hidden = NULL")
        database.execSQL("UPDATE students SET is_activities_hidden = 0 WHERE is_activities_hidden is NULL")

        database.execSQL("UPDATE students SET is_meals_hidden = 0 WHERE is_meals_hidden = NULL")
        database.execSQL("UPDATE students SET is_meals_hidden = 0 WHERE is_meals_hidden is NULL")

        database.execSQL("UPDATE students SET is_using_credits_to_pay_for_meals = 0 WHERE is_using_credits_to_pay_for_meals = NULL")
        database.execSQL("UPDATE students SET is_using_credits_to_pay_for_meals = 0 WHERE is_using_credits_to_pay_for_meals is NULL")

        database.execSQL("UPDATE students SET student_meal_credit_amount = 0 WHERE student_meal_credit_amount = NULL")
        database.execSQL("UPDATE students SET student_meal_credit_amount = 0 WHERE student_meal_credit_amount is NULL")

        database.execSQL("UPDATE students SET guardian_contact_priority = 0 WHERE guardian_contact_priority = NULL")
        database.execSQL("UPDATE students SET guardian_contact_priority = 0 WHERE guardian_contact_priority is NULL")

        database.execSQL("UPDATE students SET guardian_details_can_be_shared_with_other_guardians = 0 WHERE guardian_details_can_be_shared_with_other_guardians = NULL")
        database.execSQL("UPDATE students SET guardian_details_can_be_shared_with_other_guardians = 0 WHERE guardian_details_can_be_shared_with_other_guardians is NULL")

        database.execSQL("UPDATE students SET guardian_lives_with_student = 0 WHERE guardian_lives_with_student = NULL")
        database.execSQL("UPDATE students SET guardian_lives_with_student = 0 WHERE guardian_lives_with_student is NULL")

        // This fills the old column student_info_is_eligible_for_school_meals. Its values are
        // copied into student_info_is_eligible_for_free_school_meals below, which is NOT NULL with
        // a DEFAULT of 0.
        database.execSQL("UPDATE students SET student_info_is_eligible_for_school_meals = 0 WHERE student_info_is_eligible_for_school_meals is NULL")

        database.execSQL("UPDATE students SET is_using_credits_to_pay_for_meals = 0 WHERE is_using_credits_to_pay_for_meals = NULL")
        database.execSQL("UPDATE students SET is_using_credits_to_pay_for_meals = 0 WHERE is_using_credits_to_pay_for_meals is NULL")

        // guardian_contact_priority, guardian_details_can_be_shared_with_other_guardians and
        // guardian_lives_with_student are NOT NULL with no DEFAULT. The fill-ins above are the
        // only thing that keeps NULL rows from failing the copy.
        val createTableStr = """
            CREATE TABLE students_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT,
                full_name TEXT,
                first_name TEXT,
                last_name TEXT,
                school_name TEXT,
                school_remote_id TEXT,
                school_avatar TEXT,
                gender TEXT,
                dob TEXT,
                dob_as_string TEXT,
                age_from_sims TEXT,
                school_class TEXT,
                school_year TEXT,
                notes TEXT,
                count_unread_messages INTEGER NOT NULL DEFAULT 0,
                is_activities_hidden INTEGER NOT NULL DEFAULT 0,
                is_meals_hidden INTEGER NOT NULL DEFAULT 0,
                is_using_credits_to_pay_for_meals INTEGER NOT NULL DEFAULT 0,
                student_meal_credit_amount INTEGER NOT NULL DEFAULT 0,
                student_address_house_number TEXT,
                student_address_address_apartment TEXT,
                student_address_street TEXT,
                student_address_district TEXT,
                student_address_line_one TEXT,
                student_address_line_two TEXT,
                student_address_town TEXT,
                student_address_postcode TEXT,
                student_address_is_current INTEGER,
                guardian_remote_id TEXT,
                guardian_full_name_generated TEXT,
                guardian_contact_priority INTEGER NOT NULL,
                guardian_title TEXT,
                guardian_first_name TEXT,
                guardian_last_name TEXT,
                guardian_name TEXT,
                guardian_relationship_to_student TEXT,
                guardian_address_house_number TEXT,
                guardian_address_address_apartment TEXT,
                guardian_address_street TEXT,
                guardian_address_district TEXT,
                guardian_address_line_one TEXT,
                guardian_address_line_two TEXT,
                guardian_address_town TEXT,
                guardian_address_postcode TEXT,
                guardian_address_is_current INTEGER,
                guardian_email TEXT,
                guardian_contact_number TEXT,
                guardian_primary_phone_number TEXT,
                guardian_alternative_phone_number TEXT,
                guardian_mobile_number TEXT,
                guardian_main_home_telephone TEXT,
                guardian_additional_information TEXT,
                guardian_details_can_be_shared_with_other_guardians INTEGER NOT NULL,
                guardian_lives_with_student INTEGER NOT NULL,
                student_info_medical_details TEXT,
                student_info_dietary_requirements TEXT,
                student_info_is_eligible_for_free_school_meals INTEGER NOT NULL DEFAULT 0,
                parent_id INTEGER NOT NULL REFERENCES parents(_id) ON DELETE CASCADE
            )
        """
        database.execSQL(createTableStr)

        // The INSERT list uses the new names and the SELECT list the old ones, matched by
        // position. For example, school_id in position seven of the SELECT fills school_remote_id
        // in position seven of the INSERT, so the two lists must stay aligned.
        val sql = """
            INSERT INTO students_new (
                _id, remote_id, full_name, first_name, last_name, school_name, school_remote_id,
                school_avatar, gender, dob, dob_as_string, age_from_sims, school_class, school_year, notes,
                count_unread_messages, is_activities_hidden, is_meals_hidden, is_using_credits_to_pay_for_meals,
                student_meal_credit_amount, student_address_house_number, student_address_address_apartment,
                student_address_street, student_address_district, student_address_line_one, student_address_line_two,
                student_address_town, student_address_postcode, student_address_is_current, guardian_remote_id,
                guardian_full_name_generated, guardian_contact_priority, guardian_title, guardian_first_name,
                guardian_last_name, guardian_name, guardian_relationship_to_student, guardian_address_house_number,
                guardian_address_address_apartment, guardian_address_street, guardian_address_district,
                guardian_address_line_one, guardian_address_line_two, guardian_address_town, guardian_address_postcode,
                guardian_address_is_current, guardian_email, guardian_contact_number, guardian_primary_phone_number,
                guardian_alternative_phone_number, guardian_mobile_number, guardian_main_home_telephone,
                guardian_additional_information, guardian_details_can_be_shared_with_other_guardians,
                guardian_lives_with_student, student_info_medical_details, student_info_dietary_requirements,
                student_info_is_eligible_for_free_school_meals, parent_id
            )
            SELECT
                _id, remote_id, full_name, first_name, last_name, school_name, school_id,
                school_avatar, gender, dob, dob_as_string, age_from_sims, school_class, school_year, notes,
                count_unread_messages, is_activities_hidden, is_meals_hidden, is_using_credits_to_pay_for_meals,
                student_meal_credit_amount, student_address_house_number, student_address_address_apartment,
                student_address_street, student_address_district, student_address_line_one, student_address_address_line_two,
                student_address_town, student_address_postcode, student_address_is_current, guardian_id,
                guardian_full_name_generated, guardian_contact_priority, guardian_title, guardian_first_name,
                guardian_last_name, guardian_name, guardian_relationship_to_student, guardian_address_house_number,
                guardian_address_address_apartment, guardian_address_street, guardian_address_district,
                guardian_address_line_one, guardian_address_address_line_two, guardian_address_town, guardian_address_postcode,
                guardian_address_is_current, guardian_email, guardian_contact_number, guardian_primary_phone_number,
                guardian_alternate_phone_number, guardian_mobile_number, guardian_main_home_telephone,
                guardian_additional_information, guardian_details_can_be_shared_with_other_guardians,
                guardian_lives_with_student, student_info_medical_details, student_info_dietary_requirements,
                student_info_is_eligible_for_school_meals, parent_id
            FROM students
        """

        database.execSQL(sql)

        // Dropping students happens after parents has already been rebuilt and before any table
        // that references students is rebuilt. Those later tables therefore point at the renamed
        // copy.
        database.execSQL("DROP TABLE students")
        database.execSQL("ALTER TABLE students_new RENAME TO students")
    }

    /**
     * Rebuilds parents, the first table migrated, so that four money and flag columns become NOT
     * NULL. It then adds a nullable refresh_token_expiration_time column to the finished table.
     */
    private fun migrateParentsTable(database: SupportSQLiteDatabase) {
        database.execSQL("UPDATE parents SET reimbursement_total = 0 WHERE reimbursement_total = NULL")
        // The IS NULL updates here set the four columns to 0. For example, a parent with no
        // last_updated value ends up with last_updated 0.
        database.execSQL("UPDATE parents SET reimbursement_total = 0 WHERE reimbursement_total is NULL")

        database.execSQL("UPDATE parents SET account_is_in_credit_for_amount = 0 WHERE account_is_in_credit_for_amount is NULL")
        database.execSQL("UPDATE parents SET account_is_in_credit_for_amount = 0 WHERE account_is_in_credit_for_amount is NULL")

        database.execSQL("UPDATE parents SET navigation_tutorial_completed = 0 WHERE navigation_tutorial_completed = NULL")
        database.execSQL("UPDATE parents SET navigation_tutorial_completed = 0 WHERE navigation_tutorial_completed is NULL")

        database.execSQL("UPDATE parents SET last_updated = 0 WHERE last_updated = NULL")
        database.execSQL("UPDATE parents SET last_updated = 0 WHERE last_updated is NULL")

        // The token columns stay nullable, so signed-out or unfinished rows copy across without
        // needing a fill-in.
        val createTableStr = """
            CREATE TABLE parents_new (
                _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                remote_id TEXT,
                full_name TEXT,
                email TEXT,
                reimbursement_total INTEGER NOT NULL DEFAULT 0,
                account_is_in_credit_for_amount INTEGER NOT NULL DEFAULT 0,
                navigation_tutorial_completed INTEGER NOT NULL DEFAULT 0,
                access_token TEXT,
                token_expiration_time INTEGER,
                refresh_token TEXT,
                last_updated INTEGER NOT NULL DEFAULT 0
            )
        """
        database.execSQL(createTableStr)

        // All eleven columns keep their names, so this copy only changes constraints. _id is kept,
        // and every table that references parents(_id) still finds the same rows.
        val sql = """
            INSERT INTO parents_new (
                _id, remote_id, full_name, email, reimbursement_total, account_is_in_credit_for_amount,
                navigation_tutorial_completed, access_token, token_expiration_time, refresh_token, last_updated
            )
            SELECT
                _id, remote_id, full_name, email, reimbursement_total, account_is_in_credit_for_amount,
                navigation_tutorial_completed, access_token, token_expiration_time, refresh_token, last_updated
            FROM parents
        """
        database.execSQL(sql)

        // Dropped and renamed before any child table is rebuilt. Each later REFERENCES parents
        // clause resolves to this rebuilt table.
        database.execSQL("DROP TABLE parents")
        database.execSQL("ALTER TABLE parents_new RENAME TO parents")

        // Added after the rename, so the column lands on the final parents table. It has no NOT
        // NULL or DEFAULT, so every existing parent row gets NULL here.
        database.execSQL("ALTER TABLE parents ADD COLUMN refresh_token_expiration_time INTEGER ")
    }

}
