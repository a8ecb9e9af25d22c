/*
 * Builds and opens the app's local SQLite database through Room: it creates twenty-two tables,
 * checks that an existing file matches the schema and exposes one data-access object per entity.
 * On first open, createAllTables lays out the tables and foreign keys. Each open turns on
 * foreign-key enforcement, starts change tracking and runs the registered callbacks. Before the
 * database is used, onValidateSchema compares each table's real shape with the expected one.
 * clearAllTables empties every table in one transaction. The DAO getters create each DAO once, on
 * first use, and share it through volatile fields guarded by the database's own lock.
 */
package com.drabevex.grouped.groupedparent.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drabevex.grouped.groupedparent.data.local.dao.ActivityDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityEventDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityEventDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityMessageDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityMessageDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentCheckoutDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentCheckoutDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentCompletedDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentCompletedDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentScheduleDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ActivityPaymentScheduleDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ArrearsHistoryDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ArrearsHistoryDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.BarclaysPaymentDao;
import com.drabevex.grouped.groupedparent.data.local.dao.BarclaysPaymentDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.CreditPaymentDao;
import com.drabevex.grouped.groupedparent.data.local.dao.CreditPaymentDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.MealArrearsPaymentsDao;
import com.drabevex.grouped.groupedparent.data.local.dao.MealArrearsPaymentsDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.MealDao;
import com.drabevex.grouped.groupedparent.data.local.dao.MealDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.MealPaymentDao;
import com.drabevex.grouped.groupedparent.data.local.dao.MealPaymentDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.MenuItemDao;
import com.drabevex.grouped.groupedparent.data.local.dao.MenuItemDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ParentDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ParentDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.PaymentHistoryDetailsDao;
import com.drabevex.grouped.groupedparent.data.local.dao.PaymentHistoryDetailsDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.PaymentRecordDao;
import com.drabevex.grouped.groupedparent.data.local.dao.PaymentRecordDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.PopulateDatabaseDao;
import com.drabevex.grouped.groupedparent.data.local.dao.PopulateDatabaseDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.ReimbursementHistoryDao;
import com.drabevex.grouped.groupedparent.data.local.dao.ReimbursementHistoryDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.SchoolMessageDao;
import com.drabevex.grouped.groupedparent.data.local.dao.SchoolMessageDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.SchoolTermsDao;
import com.drabevex.grouped.groupedparent.data.local.dao.SchoolTermsDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.StudentDao;
import com.drabevex.grouped.groupedparent.data.local.dao.StudentDao_Impl;
import com.drabevex.grouped.groupedparent.data.local.dao.SyncStatusDao;
import com.drabevex.grouped.groupedparent.data.local.dao.SyncStatusDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that Room's builder instantiates; it supplies the open helper, the
 * invalidation tracker and the DAO getters that the abstract parent only declares. The
 * unchecked-warning suppression covers the generic collections built in the validation code. The
 * table list appears in five places: creation, dropping, validation, tracking and clearing. A
 * table added or renamed in one place but not the others makes opens, observers or clears fail.
 */
