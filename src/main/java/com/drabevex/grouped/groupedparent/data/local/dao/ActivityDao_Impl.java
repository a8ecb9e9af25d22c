/*
 * Stores and reads Activity rows in the activities table of a Room database. It covers a
 * single-row insert, delete and full update, two targeted consent_state updates, and a family of
 * SELECT * reads filtered by local id, remote ids, student id and consent state. Writes go from an
 * Activity through an adapter or shared statement that binds its fields to numbered parameters,
 * and each write runs in its own transaction that commits only when the statement finishes without
 * throwing. Reads go the other way: a pooled query is bound and run through DBUtil.query, and each
 * row becomes an Activity through name-based column lookups and a 38-argument constructor call.
 * The adapters and shared statements are built once in the constructor and shared by all calls on
 * one instance, while the LiveData read keeps its own query alive until its callable is finalized.
 */
package com.drabevex.grouped.groupedparent.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevex.grouped.groupedparent.data.model.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ActivityDao against a single RoomDatabase. Each of the 38 columns of activities
 * appears in four places: the insert column list, the insert and update binders, and the column
 * lookups plus constructor call in every read. A change to one column has to be repeated in all of
 * them at the same position. A mismatch still compiles, but values then land in the wrong fields
 * or the wrong columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDao_Impl implements ActivityDao {
  // Database that every adapter, shared statement and query in this class runs against. It also
  // supplies the transaction calls used by the write methods and the invalidation tracker behind
  // fetchActivitiesLD.
  private final RoomDatabase __db;

  // Binds all 38 Activity fields into the INSERT built in the constructor. insertActivity is its
  // only caller in this class, and it asks the adapter for the new row id rather than a row count.
  private final EntityInsertionAdapter<Activity> __insertionAdapterOfActivity;

  // Deletes by _id alone. deleteActivity hands it a whole Activity, but only getId() reaches the
  // SQL, so the other field values on the object have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<Activity> __deletionAdapterOfActivity;

  // Rewrites every column of the row whose _id equals the entity's id. updateActivity returns the
  // affected-row count that this adapter's handle call reports.
  private final EntityDeletionOrUpdateAdapter<Activity> __updateAdapterOfActivity;

  // Reusable UPDATE that sets consent_state for one local _id. It is kept as a field so repeated
  // consent changes reuse one compiled statement instead of preparing the same SQL text on every
  // call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConsentState;

  // Reusable UPDATE that sets consent_state on every row sharing a remote_student_activity_id. The
  // filter is not on _id, so one call can change several rows if more than one local row carries
  // the same remote value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConsentStateForStudentInActivityRemoteId;

  // Only wires up the adapters and shared statements; no SQL runs here. Each anonymous class
  // supplies its query text through createQuery, which Room reads when that statement is first
  // acquired. An error in one of these SQL strings therefore shows up the first time the matching
  // method is called, not when the DAO is constructed.
  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivity = new EntityInsertionAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholders are positional: the Nth name pairs with the Nth question
        // mark and with bind index N below. nullif(?, 0) turns a bound id of 0 into NULL. When _id
        // is the table's integer primary key, SQLite then picks a new rowid, so a fresh Activity
        // can carry id 0 and still get a real key. OR ABORT makes a constraint conflict, such as
        // an explicit id that already exists, throw and undo this statement.
        return "INSERT OR ABORT INTO `activities` (`_id`,`remote_student_activity_id`,`remote_activity_id`,`has_paid`,`messaging_enabled`,`consent_state`,`total_paid`,`name`,`location`,`consent_required`,`description`,`drop_off_details`,`pick_up_location`,`start_date`,`start_date_timestamp`,`start_time`,`end_date`,`end_date_timestamp`,`end_time`,`drop_off_time`,`pick_up_time`,`total_cost`,`cost_per_student`,`last_updated`,`date_created`,`last_updated_timestamp`,`date_created_timestamp`,`activity_owner`,`activity_leader`,`activity_state`,`is_ticket_based_event`,`cost_per_ticket`,`max_tickets_per_family`,`include_siblings_for_max_tickets`,`count_tickets_remaining`,`count_tickets_already_purchased_for_student`,`is_published_for_interest_only`,`student_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        // Parameter 1 feeds the nullif wrapper. getId() of 0 is inserted as NULL and the database
        // assigns the key. A non-zero id such as 42 is kept as is, so inserting 42 twice makes the
        // second insert fail under OR ABORT if _id is unique.
        stmt.bindLong(1, value.getId());
        // bindString on the Android SQLite statements does not accept null, so each nullable
        // String column is routed to bindNull instead. The column then holds SQL NULL, and the
        // read loops later fetch it with getString like any other text value.
        if (value.getRemoteStudentActivityID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteStudentActivityID());
        }
        if (value.getRemoteActivityID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteActivityID());
        }
        // SQLite has no separate boolean type, so has_paid is written as 1 for true and 0 for
        // false. The read loops turn any non-zero value back into true, so this encoding and that
        // test have to stay in step.
        final int _tmp;
        _tmp = value.getHasPaid() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMessagingEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getConsentState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConsentState());
        }
        // Numeric getters go straight to bindLong with no null branch, so total_paid and the other
        // number columns always receive a value on insert. No unit conversion happens here; the
        // number the Activity holds is the number stored.
        stmt.bindLong(7, value.getTotalPaid());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        final int _tmp_2;
        _tmp_2 = value.getConsentRequired() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getDropOffDetails() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDropOffDetails());
        }
        if (value.getPickUpLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPickUpLocation());
        }
        // start_date is stored as text next to a separate numeric start_date_timestamp at
        // parameter 15. The two are bound independently from two getters, so nothing in this class
        // keeps them consistent with each other. The same holds for end_date and
        // end_date_timestamp.
        if (value.getStartDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartDate());
        }
        stmt.bindLong(15, value.getStartDateTimestamp());
        if (value.getStartTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStartTime());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEndDate());
        }
        stmt.bindLong(18, value.getEndDateTimestamp());
        if (value.getEndTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEndTime());
        }
        if (value.getDropOffTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDropOffTime());
        }
        if (value.getPickUpTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPickUpTime());
        }
        // total_cost and cost_per_student are bound as plain integers taken directly from the
        // entity. No rounding, scaling or currency handling happens in this class, so callers
        // decide what unit these numbers are in.
        stmt.bindLong(22, value.getTotalCost());
        stmt.bindLong(23, value.getCostPerStudent());
        if (value.getLastUpdated() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastUpdated());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDateCreated());
        }
        // The two timestamp columns take parameters 26 and 27, after their text counterparts
        // last_updated and date_created at 24 and 25. Positions must match the column list in
        // createQuery one to one, or each value lands in its neighbour's column.
        stmt.bindLong(26, value.getLastUpdatedTimestamp());
        stmt.bindLong(27, value.getDateCreatedTimestamp());
        if (value.getActivityOwner() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getActivityOwner());
        }
        if (value.getActivityLeader() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getActivityLeader());
        }
        if (value.getActivityState() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getActivityState());
        }
        // Parameters 31 to 37 hold the ticketing values. is_ticket_based_event,
        // include_siblings_for_max_tickets and is_published_for_interest_only are the booleans in
        // this group and use the same 1/0 encoding as has_paid.
        final int _tmp_3;
        _tmp_3 = value.isTicketBasedEvent() ? 1 : 0;
        stmt.bindLong(31, _tmp_3);
        stmt.bindLong(32, value.getCostPerTicket());
        stmt.bindLong(33, value.getMaxTicketsPerFamily());
        final int _tmp_4;
        _tmp_4 = value.getIncludeSiblingsForMaxTickets() ? 1 : 0;
        stmt.bindLong(34, _tmp_4);
        stmt.bindLong(35, value.getCountTicketsRemaining());
        stmt.bindLong(36, value.getCountTicketsAlreadyPurchasedForStudent());
        final int _tmp_5;
        _tmp_5 = value.isPublishedForInterestOnly() ? 1 : 0;
        stmt.bindLong(37, _tmp_5);
        // student_id is parameter 38, the last one, matching the 38th placeholder after VALUES.
        // Adding a column means adding a name, a placeholder and a bind call here, all at the same
        // position, and the same change in the update binder.
        stmt.bindLong(38, value.getStudentID());
      }
    };
    this.__deletionAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id only. If no row has that id, the statement changes nothing and raises no
        // error.
        return "DELETE FROM `activities` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        // The entity's id is the only bound value. An Activity still holding 0, for example one
        // built in memory and never given its stored id, matches only a row whose _id is 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActivity = new EntityDeletionOrUpdateAdapter<Activity>(__db) {
      @Override
      public String createQuery() {
        // Sets all 38 columns, including _id itself, on the row picked out by the 39th parameter.
        // Unlike the insert, _id is bound here without nullif, so an id of 0 targets a row whose
        // _id is literally 0. OR ABORT makes a constraint violation throw and leaves the row
        // unchanged.
        return "UPDATE OR ABORT `activities` SET `_id` = ?,`remote_student_activity_id` = ?,`remote_activity_id` = ?,`has_paid` = ?,`messaging_enabled` = ?,`consent_state` = ?,`total_paid` = ?,`name` = ?,`location` = ?,`consent_required` = ?,`description` = ?,`drop_off_details` = ?,`pick_up_location` = ?,`start_date` = ?,`start_date_timestamp` = ?,`start_time` = ?,`end_date` = ?,`end_date_timestamp` = ?,`end_time` = ?,`drop_off_time` = ?,`pick_up_time` = ?,`total_cost` = ?,`cost_per_student` = ?,`last_updated` = ?,`date_created` = ?,`last_updated_timestamp` = ?,`date_created_timestamp` = ?,`activity_owner` = ?,`activity_leader` = ?,`activity_state` = ?,`is_ticket_based_event` = ?,`cost_per_ticket` = ?,`max_tickets_per_family` = ?,`include_siblings_for_max_tickets` = ?,`count_tickets_remaining` = ?,`count_tickets_already_purchased_for_student` = ?,`is_published_for_interest_only` = ?,`student_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Activity value) {
        // Parameter 1 writes the entity's id into _id. Parameter 39 at the end binds the same
        // value into the WHERE clause, so the matched row keeps its key while every other column
        // is overwritten.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteStudentActivityID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteStudentActivityID());
        }
        if (value.getRemoteActivityID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteActivityID());
        }
        // Same 1/0 encoding and same parameter order as the insert binder. The two binders have to
        // change together, or rows written by insert and by update end up laid out differently.
        final int _tmp;
        _tmp = value.getHasPaid() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getMessagingEnabled() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getConsentState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConsentState());
        }
        stmt.bindLong(7, value.getTotalPaid());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }
        final int _tmp_2;
        _tmp_2 = value.getConsentRequired() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getDropOffDetails() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDropOffDetails());
        }
        if (value.getPickUpLocation() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPickUpLocation());
        }
        // Each nullable text column follows the same pattern as in the insert binder. A null field
        // on the entity overwrites the stored value with NULL rather than leaving the old value in
        // place, because this UPDATE sets every column.
        if (value.getStartDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStartDate());
        }
        stmt.bindLong(15, value.getStartDateTimestamp());
        if (value.getStartTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStartTime());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEndDate());
        }
        stmt.bindLong(18, value.getEndDateTimestamp());
        if (value.getEndTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEndTime());
        }
        if (value.getDropOffTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDropOffTime());
        }
        if (value.getPickUpTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPickUpTime());
        }
        // Numeric and timestamp columns are rewritten from the entity's current values on every
        // update. A stale Activity object therefore replaces newer stored numbers with its own
        // older ones.
        stmt.bindLong(22, value.getTotalCost());
        stmt.bindLong(23, value.getCostPerStudent());
        if (value.getLastUpdated() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastUpdated());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDateCreated());
        }
        stmt.bindLong(26, value.getLastUpdatedTimestamp());
        stmt.bindLong(27, value.getDateCreatedTimestamp());
        if (value.getActivityOwner() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getActivityOwner());
        }
        if (value.getActivityLeader() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getActivityLeader());
        }
        if (value.getActivityState() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getActivityState());
        }
        // Ticketing booleans again use 1/0, in the same three positions 31, 34 and 37 as on
        // insert.
        final int _tmp_3;
        _tmp_3 = value.isTicketBasedEvent() ? 1 : 0;
        stmt.bindLong(31, _tmp_3);
        stmt.bindLong(32, value.getCostPerTicket());
        stmt.bindLong(33, value.getMaxTicketsPerFamily());
        final int _tmp_4;
        _tmp_4 = value.getIncludeSiblingsForMaxTickets() ? 1 : 0;
        stmt.bindLong(34, _tmp_4);
        stmt.bindLong(35, value.getCountTicketsRemaining());
        stmt.bindLong(36, value.getCountTicketsAlreadyPurchasedForStudent());
        final int _tmp_5;
        _tmp_5 = value.isPublishedForInterestOnly() ? 1 : 0;
        stmt.bindLong(37, _tmp_5);
        // student_id is the last SET parameter. If the entity carries a different student id, the
        // row moves to that student and from then on appears in the per-student queries for the
        // new id, not the old one.
        stmt.bindLong(38, value.getStudentID());
        // Parameter 39 is the WHERE _id. Example: an Activity with id 12 whose name was changed
        // produces SET _id = 12, name = the new name, and so on WHERE _id = 12. Only that one row
        // changes, and handle reports 1 if it exists or 0 if not.
        stmt.bindLong(39, value.getId());
      }
    };
    this.__preparedStmtOfUpdateConsentState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // consent_state takes parameter 1 and _id takes parameter 2; updateConsentState binds them
        // in that order.
        final String _query = "UPDATE activities SET consent_state = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConsentStateForStudentInActivityRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on remote_student_activity_id rather than _id, so every local row with that
        // remote value gets the new consent_state in one statement.
        final String _query = "UPDATE activities SET consent_state = ? WHERE remote_student_activity_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertActivity(final Activity activity) {
    // Room's guard against a blocking call made from a coroutine context inherited from a
    // suspending transaction. In that situation it throws IllegalStateException instead of
    // touching the database.
    __db.assertNotSuspendingTransaction();
    // Opens a transaction so the insert commits as a unit. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the insert
    // back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row. With id 0 bound as NULL, it is normally one more
      // than the largest existing rowid, so 10 when the highest is 9. With an explicit id such as
      // 42, the result is 42. Callers need this value to delete or update the same row later.
      long _result = __insertionAdapterOfActivity.insertAndReturnId(activity);
      // Marks success before returning. The return value is computed inside try, but the caller
      // receives it only after the finally block has run endTransaction and committed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure. It commits only if setTransactionSuccessful was reached
      // and rolls back otherwise, which keeps a half-finished insert out of the table.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteActivity(final Activity activity) {
    __db.assertNotSuspendingTransaction();
    // Deletion also gets its own transaction, so a failure during the DELETE leaves the table as
    // it was.
    __db.beginTransaction();
    try {
      // handle binds the id, executes the DELETE and returns the number of rows removed. That
      // count is dropped here, so a caller cannot tell from this method whether any row matched.
      __deletionAdapterOfActivity.handle(activity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateActivity(final Activity activity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total starts at 0 and takes the count returned by handle. The method returns 0 when no
      // row has the entity's id, and otherwise the number of rows whose _id matched.
      int _total = 0;
      _total += __updateAdapterOfActivity.handle(activity);
      // Success is marked only after handle returns. An exception from an OR ABORT conflict skips
      // this line, and the update is rolled back in finally.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConsentState(final long activityId, final String consentState) {
    // Same guard as the other blocking calls; it runs before the shared statement is acquired, so
    // a failed check does not leave the statement marked as in use.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a new one when another caller already
    // holds the cached one. The release call in finally gives it back so the next call can reuse
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConsentState.acquire();
    int _argIndex = 1;
    // A null consentState is bound as NULL, which clears consent_state on the row. Such a row then
    // matches none of the Pending, Consented/Not Required or Declined queries, because comparing
    // NULL with a string is never true.
    if (consentState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, consentState);
    }
    // activityId fills parameter 2, the WHERE _id. Example: updateConsentState(7, "Declined") sets
    // consent_state to Declined on row 7. If no row 7 exists, nothing changes and nothing is
    // reported.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, activityId);
    // Binding happens before the transaction opens, so only the execute step runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of changed rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs first, so the write is committed or rolled back before anything else
      // happens.
      __db.endTransaction();
      // release gives the statement back. Without it the cached statement would stay marked as in
      // use, and every later call would have to compile a new one.
      __preparedStmtOfUpdateConsentState.release(_stmt);
    }
  }

  @Override
  public void updateConsentStateForStudentInActivityRemoteId(
      final String remoteStudentActivityId, final String consentState) {
    // Blocking-call guard, as in the other write methods.
    __db.assertNotSuspendingTransaction();
    // Takes the statement kept for the remote-student-activity filter. Concurrent callers get
    // separate statements, so two threads binding at once do not overwrite each other's values.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConsentStateForStudentInActivityRemoteId.acquire();
    int _argIndex = 1;
    // A null consentState writes NULL into consent_state on every matched row, as in
    // updateConsentState.
    if (consentState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, consentState);
    }
    _argIndex = 2;
    // A null remoteStudentActivityId binds NULL into remote_student_activity_id = ?. In SQL that
    // comparison is never true, so the call updates no rows, not even rows whose
    // remote_student_activity_id is itself NULL.
    if (remoteStudentActivityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteStudentActivityId);
    }
    // The whole multi-row update runs in one transaction, so either every matching row gets the
    // new consent state or, on failure, none does.
    __db.beginTransaction();
    try {
      // The changed-row count is ignored here too; a remote id that matches nothing finishes
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, as in updateConsentState, so the statement is free for the
      // next call whether the update succeeded or threw.
      __preparedStmtOfUpdateConsentStateForStudentInActivityRemoteId.release(_stmt);
    }
  }

  @Override
  public List<Activity> fetchActivities() {
    // Reads every row with no WHERE and no ORDER BY, so the list order is whatever SQLite produces
    // and should not be relied on.
    final String _sql = "SELECT * FROM activities";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for 0 arguments. It has to be
    // given back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before any cursor is opened, so a call from the wrong coroutine context fails
    // without leaving a cursor open.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory, and null means no cancellation signal.
    // The cursor reads straight from the database and has to be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // when a name is missing, so renaming a column without changing these strings fails on the
      // first read instead of returning wrong data. Looking up by name also means the physical
      // column order in the table does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once and stops
      // when it returns false.
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        // has_paid is read as an int and compared with 0 on the next line. A stored 1 becomes
        // true, a stored 0 becomes false, and any other non-zero value, such as 2, also reads as
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        // total_paid is read with getInt, while the binders write it with bindLong.
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        // Timestamp columns are read with getLong, matching the bindLong used when writing them.
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // The constructor takes 38 arguments by position, in the same order as the insert column
        // list. Two neighbouring arguments of the same type, such as total_cost and
        // cost_per_student, would be silently swapped if the constructor's parameter order
        // changed, so this call has to track that signature exactly.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // Returned from inside try, so the finally block still closes the cursor and releases the
      // query before the caller gets the list.
      return _result;
    } finally {
      // Closes the cursor first and then returns the query object to the pool. Both steps run even
      // when a column lookup throws, so a failed read leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Activity>> fetchActivitiesLD() {
    // Same SQL as fetchActivities, with no filter and no ordering.
    final String _sql = "SELECT * FROM activities";
    // Unlike the blocking reads, this query object is acquired once and kept as long as the
    // callable below is alive, because the callable reruns it on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches the activities table. When a write through this database invalidates
    // that table, or the LiveData gains an active observer, the callable runs again on a
    // background executor and the new list is posted. The false argument means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"activities"}, false, new Callable<List<Activity>>() {
      @Override
      public List<Activity> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, since call runs on Room's executor
        // rather than the caller's thread. Each run opens a fresh cursor on the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups are repeated on every refresh because each run gets a new cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
          final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
          final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
          final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
          final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
          final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
          final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
          final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
          final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
          final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
          final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
          final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
          final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
          final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
          final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
          final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
          final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
          final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
          final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
          final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
          final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
          final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
          // Each refresh builds a new list sized to the current row count. Observers get a new
          // object each time rather than changes to the previous list.
          final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Activity _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
            final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
            final boolean _tmpHasPaid;
            final int _tmp;
            // Same non-zero test for has_paid as in the blocking reads, so both paths report the
            // same value for a row.
            _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
            _tmpHasPaid = _tmp != 0;
            final boolean _tmpMessagingEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
            _tmpMessagingEnabled = _tmp_1 != 0;
            final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
            final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            final boolean _tmpConsentRequired;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
            _tmpConsentRequired = _tmp_2 != 0;
            final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
            final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
            final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
            final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
            final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
            final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
            final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
            final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
            final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
            final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
            final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
            final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
            final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
            final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
            final boolean _tmpTicketBasedEvent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
            _tmpTicketBasedEvent = _tmp_3 != 0;
            final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
            final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
            final boolean _tmpIncludeSiblingsForMaxTickets;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
            _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
            final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
            final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
            final boolean _tmpPublishedForInterestOnly;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
            _tmpPublishedForInterestOnly = _tmp_5 != 0;
            final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
            // Same 38-argument constructor call as in fetchActivities. A change to Activity's
            // constructor has to be repeated here and in every filtered read below.
            _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
            _result.add(_item);
          }
          // An exception thrown while mapping rows propagates out of call, after the finally block
          // has closed the cursor.
          return _result;
        } finally {
          // Only the cursor is closed on each run. Releasing the statement here would break the
          // next refresh, which reuses it.
          _cursor.close();
        }
      }

      // finalize runs when the callable becomes unreachable and is collected, which can only
      // happen after the LiveData that holds it is no longer referenced.
      @Override
      protected void finalize() {
        // Returns the pooled query only at that point. Until then it stays out of the pool for as
        // long as the LiveData exists.
        _statement.release();
      }
    });
  }

  @Override
  public List<Activity> fetchActivitiesWithRemoteIDAndStudentID(final String remoteID,
      final long studentID) {
    // Filters on both the remote activity id and the local student id. Rows for other students
    // that share the same remote_activity_id are left out.
    final String _sql = "SELECT * from activities where remote_activity_id = ? and student_id = ?";
    // The pooled query is sized for two arguments, matching the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null remoteID binds NULL, and remote_activity_id = NULL is never true, so the result is an
    // empty list rather than the rows whose remote id is missing.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    _argIndex = 2;
    // studentID is a primitive long and is always bound as a number, so only the remote id can
    // produce the NULL case above.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    // Binding is complete before the query runs; the cursor sees both values.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // An empty list means no row matched both values. More than one entry means several local
      // rows share this remote id and student.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        // Boolean columns use the same non-zero test here as in the unfiltered reads.
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Positional constructor call, identical to the other read methods.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // Returned inside try, so the cursor is closed and the two-argument query is released before
      // the caller sees the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchActivityWithLocalId(final long localID) {
    // Looks up a row by its local _id. The result is still a list: empty when no row has that id,
    // and one element when _id is the key.
    final String _sql = "SELECT * from activities where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // localID is bound as a number with no nullif, so asking for id 0 looks for a row whose _id is
    // 0, not for unsaved entities.
    _statement.bindLong(_argIndex, localID);
    __db.assertNotSuspendingTransaction();
    // The same non-copying cursor as the other reads; closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // With one matching row, this list has capacity and size 1; with none, it is empty.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // The mapped Activity carries the stored _id, so passing it back to updateActivity or
        // deleteActivity targets this same row.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // Returning a list keeps the shape shared by the other reads; callers check for emptiness
      // before reading an element.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchActivityWithRemoteId(final String remoteID) {
    // Matches remote_activity_id across all students, so one remote activity can return several
    // local rows, one for each stored student row.
    final String _sql = "SELECT * from activities where remote_activity_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null remoteID gives an empty list, for the same SQL NULL reason as in the student-filtered
    // lookup.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    // The guard runs after binding but before the query, like the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // The result size is the number of local rows, for any student, that share this remote
      // activity id.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Each returned Activity carries its own student id, which tells apart the rows this query
        // returns for one remote activity.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup order matches the other reads: close the cursor, then release the query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchActivityWithRemoteStudentInActivityId(
      final String remoteStudentInActivityId) {
    // Filters on the same column that updateConsentStateForStudentInActivityRemoteId targets, so
    // for a given non-null id the rows returned here are the rows that update would change.
    final String _sql = "SELECT * from activities where remote_student_activity_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id again yields an empty list, since the equality test against NULL never holds.
    if (remoteStudentInActivityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteStudentInActivityId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // Usually empty or one row; several rows come back if more than one local row stores the
      // same remote_student_activity_id.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // consent_state read back here shows the value most recently written by either consent
        // update method or by updateActivity.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // The list goes back to the caller with the cursor already closed by finally.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchActivityWithRemoteIdAndStudentId(final String remoteID,
      final long studentID) {
    // Runs the same SQL and binding as fetchActivitiesWithRemoteIDAndStudentID, so both methods
    // return the same rows for the same arguments.
    final String _sql = "SELECT * from activities where remote_activity_id = ? and student_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null remoteID binds NULL and matches nothing, as in the other remote-id filters.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    _argIndex = 2;
    // studentID fills the second placeholder; its value is never NULL.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // Sized from the cursor; an unmatched pair of ids gives an empty list.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Mapped with the same constructor order as every other read.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // Returned before the finally block frees the cursor and query; the finally block still
      // runs.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchActivitiesForStudent(final long studentID) {
    // Returns every row for one student, highest _id first. Example: rows with ids 3, 7 and 5 for
    // student 2 come back as 7, 5, 3. The trailing semicolon ends this single statement.
    final String _sql = "SELECT * from activities where student_id = ? ORDER BY _id DESC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The student id is the only bound value; rows for other students never appear.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // The list is presized to the cursor's row count, so it does not grow while the loop fills
      // it in the cursor's order.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      // Rows arrive already sorted by the ORDER BY, and the loop appends them in that order, so
      // the list keeps the descending _id order.
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Every field of the row is copied into the Activity, not just the ones used by the
        // filter.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // An empty list means the student has no stored activities.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchPendingActivitiesForStudent(final long studentID) {
    // Adds a literal match on consent_state = 'Pending'. The comparison is on exact text, so a row
    // holding a different spelling or a NULL consent state is left out. Order is highest _id
    // first.
    final String _sql = "SELECT * from activities where student_id = ? and consent_state = 'Pending' ORDER BY _id DESC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // studentID is the only parameter; the state value is written into the SQL text, not bound.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        // Every row in this result carries the consent_state text Pending, because the WHERE
        // clause admits nothing else.
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Same positional mapping as the other reads.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // An empty list means the student has no rows in the Pending state.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchConsentedActivitiesForStudent(final long studentID) {
    // Accepts two consent states, 'Consented' or 'Not Required'. The parentheses group the OR so
    // the student filter applies to both alternatives. Without them, AND would bind more tightly
    // and every Not Required row for any student would be returned. Results are ordered highest
    // _id first.
    final String _sql = "SELECT * from activities where student_id = ? and (consent_state = 'Consented'  or consent_state = 'Not Required') ORDER BY _id DESC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The student id binds the single placeholder; the two state strings are fixed text in the
    // SQL.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        // consent_state on these rows is one of the two accepted texts, so callers can still tell
        // Consented rows from Not Required rows.
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Same 38-argument mapping as every other read.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // Rows in Pending, Declined or a NULL state are not in this list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Activity> fetchDeclinedActivitiesForStudent(final long studentID) {
    // Matches consent_state = 'Declined' for one student, highest _id first. Rows written with
    // NULL or any other state text are excluded.
    final String _sql = "SELECT * from activities where student_id = ? and consent_state = 'Declined' ORDER BY _id DESC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // studentID fills the only placeholder.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteStudentActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_activity_id");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfHasPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_paid");
      final int _cursorIndexOfMessagingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "messaging_enabled");
      final int _cursorIndexOfConsentState = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_state");
      final int _cursorIndexOfTotalPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "total_paid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfConsentRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "consent_required");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDropOffDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_details");
      final int _cursorIndexOfPickUpLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_location");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDropOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "drop_off_time");
      final int _cursorIndexOfPickUpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pick_up_time");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfCostPerStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_student");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated_timestamp");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_timestamp");
      final int _cursorIndexOfActivityOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_owner");
      final int _cursorIndexOfActivityLeader = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_leader");
      final int _cursorIndexOfActivityState = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_state");
      final int _cursorIndexOfTicketBasedEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_ticket_based_event");
      final int _cursorIndexOfCostPerTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_ticket");
      final int _cursorIndexOfMaxTicketsPerFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_family");
      final int _cursorIndexOfIncludeSiblingsForMaxTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "include_siblings_for_max_tickets");
      final int _cursorIndexOfCountTicketsRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_remaining");
      final int _cursorIndexOfCountTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
      final int _cursorIndexOfPublishedForInterestOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published_for_interest_only");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // The list is presized to the number of Declined rows the cursor holds; none gives an empty
      // list.
      final List<Activity> _result = new ArrayList<Activity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Activity _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteStudentActivityID = _cursor.getString(_cursorIndexOfRemoteStudentActivityID);
        final String _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        final boolean _tmpHasPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPaid);
        _tmpHasPaid = _tmp != 0;
        final boolean _tmpMessagingEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfMessagingEnabled);
        _tmpMessagingEnabled = _tmp_1 != 0;
        final String _tmpConsentState = _cursor.getString(_cursorIndexOfConsentState);
        final int _tmpTotalPaid = _cursor.getInt(_cursorIndexOfTotalPaid);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final boolean _tmpConsentRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConsentRequired);
        _tmpConsentRequired = _tmp_2 != 0;
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDropOffDetails = _cursor.getString(_cursorIndexOfDropOffDetails);
        final String _tmpPickUpLocation = _cursor.getString(_cursorIndexOfPickUpLocation);
        final String _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        final long _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        final long _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpDropOffTime = _cursor.getString(_cursorIndexOfDropOffTime);
        final String _tmpPickUpTime = _cursor.getString(_cursorIndexOfPickUpTime);
        final int _tmpTotalCost = _cursor.getInt(_cursorIndexOfTotalCost);
        final int _tmpCostPerStudent = _cursor.getInt(_cursorIndexOfCostPerStudent);
        final String _tmpLastUpdated = _cursor.getString(_cursorIndexOfLastUpdated);
        final String _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final long _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
        final long _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpActivityOwner = _cursor.getString(_cursorIndexOfActivityOwner);
        final String _tmpActivityLeader = _cursor.getString(_cursorIndexOfActivityLeader);
        final String _tmpActivityState = _cursor.getString(_cursorIndexOfActivityState);
        final boolean _tmpTicketBasedEvent;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTicketBasedEvent);
        _tmpTicketBasedEvent = _tmp_3 != 0;
        final int _tmpCostPerTicket = _cursor.getInt(_cursorIndexOfCostPerTicket);
        final int _tmpMaxTicketsPerFamily = _cursor.getInt(_cursorIndexOfMaxTicketsPerFamily);
        final boolean _tmpIncludeSiblingsForMaxTickets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeSiblingsForMaxTickets);
        _tmpIncludeSiblingsForMaxTickets = _tmp_4 != 0;
        final int _tmpCountTicketsRemaining = _cursor.getInt(_cursorIndexOfCountTicketsRemaining);
        final int _tmpCountTicketsAlreadyPurchasedForStudent = _cursor.getInt(_cursorIndexOfCountTicketsAlreadyPurchasedForStudent);
        final boolean _tmpPublishedForInterestOnly;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPublishedForInterestOnly);
        _tmpPublishedForInterestOnly = _tmp_5 != 0;
        final long _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Positional constructor call, kept in step with the other reads and with the insert
        // column order.
        _item = new Activity(_tmpId, _tmpRemoteStudentActivityID, _tmpRemoteActivityID, _tmpHasPaid, _tmpMessagingEnabled, _tmpConsentState, _tmpTotalPaid, _tmpName, _tmpLocation, _tmpConsentRequired, _tmpDescription, _tmpDropOffDetails, _tmpPickUpLocation, _tmpStartDate, _tmpStartDateTimestamp, _tmpStartTime, _tmpEndDate, _tmpEndDateTimestamp, _tmpEndTime, _tmpDropOffTime, _tmpPickUpTime, _tmpTotalCost, _tmpCostPerStudent, _tmpLastUpdated, _tmpDateCreated, _tmpLastUpdatedTimestamp, _tmpDateCreatedTimestamp, _tmpActivityOwner, _tmpActivityLeader, _tmpActivityState, _tmpTicketBasedEvent, _tmpCostPerTicket, _tmpMaxTicketsPerFamily, _tmpIncludeSiblingsForMaxTickets, _tmpCountTicketsRemaining, _tmpCountTicketsAlreadyPurchasedForStudent, _tmpPublishedForInterestOnly, _tmpStudentID);
        _result.add(_item);
      }
      // Returned inside try; the finally block closes the cursor and releases the query.
      return _result;
    } finally {
      // Same cleanup as the other blocking reads, run on success and on any exception thrown while
      // mapping rows.
      _cursor.close();
      _statement.release();
    }
  }
}