@SuppressWarnings("unchecked")
public final class GroupEdDatabase_Impl extends GroupEdDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter. It is volatile so a
   * thread that skips the lock in the getter still sees a fully built DAO, not a partly built one.
   */
  private volatile ParentDao _parentDao;

  /**
   * Holds the StudentDao built on first call to studentDao(); it stays the same object for the
   * life of this database instance.
   */
  private volatile StudentDao _studentDao;

  /**
   * Cached SchoolTermsDao; null until schoolTermsDao() first runs, then fixed.
   */
  private volatile SchoolTermsDao _schoolTermsDao;

  /**
   * Cached CreditPaymentDao; filled lazily under the database lock like the other DAO fields.
   */
  private volatile CreditPaymentDao _creditPaymentDao;

  /**
   * Cached ActivityDao, shared by every caller once created.
   */
  private volatile ActivityDao _activityDao;

  private volatile ActivityEventDao _activityEventDao;

  private volatile ActivityPaymentScheduleDao _activityPaymentScheduleDao;

  private volatile ActivityPaymentCheckoutDao _activityPaymentCheckoutDao;

  private volatile ActivityPaymentCompletedDao _activityPaymentCompletedDao;

  private volatile ActivityMessageDao _activityMessageDao;

  private volatile ArrearsHistoryDao _arrearsHistoryDao;

  /**
   * Cached BarclaysPaymentDao; the table it pairs with by schema has no foreign keys, so its rows
   * survive deletion of any parent or student.
   */
  private volatile BarclaysPaymentDao _barclaysPaymentDao;

  /**
   * Cached SyncStatusDao; the sync_status table is standalone and only emptied by clearAllTables
   * or a destructive rebuild.
   */
  private volatile SyncStatusDao _syncStatusDao;

  /**
   * The field name is plural while its getter is mealArrearsPaymentDao(); both refer to this
   * single cached instance.
   */
  private volatile MealArrearsPaymentsDao _mealArrearsPaymentsDao;

  /**
   * Backs the mealPaymentsDao() getter, which returns this MealPaymentDao.
   */
  private volatile MealPaymentDao _mealPaymentDao;

  private volatile MealDao _mealDao;

  private volatile MenuItemDao _menuItemDao;

  private volatile PaymentRecordDao _paymentRecordDao;

  private volatile PaymentHistoryDetailsDao _paymentHistoryDetailsDao;

  private volatile ReimbursementHistoryDao _reimbursementHistoryDao;

  private volatile SchoolMessageDao _schoolMessageDao;

  /**
   * Last cached DAO; its getter follows the same locked, create-once pattern as the rest.
   */
  private volatile PopulateDatabaseDao _populateDatabaseDao;

  /**
   * Wires the schema logic into a SupportSQLiteOpenHelper. The RoomOpenHelper callback decides
   * whether to create, migrate, validate or drop. The factory from the configuration then builds
   * the helper around that callback, using the configured file name. The helper is only built
   * here. Nothing opens the database until a readable or writable database is first requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 24 is the schema version that RoomOpenHelper compares with the file's user
    // version to decide between create, migrate or a destructive rebuild. The two hash strings
    // after the delegate are checked against the row in room_master_table. A mismatch at the same
    // version means the file was built from a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      // Runs only when the file has no tables yet, or after dropAllTables during a destructive
      // rebuild. Every statement uses IF NOT EXISTS, so a table that already exists is left as is.
      // Parents are created before the tables that reference them, though SQLite does not require
      // that order for foreign-key clauses.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Root table: it has no foreign key of its own, while students, arrears_history,
        // payment_records and reimbursements_history point at its _id. The token and expiry
        // columns are nullable, so a parent row can exist before any sign-in data is stored. The
        // three integer flags and totals are NOT NULL and must always be written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `parents` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT, `full_name` TEXT, `email` TEXT, `reimbursement_total` INTEGER NOT NULL, `account_is_in_credit_for_amount` INTEGER NOT NULL, `navigation_tutorial_completed` INTEGER NOT NULL, `access_token` TEXT, `token_expiration_time` INTEGER, `refresh_token` TEXT, `refresh_token_expiration_time` INTEGER, `last_updated` INTEGER NOT NULL)");
        // Each student belongs to one parent via parent_id, with ON DELETE CASCADE. Example:
        // deleting parent 5 removes every student whose parent_id is 5, and then their terms,
        // activities and messages below them. The address, guardian and medical columns are
        // flattened into this one row, so they all go with the student. No index is declared on
        // parent_id, so lookups by parent scan the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `students` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT, `full_name` TEXT, `first_name` TEXT, `last_name` TEXT, `school_name` TEXT, `school_remote_id` TEXT, `school_avatar` TEXT, `gender` TEXT, `dob` TEXT, `dob_as_string` TEXT, `age_from_sims` TEXT, `school_class` TEXT, `school_year` TEXT, `notes` TEXT, `count_unread_messages` INTEGER NOT NULL, `is_activities_hidden` INTEGER NOT NULL, `is_meals_hidden` INTEGER NOT NULL, `is_using_credits_to_pay_for_meals` INTEGER NOT NULL, `student_meal_credit_amount` INTEGER NOT NULL, `student_address_house_number` TEXT, `student_address_address_apartment` TEXT, `student_address_street` TEXT, `student_address_district` TEXT, `student_address_line_one` TEXT, `student_address_line_two` TEXT, `student_address_town` TEXT, `student_address_postcode` TEXT, `student_address_is_current` INTEGER, `guardian_remote_id` TEXT, `guardian_full_name_generated` TEXT, `guardian_contact_priority` INTEGER NOT NULL, `guardian_title` TEXT, `guardian_first_name` TEXT, `guardian_last_name` TEXT, `guardian_name` TEXT, `guardian_relationship_to_student` TEXT, `guardian_address_house_number` TEXT, `guardian_address_address_apartment` TEXT, `guardian_address_street` TEXT, `guardian_address_district` TEXT, `guardian_address_line_one` TEXT, `guardian_address_line_two` TEXT, `guardian_address_town` TEXT, `guardian_address_postcode` TEXT, `guardian_address_is_current` INTEGER, `guardian_email` TEXT, `guardian_contact_number` TEXT, `guardian_primary_phone_number` TEXT, `guardian_alternative_phone_number` TEXT, `guardian_mobile_number` TEXT, `guardian_main_home_telephone` TEXT, `guardian_additional_information` TEXT, `guardian_details_can_be_shared_with_other_guardians` INTEGER NOT NULL, `guardian_lives_with_student` INTEGER NOT NULL, `student_info_medical_details` TEXT, `student_info_dietary_requirements` TEXT, `student_info_is_eligible_for_free_school_meals` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, FOREIGN KEY(`parent_id`) REFERENCES `parents`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Terms hang off students and are removed with them. meal_cost and both date timestamps
        // are NOT NULL integers, while the date strings and menu_name may be null. Meals reference
        // this table, so a term's deletion cascades one level further.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `school_terms` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT, `start_date` TEXT, `end_date` TEXT, `start_date_timestamp` INTEGER NOT NULL, `end_date_timestamp` INTEGER NOT NULL, `meal_cost` INTEGER NOT NULL, `menu_name` TEXT, `student_id` INTEGER NOT NULL, FOREIGN KEY(`student_id`) REFERENCES `students`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Standalone table with no foreign key. credit_to_add is the only REAL column in the
        // schema. Changing the mapped field to an integral type would change its affinity and fail
        // validation on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `credit_payment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `credit_to_add` REAL NOT NULL)");
        // Activities belong to a student and cascade from it. Most descriptive text columns are
        // NOT NULL, so inserts must give names, dates, times, owner, leader and state. Only
        // description, drop_off_details, pick_up_location, the drop-off and pick-up times and the
        // two remote ids may be null. Five child tables reference _id here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activities` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_student_activity_id` TEXT, `remote_activity_id` TEXT, `has_paid` INTEGER NOT NULL, `messaging_enabled` INTEGER NOT NULL, `consent_state` TEXT NOT NULL, `total_paid` INTEGER NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, `consent_required` INTEGER NOT NULL, `description` TEXT, `drop_off_details` TEXT, `pick_up_location` TEXT, `start_date` TEXT NOT NULL, `start_date_timestamp` INTEGER NOT NULL, `start_time` TEXT NOT NULL, `end_date` TEXT NOT NULL, `end_date_timestamp` INTEGER NOT NULL, `end_time` TEXT NOT NULL, `drop_off_time` TEXT, `pick_up_time` TEXT, `total_cost` INTEGER NOT NULL, `cost_per_student` INTEGER NOT NULL, `last_updated` TEXT NOT NULL, `date_created` TEXT NOT NULL, `last_updated_timestamp` INTEGER NOT NULL, `date_created_timestamp` INTEGER NOT NULL, `activity_owner` TEXT NOT NULL, `activity_leader` TEXT NOT NULL, `activity_state` TEXT NOT NULL, `is_ticket_based_event` INTEGER NOT NULL, `cost_per_ticket` INTEGER NOT NULL, `max_tickets_per_family` INTEGER NOT NULL, `include_siblings_for_max_tickets` INTEGER NOT NULL, `count_tickets_remaining` INTEGER NOT NULL, `count_tickets_already_purchased_for_student` INTEGER NOT NULL, `is_published_for_interest_only` INTEGER NOT NULL, `student_id` INTEGER NOT NULL, FOREIGN KEY(`student_id`) REFERENCES `students`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Individual dated events of an activity, deleted with their activity. The ticket counters
        // are all NOT NULL integers, so an event row always carries explicit counts, even if zero.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_individual_events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_activity_individual_event_id` TEXT NOT NULL, `event_date` TEXT NOT NULL, `event_date_as_long` INTEGER NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `max_tickets_per_event` INTEGER NOT NULL, `count_tickets_sold_so_far` INTEGER NOT NULL, `count_tickets_in_checkout` INTEGER NOT NULL, `count_tickets_already_purchased_for_student` INTEGER NOT NULL, `count_tickets_already_purchased_for_siblings` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, FOREIGN KEY(`activity_id`) REFERENCES `activities`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Scheduled instalments of an activity, cascading from it. amount and amount_paid are
        // separate NOT NULL integers, and has_been_paid is stored alongside them rather than
        // computed here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_payment_schedule` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `date_due` TEXT NOT NULL, `date_due_timestamp` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `title` TEXT NOT NULL, `amount_paid` INTEGER NOT NULL, `has_been_paid` INTEGER NOT NULL, `description` TEXT NOT NULL, `activity_id` INTEGER NOT NULL, FOREIGN KEY(`activity_id`) REFERENCES `activities`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Checkout rows are tied to an activity by foreign key, but event_id is a nullable integer
        // with no foreign key. Deleting an event row leaves any checkout that names it in place;
        // only deleting the activity removes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_payment_checkout` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `remote_activity_id` TEXT NOT NULL, `remote_student_information_id` TEXT, `remote_student_id` TEXT, `activity_id` INTEGER NOT NULL, `event_id` INTEGER, FOREIGN KEY(`activity_id`) REFERENCES `activities`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Completed payments for an activity, removed with the activity. Every column is NOT NULL,
        // including payment_method_name and the creation date in both text and numeric form.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_payments_completed` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `date_created` TEXT NOT NULL, `date_created_as_long` INTEGER NOT NULL, `payment_method_name` TEXT NOT NULL, `amount` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, FOREIGN KEY(`activity_id`) REFERENCES `activities`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Messages for an activity, removed with it. responding_to is the only nullable column.
        // The read flag and group flag are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `message` TEXT NOT NULL, `date_sent` TEXT NOT NULL, `date_sent_as_long` INTEGER NOT NULL, `date_received_as_long` INTEGER NOT NULL, `sent_by` TEXT NOT NULL, `responding_to` TEXT, `sent_by_id` TEXT NOT NULL, `has_been_read` INTEGER NOT NULL, `is_group_message` INTEGER NOT NULL, `activity_id` INTEGER NOT NULL, FOREIGN KEY(`activity_id`) REFERENCES `activities`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Arrears entries link straight to the parent, not to a student, so they cascade only from
        // the parent row. student_name and school_name are copied in as text, not referenced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `arrears_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `current_date` TEXT NOT NULL, `current_date_timestamp` INTEGER NOT NULL, `student_name` TEXT NOT NULL, `school_name` TEXT NOT NULL, `parent_arrears_for_meal_amount` INTEGER NOT NULL, `arrears_has_been_paid` INTEGER NOT NULL, `amount_paid` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, FOREIGN KEY(`parent_id`) REFERENCES `parents`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Standalone payment-result table with no foreign key. All seven text columns and
        // api_synced are NOT NULL, so each insert must supply every field. Rows here are removed
        // only by an explicit delete, clearAllTables or a rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `barclays_payments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `api_synced` INTEGER NOT NULL, `auth_result` TEXT NOT NULL, `merchant_reference` TEXT NOT NULL, `merchant_signature` TEXT NOT NULL, `payment_method` TEXT NOT NULL, `psp_reference` TEXT NOT NULL, `shopper_locale` TEXT NOT NULL, `skin_code` TEXT NOT NULL)");
        // Standalone table holding sync timestamps and two NOT NULL flags. Nothing in the schema
        // limits it to one row; the autoincrement _id allows many.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_status` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_synced` INTEGER NOT NULL, `sync_needed` INTEGER NOT NULL, `sync_in_progress` INTEGER NOT NULL, `sync_in_progress_timestamp` INTEGER NOT NULL)");
        // Standalone: students and schools are identified only by remote id strings, not foreign
        // keys, so these rows outlive the local student rows. meal_date_timestamp is declared TEXT
        // here, while meal_date_long carries an INTEGER date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meal_arrears_payments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `remote_student_id` TEXT NOT NULL, `student_name` TEXT NOT NULL, `meal_date_timestamp` TEXT NOT NULL, `school_name` TEXT NOT NULL, `remote_school_id` TEXT NOT NULL, `amount` INTEGER NOT NULL, `meal_date_string` TEXT NOT NULL, `meal_date_long` INTEGER NOT NULL, `is_sitting_in_outstanding` INTEGER NOT NULL)");
        // Standalone meal payment rows keyed by remote school and student ids. remote_meal_id is
        // the only nullable column, so a payment can be stored without a specific meal.
        // is_for_student_credit is a NOT NULL flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meal_payments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_school_id` TEXT NOT NULL, `remote_student_id` TEXT NOT NULL, `meal_date` TEXT NOT NULL, `meal_date_timestamp` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `school_name` TEXT NOT NULL, `student_name` TEXT NOT NULL, `remote_meal_id` TEXT, `is_for_student_credit` INTEGER NOT NULL)");
        // Meals belong to a school term, so the cascade chain reaches four levels: parent,
        // student, term, meal. The two nullable columns are the closure description and menu file
        // name; all flags and the cost are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meals` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `meal_date` TEXT NOT NULL, `meal_date_as_long` INTEGER NOT NULL, `meal_date_for_checkout` TEXT NOT NULL, `school_closure_description` TEXT, `is_school_closure` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `is_free_school_meal` INTEGER NOT NULL, `menu_file_name` TEXT, `remote_menu_id` TEXT NOT NULL, `meal_cost_as_base_unit` INTEGER NOT NULL, `school_term_id` INTEGER NOT NULL, FOREIGN KEY(`school_term_id`) REFERENCES `school_terms`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Menu items cascade from their meal, the deepest link in the chain. Example: deleting one
        // parent removes its students, their terms, those terms' meals and finally these items.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_items` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_name` TEXT NOT NULL, `remote_id` TEXT NOT NULL, `position` INTEGER NOT NULL, `meal_id` INTEGER NOT NULL, FOREIGN KEY(`meal_id`) REFERENCES `meals`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Payment records hang off the parent and cascade from it. The descriptive name columns
        // are nullable, while remote_id, the authorisation date in both forms, amount and
        // item_count are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_records` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `date_authorised` TEXT NOT NULL, `date_authorised_timestamp` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `item_count` INTEGER NOT NULL, `item_name` TEXT, `school_name` TEXT, `student_name` TEXT, `summary_item_name` TEXT, `parent_id` INTEGER NOT NULL, FOREIGN KEY(`parent_id`) REFERENCES `parents`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Detail rows cascade from payment_records through payment_record_id, and so indirectly
        // from the parent. They also keep payment_record_remote_id as text. event_id is nullable
        // with no foreign key, like the checkout table's event_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_history_details` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `student_remote_id` TEXT NOT NULL, `student_name` TEXT NOT NULL, `school_remote_id` TEXT NOT NULL, `school_name` TEXT NOT NULL, `amount` INTEGER NOT NULL, `item_name` TEXT NOT NULL, `date_created` TEXT NOT NULL, `parent_remote_id` TEXT NOT NULL, `payment_record_id` INTEGER NOT NULL, `payment_record_remote_id` TEXT NOT NULL, `event_id` INTEGER, FOREIGN KEY(`payment_record_id`) REFERENCES `payment_records`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Mirrors arrears_history in shape but records reimbursements; it cascades only from the
        // parent row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reimbursements_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `current_date` TEXT NOT NULL, `current_date_timestamp` INTEGER NOT NULL, `student_name` TEXT NOT NULL, `school_name` TEXT NOT NULL, `parent_reimbursement_for_meal_amount` INTEGER NOT NULL, `reimbursement_has_been_paid` INTEGER NOT NULL, `amount_reimbursed` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, FOREIGN KEY(`parent_id`) REFERENCES `parents`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // School messages belong to a student and are removed with it.
        // related_activity_id_if_activity_message is free text, not a foreign key to activities,
        // so it is not cleared when an activity is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `school_messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_id` TEXT NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `date_sent` TEXT NOT NULL, `date_sent_as_long` INTEGER NOT NULL, `date_received_as_long` INTEGER NOT NULL, `has_been_read` INTEGER NOT NULL, `attachment_file_name` TEXT, `sent_by` TEXT NOT NULL, `message_type` TEXT NOT NULL, `related_activity_id_if_activity_message` TEXT, `count_associated_unread` INTEGER NOT NULL, `student_id` INTEGER NOT NULL, FOREIGN KEY(`student_id`) REFERENCES `students`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Standalone table with a single NOT NULL flag column besides _id; nothing here restricts
        // how many rows it holds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `android_populating_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_populated` INTEGER NOT NULL)");
        // Room's own bookkeeping table. It is created after the entity tables and is not dropped
        // by dropAllTables, cleared by clearAllTables or listed in the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed primary key keeps exactly one row, so re-running creation
        // overwrites the stored hash rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6221ef67fc064761188d9b45c2bd1ef')");
      }

      // Called by RoomOpenHelper when a destructive fallback is allowed and no migration path
      // exists. It removes every entity table before createAllTables runs again, and all local
      // data is lost. DROP TABLE IF EXISTS lets it run even if some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping parents first is allowed because DROP TABLE does not check foreign keys against
        // tables that are themselves about to be dropped. Every child table here is dropped in the
        // same pass.
        _db.execSQL("DROP TABLE IF EXISTS `parents`");
        _db.execSQL("DROP TABLE IF EXISTS `students`");
        _db.execSQL("DROP TABLE IF EXISTS `school_terms`");
        _db.execSQL("DROP TABLE IF EXISTS `credit_payment`");
        _db.execSQL("DROP TABLE IF EXISTS `activities`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_individual_events`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_payment_schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_payment_checkout`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_payments_completed`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `arrears_history`");
        _db.execSQL("DROP TABLE IF EXISTS `barclays_payments`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_status`");
        _db.execSQL("DROP TABLE IF EXISTS `meal_arrears_payments`");
        _db.execSQL("DROP TABLE IF EXISTS `meal_payments`");
        _db.execSQL("DROP TABLE IF EXISTS `meals`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_items`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_records`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_history_details`");
        _db.execSQL("DROP TABLE IF EXISTS `reimbursements_history`");
        _db.execSQL("DROP TABLE IF EXISTS `school_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `android_populating_table`");
        // mCallbacks is inherited from RoomDatabase and may be null when the builder registered
        // none. Each callback's onDestructiveMigration runs after the drops, before the tables are
        // recreated.
        if (mCallbacks != null) {
          // The size is read once before the loop, so callbacks added while the loop runs are not
          // visited in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once, right after createAllTables on a fresh file, and only forwards to the
      // registered callbacks. A callback that seeds rows here writes into empty tables whose
      // foreign keys are not yet enforced, because onOpen comes later.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation. The order matters: the
      // database reference is stored, foreign keys are enabled, tracking is set up, and only then
      // do user callbacks run. That way callbacks see a fully working database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is RoomDatabase's handle to the open connection; later calls through the
        // parent class use it.
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off for each new connection, so it must be turned
        // on at every open. Without it none of the ON DELETE CASCADE clauses above take effect,
        // and deleting a parent would leave orphaned students and children.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the triggers and state the InvalidationTracker needs on this connection, so
        // changes to the tracked tables reach observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last so any query they issue already has foreign keys enforced and change
        // tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. It removes Room's full-text sync triggers so a migration
      // can alter tables without old triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This schema declares no full-text tables, as the empty shadow-table map in
        // createInvalidationTracker shows, so there is usually nothing for this call to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in turn against the schema this class expects and stops at the first
      // mismatch, so later tables are not checked in that run. A failed result makes Room refuse
      // the database and report the message, which prints the expected and found shapes. It passes
      // only if all twenty-two tables match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the number of columns that follow, 12 for this table, so the
        // map is sized to fit them.
        final HashMap<String, TableInfo.Column> _columnsParents = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are the name, the type, whether it is NOT NULL, the position in the
        // primary key (1 for the single-column key, 0 otherwise), a default value and where the
        // column came from. The NOT NULL flag must match the DDL: _id true, remote_id false.
        _columnsParents.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("remote_id", new TableInfo.Column("remote_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // true here matches reimbursement_total INTEGER NOT NULL in createAllTables; if one side
        // changes without the other, validation fails on every open.
        _columnsParents.put("reimbursement_total", new TableInfo.Column("reimbursement_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("account_is_in_credit_for_amount", new TableInfo.Column("account_is_in_credit_for_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("navigation_tutorial_completed", new TableInfo.Column("navigation_tutorial_completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("access_token", new TableInfo.Column("access_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false matches the nullable token_expiration_time column, so null expiry values are
        // stored as SQL NULL.
        _columnsParents.put("token_expiration_time", new TableInfo.Column("token_expiration_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("refresh_token_expiration_time", new TableInfo.Column("refresh_token_expiration_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParents.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Parents declare no foreign keys, so an empty set is expected. A foreign key added to the
        // table without updating this set would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysParents = new HashSet<TableInfo.ForeignKey>(0);
        // No index is declared on any table in this schema. Each index set here is empty and must
        // stay in step with any index added later.
        final HashSet<TableInfo.Index> _indicesParents = new HashSet<TableInfo.Index>(0);
        // The expected description is built from the maps above and compared as a whole: columns,
        // foreign keys and indices.
        final TableInfo _infoParents = new TableInfo("parents", _columnsParents, _foreignKeysParents, _indicesParents);
        // Reads the table as it exists in the file. A missing table yields no columns, so it
        // compares unequal and validation fails.
        final TableInfo _existingParents = TableInfo.read(_db, "parents");
        // On a mismatch the method returns at once with a message naming the table and entity and
        // showing both shapes, so the later tables are not checked in this run.
        if (!_infoParents.equals(_existingParents)) {
          return new RoomOpenHelper.ValidationResult(false, "parents(com.drabevex.grouped.groupedparent.data.model.Parent).\n"
                  + " Expected:\n" + _infoParents + "\n"
                  + " Found:\n" + _existingParents);
        }
        // Capacity 59 equals the number of student columns. This is the largest table, and a
        // column left out here or in the DDL shows up as a mismatch in the printed shapes.
        final HashMap<String, TableInfo.Column> _columnsStudents = new HashMap<String, TableInfo.Column>(59);
        _columnsStudents.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("remote_id", new TableInfo.Column("remote_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("school_name", new TableInfo.Column("school_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("school_remote_id", new TableInfo.Column("school_remote_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("school_avatar", new TableInfo.Column("school_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("dob_as_string", new TableInfo.Column("dob_as_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("age_from_sims", new TableInfo.Column("age_from_sims", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("school_class", new TableInfo.Column("school_class", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("school_year", new TableInfo.Column("school_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("count_unread_messages", new TableInfo.Column("count_unread_messages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("is_activities_hidden", new TableInfo.Column("is_activities_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("is_meals_hidden", new TableInfo.Column("is_meals_hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("is_using_credits_to_pay_for_meals", new TableInfo.Column("is_using_credits_to_pay_for_meals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_meal_credit_amount", new TableInfo.Column("student_meal_credit_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_house_number", new TableInfo.Column("student_address_house_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_address_apartment", new TableInfo.Column("student_address_address_apartment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_street", new TableInfo.Column("student_address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_district", new TableInfo.Column("student_address_district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_line_one", new TableInfo.Column("student_address_line_one", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_line_two", new TableInfo.Column("student_address_line_two", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_town", new TableInfo.Column("student_address_town", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_postcode", new TableInfo.Column("student_address_postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_address_is_current", new TableInfo.Column("student_address_is_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_remote_id", new TableInfo.Column("guardian_remote_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_full_name_generated", new TableInfo.Column("guardian_full_name_generated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_contact_priority", new TableInfo.Column("guardian_contact_priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_title", new TableInfo.Column("guardian_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_first_name", new TableInfo.Column("guardian_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_last_name", new TableInfo.Column("guardian_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_name", new TableInfo.Column("guardian_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_relationship_to_student", new TableInfo.Column("guardian_relationship_to_student", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_house_number", new TableInfo.Column("guardian_address_house_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_address_apartment", new TableInfo.Column("guardian_address_address_apartment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_street", new TableInfo.Column("guardian_address_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_district", new TableInfo.Column("guardian_address_district", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_line_one", new TableInfo.Column("guardian_address_line_one", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_line_two", new TableInfo.Column("guardian_address_line_two", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_town", new TableInfo.Column("guardian_address_town", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_postcode", new TableInfo.Column("guardian_address_postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_address_is_current", new TableInfo.Column("guardian_address_is_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_email", new TableInfo.Column("guardian_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_contact_number", new TableInfo.Column("guardian_contact_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_primary_phone_number", new TableInfo.Column("guardian_primary_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_alternative_phone_number", new TableInfo.Column("guardian_alternative_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_mobile_number", new TableInfo.Column("guardian_mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_main_home_telephone", new TableInfo.Column("guardian_main_home_telephone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_additional_information", new TableInfo.Column("guardian_additional_information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_details_can_be_shared_with_other_guardians", new TableInfo.Column("guardian_details_can_be_shared_with_other_guardians", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("guardian_lives_with_student", new TableInfo.Column("guardian_lives_with_student", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_info_medical_details", new TableInfo.Column("student_info_medical_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_info_dietary_requirements", new TableInfo.Column("student_info_dietary_requirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("student_info_is_eligible_for_free_school_meals", new TableInfo.Column("student_info_is_eligible_for_free_school_meals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudents.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudents = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They must match the DDL clause
        // exactly: CASCADE on delete, NO ACTION on update.
        _foreignKeysStudents.add(new TableInfo.ForeignKey("parents", "CASCADE", "NO ACTION", Arrays.asList("parent_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesStudents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudents = new TableInfo("students", _columnsStudents, _foreignKeysStudents, _indicesStudents);
        final TableInfo _existingStudents = TableInfo.read(_db, "students");
        if (!_infoStudents.equals(_existingStudents)) {
          return new RoomOpenHelper.ValidationResult(false, "students(com.drabevex.grouped.groupedparent.data.model.Student).\n"
                  + " Expected:\n" + _infoStudents + "\n"
                  + " Found:\n" + _existingStudents);
        }
        // School terms: nine columns. The expected foreign key to students mirrors the cascade
        // declared in the DDL.
        final HashMap<String, TableInfo.Column> _columnsSchoolTerms = new HashMap<String, TableInfo.Column>(9);
        _columnsSchoolTerms.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("remote_id", new TableInfo.Column("remote_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("start_date", new TableInfo.Column("start_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("end_date", new TableInfo.Column("end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("start_date_timestamp", new TableInfo.Column("start_date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("end_date_timestamp", new TableInfo.Column("end_date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("meal_cost", new TableInfo.Column("meal_cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("menu_name", new TableInfo.Column("menu_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolTerms.put("student_id", new TableInfo.Column("student_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolTerms = new HashSet<TableInfo.ForeignKey>(1);
        // If the cascade action were changed in the DDL but not here, or the reverse, the
        // comparison would fail even though the columns are identical.
        _foreignKeysSchoolTerms.add(new TableInfo.ForeignKey("students", "CASCADE", "NO ACTION", Arrays.asList("student_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesSchoolTerms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolTerms = new TableInfo("school_terms", _columnsSchoolTerms, _foreignKeysSchoolTerms, _indicesSchoolTerms);
        final TableInfo _existingSchoolTerms = TableInfo.read(_db, "school_terms");
        if (!_infoSchoolTerms.equals(_existingSchoolTerms)) {
          return new RoomOpenHelper.ValidationResult(false, "school_terms(com.drabevex.grouped.groupedparent.data.model.SchoolTerm).\n"
                  + " Expected:\n" + _infoSchoolTerms + "\n"
                  + " Found:\n" + _existingSchoolTerms);
        }
        // Credit payment: two columns and no foreign keys. The REAL type of credit_to_add is part
        // of what is compared.
        final HashMap<String, TableInfo.Column> _columnsCreditPayment = new HashMap<String, TableInfo.Column>(2);
        _columnsCreditPayment.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditPayment.put("credit_to_add", new TableInfo.Column("credit_to_add", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditPayment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditPayment = new TableInfo("credit_payment", _columnsCreditPayment, _foreignKeysCreditPayment, _indicesCreditPayment);
        final TableInfo _existingCreditPayment = TableInfo.read(_db, "credit_payment");
        if (!_infoCreditPayment.equals(_existingCreditPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "credit_payment(com.drabevex.grouped.groupedparent.data.model.CreditPayment).\n"
                  + " Expected:\n" + _infoCreditPayment + "\n"
                  + " Found:\n" + _existingCreditPayment);
        }
        // Activities: 38 columns. Most are NOT NULL, so the flags passed below are mostly true,
        // and each must match the DDL one by one.
        final HashMap<String, TableInfo.Column> _columnsActivities = new HashMap<String, TableInfo.Column>(38);
        _columnsActivities.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("remote_student_activity_id", new TableInfo.Column("remote_student_activity_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("remote_activity_id", new TableInfo.Column("remote_activity_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("has_paid", new TableInfo.Column("has_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("messaging_enabled", new TableInfo.Column("messaging_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("consent_state", new TableInfo.Column("consent_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("total_paid", new TableInfo.Column("total_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("consent_required", new TableInfo.Column("consent_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("drop_off_details", new TableInfo.Column("drop_off_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("pick_up_location", new TableInfo.Column("pick_up_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("start_date_timestamp", new TableInfo.Column("start_date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("end_date_timestamp", new TableInfo.Column("end_date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("drop_off_time", new TableInfo.Column("drop_off_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("pick_up_time", new TableInfo.Column("pick_up_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("total_cost", new TableInfo.Column("total_cost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("cost_per_student", new TableInfo.Column("cost_per_student", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("last_updated", new TableInfo.Column("last_updated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("date_created", new TableInfo.Column("date_created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("last_updated_timestamp", new TableInfo.Column("last_updated_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("date_created_timestamp", new TableInfo.Column("date_created_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("activity_owner", new TableInfo.Column("activity_owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("activity_leader", new TableInfo.Column("activity_leader", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("activity_state", new TableInfo.Column("activity_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("is_ticket_based_event", new TableInfo.Column("is_ticket_based_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("cost_per_ticket", new TableInfo.Column("cost_per_ticket", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("max_tickets_per_family", new TableInfo.Column("max_tickets_per_family", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("include_siblings_for_max_tickets", new TableInfo.Column("include_siblings_for_max_tickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("count_tickets_remaining", new TableInfo.Column("count_tickets_remaining", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("count_tickets_already_purchased_for_student", new TableInfo.Column("count_tickets_already_purchased_for_student", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("is_published_for_interest_only", new TableInfo.Column("is_published_for_interest_only", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivities.put("student_id", new TableInfo.Column("student_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivities = new HashSet<TableInfo.ForeignKey>(1);
        // Activities reference students with CASCADE; this is the only foreign key this table
        // declares.
        _foreignKeysActivities.add(new TableInfo.ForeignKey("students", "CASCADE", "NO ACTION", Arrays.asList("student_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesActivities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivities = new TableInfo("activities", _columnsActivities, _foreignKeysActivities, _indicesActivities);
        final TableInfo _existingActivities = TableInfo.read(_db, "activities");
        if (!_infoActivities.equals(_existingActivities)) {
          return new RoomOpenHelper.ValidationResult(false, "activities(com.drabevex.grouped.groupedparent.data.model.Activity).\n"
                  + " Expected:\n" + _infoActivities + "\n"
                  + " Found:\n" + _existingActivities);
        }
        // Activity events: twelve columns, with a single foreign key to activities.
        final HashMap<String, TableInfo.Column> _columnsActivityIndividualEvents = new HashMap<String, TableInfo.Column>(12);
        _columnsActivityIndividualEvents.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("remote_activity_individual_event_id", new TableInfo.Column("remote_activity_individual_event_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("event_date", new TableInfo.Column("event_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("event_date_as_long", new TableInfo.Column("event_date_as_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("max_tickets_per_event", new TableInfo.Column("max_tickets_per_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("count_tickets_sold_so_far", new TableInfo.Column("count_tickets_sold_so_far", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("count_tickets_in_checkout", new TableInfo.Column("count_tickets_in_checkout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("count_tickets_already_purchased_for_student", new TableInfo.Column("count_tickets_already_purchased_for_student", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("count_tickets_already_purchased_for_siblings", new TableInfo.Column("count_tickets_already_purchased_for_siblings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityIndividualEvents.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityIndividualEvents = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActivityIndividualEvents.add(new TableInfo.ForeignKey("activities", "CASCADE", "NO ACTION", Arrays.asList("activity_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesActivityIndividualEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityIndividualEvents = new TableInfo("activity_individual_events", _columnsActivityIndividualEvents, _foreignKeysActivityIndividualEvents, _indicesActivityIndividualEvents);
        final TableInfo _existingActivityIndividualEvents = TableInfo.read(_db, "activity_individual_events");
        if (!_infoActivityIndividualEvents.equals(_existingActivityIndividualEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_individual_events(com.drabevex.grouped.groupedparent.data.model.ActivityEvent).\n"
                  + " Expected:\n" + _infoActivityIndividualEvents + "\n"
                  + " Found:\n" + _existingActivityIndividualEvents);
        }
        // Payment schedule: ten columns; unlike parents and students, remote_id is NOT NULL here,
        // which the true flag reflects.
        final HashMap<String, TableInfo.Column> _columnsActivityPaymentSchedule = new HashMap<String, TableInfo.Column>(10);
        _columnsActivityPaymentSchedule.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("date_due", new TableInfo.Column("date_due", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("date_due_timestamp", new TableInfo.Column("date_due_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("amount_paid", new TableInfo.Column("amount_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("has_been_paid", new TableInfo.Column("has_been_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentSchedule.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityPaymentSchedule = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActivityPaymentSchedule.add(new TableInfo.ForeignKey("activities", "CASCADE", "NO ACTION", Arrays.asList("activity_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesActivityPaymentSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityPaymentSchedule = new TableInfo("activity_payment_schedule", _columnsActivityPaymentSchedule, _foreignKeysActivityPaymentSchedule, _indicesActivityPaymentSchedule);
        final TableInfo _existingActivityPaymentSchedule = TableInfo.read(_db, "activity_payment_schedule");
        if (!_infoActivityPaymentSchedule.equals(_existingActivityPaymentSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_payment_schedule(com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule).\n"
                  + " Expected:\n" + _infoActivityPaymentSchedule + "\n"
                  + " Found:\n" + _existingActivityPaymentSchedule);
        }
        // Checkout: seven columns. The false flag on event_id matches its nullable declaration,
        // and no foreign key is expected for it.
        final HashMap<String, TableInfo.Column> _columnsActivityPaymentCheckout = new HashMap<String, TableInfo.Column>(7);
        _columnsActivityPaymentCheckout.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentCheckout.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentCheckout.put("remote_activity_id", new TableInfo.Column("remote_activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentCheckout.put("remote_student_information_id", new TableInfo.Column("remote_student_information_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentCheckout.put("remote_student_id", new TableInfo.Column("remote_student_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentCheckout.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentCheckout.put("event_id", new TableInfo.Column("event_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityPaymentCheckout = new HashSet<TableInfo.ForeignKey>(1);
        // Only activity_id carries a foreign key. Adding one for event_id would require updating
        // both the DDL and this expected set.
        _foreignKeysActivityPaymentCheckout.add(new TableInfo.ForeignKey("activities", "CASCADE", "NO ACTION", Arrays.asList("activity_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesActivityPaymentCheckout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityPaymentCheckout = new TableInfo("activity_payment_checkout", _columnsActivityPaymentCheckout, _foreignKeysActivityPaymentCheckout, _indicesActivityPaymentCheckout);
        final TableInfo _existingActivityPaymentCheckout = TableInfo.read(_db, "activity_payment_checkout");
        if (!_infoActivityPaymentCheckout.equals(_existingActivityPaymentCheckout)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_payment_checkout(com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout).\n"
                  + " Expected:\n" + _infoActivityPaymentCheckout + "\n"
                  + " Found:\n" + _existingActivityPaymentCheckout);
        }
        // Completed activity payments: seven columns, all NOT NULL, with one cascading foreign
        // key.
        final HashMap<String, TableInfo.Column> _columnsActivityPaymentsCompleted = new HashMap<String, TableInfo.Column>(7);
        _columnsActivityPaymentsCompleted.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentsCompleted.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentsCompleted.put("date_created", new TableInfo.Column("date_created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentsCompleted.put("date_created_as_long", new TableInfo.Column("date_created_as_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentsCompleted.put("payment_method_name", new TableInfo.Column("payment_method_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentsCompleted.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityPaymentsCompleted.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityPaymentsCompleted = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActivityPaymentsCompleted.add(new TableInfo.ForeignKey("activities", "CASCADE", "NO ACTION", Arrays.asList("activity_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesActivityPaymentsCompleted = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityPaymentsCompleted = new TableInfo("activity_payments_completed", _columnsActivityPaymentsCompleted, _foreignKeysActivityPaymentsCompleted, _indicesActivityPaymentsCompleted);
        final TableInfo _existingActivityPaymentsCompleted = TableInfo.read(_db, "activity_payments_completed");
        if (!_infoActivityPaymentsCompleted.equals(_existingActivityPaymentsCompleted)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_payments_completed(com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted).\n"
                  + " Expected:\n" + _infoActivityPaymentsCompleted + "\n"
                  + " Found:\n" + _existingActivityPaymentsCompleted);
        }
        // Activity messages: twelve columns; responding_to is the only one flagged as nullable.
        final HashMap<String, TableInfo.Column> _columnsActivityMessages = new HashMap<String, TableInfo.Column>(12);
        _columnsActivityMessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("date_sent", new TableInfo.Column("date_sent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("date_sent_as_long", new TableInfo.Column("date_sent_as_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("date_received_as_long", new TableInfo.Column("date_received_as_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("sent_by", new TableInfo.Column("sent_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("responding_to", new TableInfo.Column("responding_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("sent_by_id", new TableInfo.Column("sent_by_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("has_been_read", new TableInfo.Column("has_been_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("is_group_message", new TableInfo.Column("is_group_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivityMessages.put("activity_id", new TableInfo.Column("activity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityMessages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActivityMessages.add(new TableInfo.ForeignKey("activities", "CASCADE", "NO ACTION", Arrays.asList("activity_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesActivityMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivityMessages = new TableInfo("activity_messages", _columnsActivityMessages, _foreignKeysActivityMessages, _indicesActivityMessages);
        final TableInfo _existingActivityMessages = TableInfo.read(_db, "activity_messages");
        if (!_infoActivityMessages.equals(_existingActivityMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "activity_messages(com.drabevex.grouped.groupedparent.data.model.ActivityMessage).\n"
                  + " Expected:\n" + _infoActivityMessages + "\n"
                  + " Found:\n" + _existingActivityMessages);
        }
        // Arrears history: ten columns, referencing parents rather than students.
        final HashMap<String, TableInfo.Column> _columnsArrearsHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsArrearsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("current_date_timestamp", new TableInfo.Column("current_date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("student_name", new TableInfo.Column("student_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("school_name", new TableInfo.Column("school_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("parent_arrears_for_meal_amount", new TableInfo.Column("parent_arrears_for_meal_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("arrears_has_been_paid", new TableInfo.Column("arrears_has_been_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("amount_paid", new TableInfo.Column("amount_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArrearsHistory.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArrearsHistory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysArrearsHistory.add(new TableInfo.ForeignKey("parents", "CASCADE", "NO ACTION", Arrays.asList("parent_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesArrearsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArrearsHistory = new TableInfo("arrears_history", _columnsArrearsHistory, _foreignKeysArrearsHistory, _indicesArrearsHistory);
        final TableInfo _existingArrearsHistory = TableInfo.read(_db, "arrears_history");
        if (!_infoArrearsHistory.equals(_existingArrearsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "arrears_history(com.drabevex.grouped.groupedparent.data.model.ArrearsHistory).\n"
                  + " Expected:\n" + _infoArrearsHistory + "\n"
                  + " Found:\n" + _existingArrearsHistory);
        }
        // Standalone payment-result table: nine columns and empty foreign-key and index sets.
        final HashMap<String, TableInfo.Column> _columnsBarclaysPayments = new HashMap<String, TableInfo.Column>(9);
        _columnsBarclaysPayments.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("api_synced", new TableInfo.Column("api_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("auth_result", new TableInfo.Column("auth_result", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("merchant_reference", new TableInfo.Column("merchant_reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("merchant_signature", new TableInfo.Column("merchant_signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("payment_method", new TableInfo.Column("payment_method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("psp_reference", new TableInfo.Column("psp_reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("shopper_locale", new TableInfo.Column("shopper_locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBarclaysPayments.put("skin_code", new TableInfo.Column("skin_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarclaysPayments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarclaysPayments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarclaysPayments = new TableInfo("barclays_payments", _columnsBarclaysPayments, _foreignKeysBarclaysPayments, _indicesBarclaysPayments);
        final TableInfo _existingBarclaysPayments = TableInfo.read(_db, "barclays_payments");
        if (!_infoBarclaysPayments.equals(_existingBarclaysPayments)) {
          return new RoomOpenHelper.ValidationResult(false, "barclays_payments(com.drabevex.grouped.groupedparent.data.model.BarclaysPayment).\n"
                  + " Expected:\n" + _infoBarclaysPayments + "\n"
                  + " Found:\n" + _existingBarclaysPayments);
        }
        // Sync status: five NOT NULL columns and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsSyncStatus = new HashMap<String, TableInfo.Column>(5);
        _columnsSyncStatus.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncStatus.put("last_synced", new TableInfo.Column("last_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncStatus.put("sync_needed", new TableInfo.Column("sync_needed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncStatus.put("sync_in_progress", new TableInfo.Column("sync_in_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncStatus.put("sync_in_progress_timestamp", new TableInfo.Column("sync_in_progress_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncStatus = new TableInfo("sync_status", _columnsSyncStatus, _foreignKeysSyncStatus, _indicesSyncStatus);
        final TableInfo _existingSyncStatus = TableInfo.read(_db, "sync_status");
        if (!_infoSyncStatus.equals(_existingSyncStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_status(com.drabevex.grouped.groupedparent.data.model.SyncStatus).\n"
                  + " Expected:\n" + _infoSyncStatus + "\n"
                  + " Found:\n" + _existingSyncStatus);
        }
        // Meal arrears payments: eleven columns. meal_date_timestamp is expected as TEXT here,
        // matching its DDL, while meal_date_long is INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMealArrearsPayments = new HashMap<String, TableInfo.Column>(11);
        _columnsMealArrearsPayments.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("remote_student_id", new TableInfo.Column("remote_student_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("student_name", new TableInfo.Column("student_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("meal_date_timestamp", new TableInfo.Column("meal_date_timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("school_name", new TableInfo.Column("school_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("remote_school_id", new TableInfo.Column("remote_school_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("meal_date_string", new TableInfo.Column("meal_date_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("meal_date_long", new TableInfo.Column("meal_date_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealArrearsPayments.put("is_sitting_in_outstanding", new TableInfo.Column("is_sitting_in_outstanding", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMealArrearsPayments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMealArrearsPayments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMealArrearsPayments = new TableInfo("meal_arrears_payments", _columnsMealArrearsPayments, _foreignKeysMealArrearsPayments, _indicesMealArrearsPayments);
        final TableInfo _existingMealArrearsPayments = TableInfo.read(_db, "meal_arrears_payments");
        if (!_infoMealArrearsPayments.equals(_existingMealArrearsPayments)) {
          return new RoomOpenHelper.ValidationResult(false, "meal_arrears_payments(com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments).\n"
                  + " Expected:\n" + _infoMealArrearsPayments + "\n"
                  + " Found:\n" + _existingMealArrearsPayments);
        }
        // Meal payments: ten columns; remote_meal_id is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsMealPayments = new HashMap<String, TableInfo.Column>(10);
        _columnsMealPayments.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("remote_school_id", new TableInfo.Column("remote_school_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("remote_student_id", new TableInfo.Column("remote_student_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("meal_date", new TableInfo.Column("meal_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("meal_date_timestamp", new TableInfo.Column("meal_date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("school_name", new TableInfo.Column("school_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("student_name", new TableInfo.Column("student_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("remote_meal_id", new TableInfo.Column("remote_meal_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMealPayments.put("is_for_student_credit", new TableInfo.Column("is_for_student_credit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMealPayments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMealPayments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMealPayments = new TableInfo("meal_payments", _columnsMealPayments, _foreignKeysMealPayments, _indicesMealPayments);
        final TableInfo _existingMealPayments = TableInfo.read(_db, "meal_payments");
        if (!_infoMealPayments.equals(_existingMealPayments)) {
          return new RoomOpenHelper.ValidationResult(false, "meal_payments(com.drabevex.grouped.groupedparent.data.model.MealPayments).\n"
                  + " Expected:\n" + _infoMealPayments + "\n"
                  + " Found:\n" + _existingMealPayments);
        }
        // Meals: thirteen columns and one foreign key to school_terms.
        final HashMap<String, TableInfo.Column> _columnsMeals = new HashMap<String, TableInfo.Column>(13);
        _columnsMeals.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("meal_date", new TableInfo.Column("meal_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("meal_date_as_long", new TableInfo.Column("meal_date_as_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("meal_date_for_checkout", new TableInfo.Column("meal_date_for_checkout", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("school_closure_description", new TableInfo.Column("school_closure_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("is_school_closure", new TableInfo.Column("is_school_closure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("is_free_school_meal", new TableInfo.Column("is_free_school_meal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("menu_file_name", new TableInfo.Column("menu_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("remote_menu_id", new TableInfo.Column("remote_menu_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("meal_cost_as_base_unit", new TableInfo.Column("meal_cost_as_base_unit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeals.put("school_term_id", new TableInfo.Column("school_term_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeals = new HashSet<TableInfo.ForeignKey>(1);
        // This foreign key carries the cascade from terms to meals; dropping it here and in the
        // DDL would let meals outlive their term.
        _foreignKeysMeals.add(new TableInfo.ForeignKey("school_terms", "CASCADE", "NO ACTION", Arrays.asList("school_term_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesMeals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeals = new TableInfo("meals", _columnsMeals, _foreignKeysMeals, _indicesMeals);
        final TableInfo _existingMeals = TableInfo.read(_db, "meals");
        if (!_infoMeals.equals(_existingMeals)) {
          return new RoomOpenHelper.ValidationResult(false, "meals(com.drabevex.grouped.groupedparent.data.model.Meal).\n"
                  + " Expected:\n" + _infoMeals + "\n"
                  + " Found:\n" + _existingMeals);
        }
        // Menu items: five columns and one foreign key to meals.
        final HashMap<String, TableInfo.Column> _columnsMenuItems = new HashMap<String, TableInfo.Column>(5);
        _columnsMenuItems.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuItems.put("meal_id", new TableInfo.Column("meal_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuItems = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMenuItems.add(new TableInfo.ForeignKey("meals", "CASCADE", "NO ACTION", Arrays.asList("meal_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesMenuItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuItems = new TableInfo("menu_items", _columnsMenuItems, _foreignKeysMenuItems, _indicesMenuItems);
        final TableInfo _existingMenuItems = TableInfo.read(_db, "menu_items");
        if (!_infoMenuItems.equals(_existingMenuItems)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_items(com.drabevex.grouped.groupedparent.data.model.MenuItem).\n"
                  + " Expected:\n" + _infoMenuItems + "\n"
                  + " Found:\n" + _existingMenuItems);
        }
        // Payment records: eleven columns; the four name columns are flagged nullable, matching
        // the DDL.
        final HashMap<String, TableInfo.Column> _columnsPaymentRecords = new HashMap<String, TableInfo.Column>(11);
        _columnsPaymentRecords.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("date_authorised", new TableInfo.Column("date_authorised", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("date_authorised_timestamp", new TableInfo.Column("date_authorised_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("item_count", new TableInfo.Column("item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("item_name", new TableInfo.Column("item_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("school_name", new TableInfo.Column("school_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("student_name", new TableInfo.Column("student_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("summary_item_name", new TableInfo.Column("summary_item_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentRecords.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentRecords = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPaymentRecords.add(new TableInfo.ForeignKey("parents", "CASCADE", "NO ACTION", Arrays.asList("parent_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesPaymentRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentRecords = new TableInfo("payment_records", _columnsPaymentRecords, _foreignKeysPaymentRecords, _indicesPaymentRecords);
        final TableInfo _existingPaymentRecords = TableInfo.read(_db, "payment_records");
        if (!_infoPaymentRecords.equals(_existingPaymentRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_records(com.drabevex.grouped.groupedparent.data.model.PaymentRecord).\n"
                  + " Expected:\n" + _infoPaymentRecords + "\n"
                  + " Found:\n" + _existingPaymentRecords);
        }
        // Payment history details: thirteen columns. The foreign key points at payment_records,
        // not at parents directly.
        final HashMap<String, TableInfo.Column> _columnsPaymentHistoryDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsPaymentHistoryDetails.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("student_remote_id", new TableInfo.Column("student_remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("student_name", new TableInfo.Column("student_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("school_remote_id", new TableInfo.Column("school_remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("school_name", new TableInfo.Column("school_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("item_name", new TableInfo.Column("item_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("date_created", new TableInfo.Column("date_created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("parent_remote_id", new TableInfo.Column("parent_remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("payment_record_id", new TableInfo.Column("payment_record_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("payment_record_remote_id", new TableInfo.Column("payment_record_remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentHistoryDetails.put("event_id", new TableInfo.Column("event_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentHistoryDetails = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPaymentHistoryDetails.add(new TableInfo.ForeignKey("payment_records", "CASCADE", "NO ACTION", Arrays.asList("payment_record_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesPaymentHistoryDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentHistoryDetails = new TableInfo("payment_history_details", _columnsPaymentHistoryDetails, _foreignKeysPaymentHistoryDetails, _indicesPaymentHistoryDetails);
        final TableInfo _existingPaymentHistoryDetails = TableInfo.read(_db, "payment_history_details");
        if (!_infoPaymentHistoryDetails.equals(_existingPaymentHistoryDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_history_details(com.drabevex.grouped.groupedparent.data.model.PaymentHistoryDetails).\n"
                  + " Expected:\n" + _infoPaymentHistoryDetails + "\n"
                  + " Found:\n" + _existingPaymentHistoryDetails);
        }
        // Reimbursements history: ten columns, shaped like arrears history and also linked to
        // parents.
        final HashMap<String, TableInfo.Column> _columnsReimbursementsHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsReimbursementsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("current_date", new TableInfo.Column("current_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("current_date_timestamp", new TableInfo.Column("current_date_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("student_name", new TableInfo.Column("student_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("school_name", new TableInfo.Column("school_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("parent_reimbursement_for_meal_amount", new TableInfo.Column("parent_reimbursement_for_meal_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("reimbursement_has_been_paid", new TableInfo.Column("reimbursement_has_been_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("amount_reimbursed", new TableInfo.Column("amount_reimbursed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReimbursementsHistory.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReimbursementsHistory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReimbursementsHistory.add(new TableInfo.ForeignKey("parents", "CASCADE", "NO ACTION", Arrays.asList("parent_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesReimbursementsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReimbursementsHistory = new TableInfo("reimbursements_history", _columnsReimbursementsHistory, _foreignKeysReimbursementsHistory, _indicesReimbursementsHistory);
        final TableInfo _existingReimbursementsHistory = TableInfo.read(_db, "reimbursements_history");
        if (!_infoReimbursementsHistory.equals(_existingReimbursementsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "reimbursements_history(com.drabevex.grouped.groupedparent.data.model.ReimbursementHistory).\n"
                  + " Expected:\n" + _infoReimbursementsHistory + "\n"
                  + " Found:\n" + _existingReimbursementsHistory);
        }
        // School messages: fourteen columns with one foreign key to students.
        final HashMap<String, TableInfo.Column> _columnsSchoolMessages = new HashMap<String, TableInfo.Column>(14);
        _columnsSchoolMessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("remote_id", new TableInfo.Column("remote_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("date_sent", new TableInfo.Column("date_sent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("date_sent_as_long", new TableInfo.Column("date_sent_as_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("date_received_as_long", new TableInfo.Column("date_received_as_long", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("has_been_read", new TableInfo.Column("has_been_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("attachment_file_name", new TableInfo.Column("attachment_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("sent_by", new TableInfo.Column("sent_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("related_activity_id_if_activity_message", new TableInfo.Column("related_activity_id_if_activity_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("count_associated_unread", new TableInfo.Column("count_associated_unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchoolMessages.put("student_id", new TableInfo.Column("student_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchoolMessages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSchoolMessages.add(new TableInfo.ForeignKey("students", "CASCADE", "NO ACTION", Arrays.asList("student_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesSchoolMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchoolMessages = new TableInfo("school_messages", _columnsSchoolMessages, _foreignKeysSchoolMessages, _indicesSchoolMessages);
        final TableInfo _existingSchoolMessages = TableInfo.read(_db, "school_messages");
        if (!_infoSchoolMessages.equals(_existingSchoolMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "school_messages(com.drabevex.grouped.groupedparent.data.model.SchoolMessage).\n"
                  + " Expected:\n" + _infoSchoolMessages + "\n"
                  + " Found:\n" + _existingSchoolMessages);
        }
        // The last table checked; reaching it means the other twenty-one already matched.
        final HashMap<String, TableInfo.Column> _columnsAndroidPopulatingTable = new HashMap<String, TableInfo.Column>(2);
        _columnsAndroidPopulatingTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAndroidPopulatingTable.put("is_populated", new TableInfo.Column("is_populated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAndroidPopulatingTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAndroidPopulatingTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAndroidPopulatingTable = new TableInfo("android_populating_table", _columnsAndroidPopulatingTable, _foreignKeysAndroidPopulatingTable, _indicesAndroidPopulatingTable);
        final TableInfo _existingAndroidPopulatingTable = TableInfo.read(_db, "android_populating_table");
        if (!_infoAndroidPopulatingTable.equals(_existingAndroidPopulatingTable)) {
          return new RoomOpenHelper.ValidationResult(false, "android_populating_table(com.drabevex.grouped.groupedparent.data.model.PopulateDatabase).\n"
                  + " Expected:\n" + _infoAndroidPopulatingTable + "\n"
                  + " Found:\n" + _existingAndroidPopulatingTable);
        }
        // Every table matched, so the open continues and onOpen runs next.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs after migrations; empty because onPreMigrate has no full-text triggers to restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c6221ef67fc064761188d9b45c2bd1ef", "47541ef7775a14697fd639e85457f9d7");
    // The configuration carries the app context and the file name from the Room builder. The
    // callback built above is what the helper calls on create, upgrade, downgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so a custom SQLite implementation can be swapped in
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that watches writes to the listed tables and notifies observable queries.
   * Only tables named here trigger refreshes, so a new entity table must be added to this list.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no full-text table maps to a content shadow table in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views; each key would otherwise list the tables a view
    // reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the DDL exactly; a misspelt name would make the tracker fail to find
    // that table. The order here does not affect which tables are watched.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "parents","students","school_terms","credit_payment","activities","activity_individual_events","activity_payment_schedule","activity_payment_checkout","activity_payments_completed","activity_messages","arrears_history","barclays_payments","sync_status","meal_arrears_payments","meal_payments","meals","menu_items","payment_records","payment_history_details","reimbursements_history","school_messages","android_populating_table");
  }

  /**
   * Deletes every row from every entity table in one transaction but keeps the tables and
   * room_master_table. It must not run on the main thread. A failure during the deletes rolls
   * back, because the transaction is marked successful only after the last DELETE.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread, unless the builder allowed main-thread queries, because the
    // deletes and VACUUM can take long on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From Lollipop on, the code defers foreign-key checks inside the transaction. On older
    // versions it switches enforcement off instead, and that must happen before the transaction
    // starts.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // SQLite ignores a change to foreign_keys inside a transaction, so on older versions the
      // switch has to come before beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys only lasts until the current transaction ends, so it is set after
      // beginTransaction, and enforcement returns by itself at commit.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting parents first would break the foreign keys of students and the other child rows
      // if checks were immediate. Deferring or disabling the checks lets the deletes run in this
      // order.
      _db.execSQL("DELETE FROM `parents`");
      _db.execSQL("DELETE FROM `students`");
      _db.execSQL("DELETE FROM `school_terms`");
      // Tables with no foreign key, such as this one, are only emptied by their own DELETE.
      // Cascades from parents could never reach them.
      _db.execSQL("DELETE FROM `credit_payment`");
      _db.execSQL("DELETE FROM `activities`");
      _db.execSQL("DELETE FROM `activity_individual_events`");
      _db.execSQL("DELETE FROM `activity_payment_schedule`");
      _db.execSQL("DELETE FROM `activity_payment_checkout`");
      _db.execSQL("DELETE FROM `activity_payments_completed`");
      _db.execSQL("DELETE FROM `activity_messages`");
      _db.execSQL("DELETE FROM `arrears_history`");
      _db.execSQL("DELETE FROM `barclays_payments`");
      _db.execSQL("DELETE FROM `sync_status`");
      _db.execSQL("DELETE FROM `meal_arrears_payments`");
      _db.execSQL("DELETE FROM `meal_payments`");
      _db.execSQL("DELETE FROM `meals`");
      _db.execSQL("DELETE FROM `menu_items`");
      _db.execSQL("DELETE FROM `payment_records`");
      _db.execSQL("DELETE FROM `payment_history_details`");
      _db.execSQL("DELETE FROM `reimbursements_history`");
      _db.execSQL("DELETE FROM `school_messages`");
      _db.execSQL("DELETE FROM `android_populating_table`");
      // Marks the transaction for commit; without this call the endTransaction in finally rolls
      // back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw, so the transaction is always closed; on failure
      // nothing is deleted.
      super.endTransaction();
      // Turns enforcement back on for older versions after the transaction has closed, so later
      // writes are checked again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If clearAllTables was called within an outer
      // transaction, one stays open after endTransaction, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to return the freed pages to the filesystem, shrinking the file after
        // the bulk delete.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the same ParentDao on every call. The first check skips the lock once the DAO exists.
   * The second check inside the lock stops two threads that both saw null from each building their
   * own.
   */
  @Override
  public ParentDao parentDao() {
    if (_parentDao != null) {
      return _parentDao;
    } else {
      // Locks on the database instance itself, so creation here waits on any other DAO getter
      // creating its DAO at the same moment.
      synchronized(this) {
        if(_parentDao == null) {
          // The DAO receives this database so its queries run on the open helper and tracker built
          // above.
          _parentDao = new ParentDao_Impl(this);
        }
        return _parentDao;
      }
    }
  }

  /**
   * Same create-once pattern as parentDao(); after the first call no lock is taken.
   */
  @Override
  public StudentDao studentDao() {
    if (_studentDao != null) {
      return _studentDao;
    } else {
      synchronized(this) {
        if(_studentDao == null) {
          _studentDao = new StudentDao_Impl(this);
        }
        return _studentDao;
      }
    }
  }

  /**
   * Builds the SchoolTermsDao on first request and returns the cached one afterwards.
   */
  @Override
  public SchoolTermsDao schoolTermsDao() {
    if (_schoolTermsDao != null) {
      return _schoolTermsDao;
    } else {
      synchronized(this) {
        if(_schoolTermsDao == null) {
          _schoolTermsDao = new SchoolTermsDao_Impl(this);
        }
        return _schoolTermsDao;
      }
    }
  }

  /**
   * The volatile read outside the lock makes the common path lock-free once the DAO exists.
   */
  @Override
  public CreditPaymentDao creditPaymentDao() {
    if (_creditPaymentDao != null) {
      return _creditPaymentDao;
    } else {
      synchronized(this) {
        if(_creditPaymentDao == null) {
          _creditPaymentDao = new CreditPaymentDao_Impl(this);
        }
        return _creditPaymentDao;
      }
    }
  }

  /**
   * Lazily builds one ActivityDao per database instance; a second database instance would get its
   * own.
   */
  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  /**
   * The null check is repeated inside the lock because another thread may have filled the field
   * between the first check and taking the lock.
   */
  @Override
  public ActivityEventDao activityEventDao() {
    if (_activityEventDao != null) {
      return _activityEventDao;
    } else {
      synchronized(this) {
        if(_activityEventDao == null) {
          _activityEventDao = new ActivityEventDao_Impl(this);
        }
        return _activityEventDao;
      }
    }
  }

  /**
   * Returns the shared ActivityPaymentScheduleDao, building it under the database lock the first
   * time.
   */
  @Override
  public ActivityPaymentScheduleDao activityPaymentScheduleDao() {
    if (_activityPaymentScheduleDao != null) {
      return _activityPaymentScheduleDao;
    } else {
      synchronized(this) {
        if(_activityPaymentScheduleDao == null) {
          _activityPaymentScheduleDao = new ActivityPaymentScheduleDao_Impl(this);
        }
        return _activityPaymentScheduleDao;
      }
    }
  }

  /**
   * Same lazy, locked creation for the checkout DAO; callers on any thread receive one instance.
   */
  @Override
  public ActivityPaymentCheckoutDao activityPaymentCheckoutDao() {
    if (_activityPaymentCheckoutDao != null) {
      return _activityPaymentCheckoutDao;
    } else {
      synchronized(this) {
        if(_activityPaymentCheckoutDao == null) {
          _activityPaymentCheckoutDao = new ActivityPaymentCheckoutDao_Impl(this);
        }
        return _activityPaymentCheckoutDao;
      }
    }
  }

  /**
   * The field is written inside the lock and read outside it, which is safe only because the field
   * is volatile.
   */
  @Override
  public ActivityPaymentCompletedDao activityPaymentCompletedDao() {
    if (_activityPaymentCompletedDao != null) {
      return _activityPaymentCompletedDao;
    } else {
      synchronized(this) {
        if(_activityPaymentCompletedDao == null) {
          _activityPaymentCompletedDao = new ActivityPaymentCompletedDao_Impl(this);
        }
        return _activityPaymentCompletedDao;
      }
    }
  }

  /**
   * Creates the ActivityMessageDao once; later calls return the cached reference without locking.
   */
  @Override
  public ActivityMessageDao activityMessageDao() {
    if (_activityMessageDao != null) {
      return _activityMessageDao;
    } else {
      synchronized(this) {
        if(_activityMessageDao == null) {
          _activityMessageDao = new ActivityMessageDao_Impl(this);
        }
        return _activityMessageDao;
      }
    }
  }

  /**
   * Lazily builds the ArrearsHistoryDao with this database as its owner.
   */
  @Override
  public ArrearsHistoryDao arrearsHistoryDao() {
    if (_arrearsHistoryDao != null) {
      return _arrearsHistoryDao;
    } else {
      synchronized(this) {
        if(_arrearsHistoryDao == null) {
          _arrearsHistoryDao = new ArrearsHistoryDao_Impl(this);
        }
        return _arrearsHistoryDao;
      }
    }
  }

  /**
   * Returns the cached payment-result DAO, creating it under the lock on first use.
   */
  @Override
  public BarclaysPaymentDao barclaysPaymentDao() {
    if (_barclaysPaymentDao != null) {
      return _barclaysPaymentDao;
    } else {
      synchronized(this) {
        if(_barclaysPaymentDao == null) {
          _barclaysPaymentDao = new BarclaysPaymentDao_Impl(this);
        }
        return _barclaysPaymentDao;
      }
    }
  }

  /**
   * Builds the SyncStatusDao on first request; the same instance serves every later call.
   */
  @Override
  public SyncStatusDao syncStatusDao() {
    if (_syncStatusDao != null) {
      return _syncStatusDao;
    } else {
      synchronized(this) {
        if(_syncStatusDao == null) {
          _syncStatusDao = new SyncStatusDao_Impl(this);
        }
        return _syncStatusDao;
      }
    }
  }

  /**
   * The getter name is singular while the field and class are plural; callers use this name to
   * reach the shared instance.
   */
  @Override
  public MealArrearsPaymentsDao mealArrearsPaymentDao() {
    if (_mealArrearsPaymentsDao != null) {
      return _mealArrearsPaymentsDao;
    } else {
      synchronized(this) {
        if(_mealArrearsPaymentsDao == null) {
          _mealArrearsPaymentsDao = new MealArrearsPaymentsDao_Impl(this);
        }
        return _mealArrearsPaymentsDao;
      }
    }
  }

  /**
   * Returns a MealPaymentDao through a plural-named getter; it follows the same create-once
   * locking.
   */
  @Override
  public MealPaymentDao mealPaymentsDao() {
    if (_mealPaymentDao != null) {
      return _mealPaymentDao;
    } else {
      synchronized(this) {
        if(_mealPaymentDao == null) {
          _mealPaymentDao = new MealPaymentDao_Impl(this);
        }
        return _mealPaymentDao;
      }
    }
  }

  /**
   * Lazily creates the MealDao and caches it in the volatile field.
   */
  @Override
  public MealDao mealDao() {
    if (_mealDao != null) {
      return _mealDao;
    } else {
      synchronized(this) {
        if(_mealDao == null) {
          _mealDao = new MealDao_Impl(this);
        }
        return _mealDao;
      }
    }
  }

  /**
   * The MenuItemDao is built once; the lock is held only during that first construction.
   */
  @Override
  public MenuItemDao menuItemDao() {
    if (_menuItemDao != null) {
      return _menuItemDao;
    } else {
      synchronized(this) {
        if(_menuItemDao == null) {
          _menuItemDao = new MenuItemDao_Impl(this);
        }
        return _menuItemDao;
      }
    }
  }

  /**
   * Same double-checked creation for the PaymentRecordDao.
   */
  @Override
  public PaymentRecordDao paymentRecordDao() {
    if (_paymentRecordDao != null) {
      return _paymentRecordDao;
    } else {
      synchronized(this) {
        if(_paymentRecordDao == null) {
          _paymentRecordDao = new PaymentRecordDao_Impl(this);
        }
        return _paymentRecordDao;
      }
    }
  }

  /**
   * Builds the PaymentHistoryDetailsDao once and returns it on every later call.
   */
  @Override
  public PaymentHistoryDetailsDao paymentHistoryDetailsDao() {
    if (_paymentHistoryDetailsDao != null) {
      return _paymentHistoryDetailsDao;
    } else {
      synchronized(this) {
        if(_paymentHistoryDetailsDao == null) {
          _paymentHistoryDetailsDao = new PaymentHistoryDetailsDao_Impl(this);
        }
        return _paymentHistoryDetailsDao;
      }
    }
  }

  /**
   * Lazily creates the ReimbursementHistoryDao under the database lock.
   */
  @Override
  public ReimbursementHistoryDao reimbursementHistoryDao() {
    if (_reimbursementHistoryDao != null) {
      return _reimbursementHistoryDao;
    } else {
      synchronized(this) {
        if(_reimbursementHistoryDao == null) {
          _reimbursementHistoryDao = new ReimbursementHistoryDao_Impl(this);
        }
        return _reimbursementHistoryDao;
      }
    }
  }

  /**
   * Returns the single SchoolMessageDao for this database, building it on the first call.
   */
  @Override
  public SchoolMessageDao schoolMessageDao() {
    if (_schoolMessageDao != null) {
      return _schoolMessageDao;
    } else {
      synchronized(this) {
        if(_schoolMessageDao == null) {
          _schoolMessageDao = new SchoolMessageDao_Impl(this);
        }
        return _schoolMessageDao;
      }
    }
  }

  /**
   * Last getter: the PopulateDatabaseDao is created on first use and reused after that, like every
   * other DAO here.
   */
  @Override
  public PopulateDatabaseDao populateDatabaseDao() {
    if (_populateDatabaseDao != null) {
      return _populateDatabaseDao;
    } else {
      synchronized(this) {
        if(_populateDatabaseDao == null) {
          _populateDatabaseDao = new PopulateDatabaseDao_Impl(this);
        }
        return _populateDatabaseDao;
      }
    }
  }
}
