/*
 * Stores, changes, removes and reads ActivityPaymentCompleted rows in the
 * activity_payments_completed SQLite table through Room. The constructor builds one statement
 * adapter per write operation against the shared RoomDatabase, and each write method runs its
 * adapter inside its own transaction that commits only if the statement finishes without throwing.
 * The three read methods bind their arguments into a pooled RoomSQLiteQuery, find each column by
 * name and copy every cursor row into a new entity, returning a list. Every public method first
 * checks that it is not running inside a suspending transaction.
 */
package com.drabevex.grouped.groupedparent.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ActivityPaymentCompletedDao with blocking calls, so each method runs its SQL on the
 * calling thread before it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityPaymentCompletedDao_Impl implements ActivityPaymentCompletedDao {
  // Shared by all adapters and methods; its transaction calls wrap every write so a failing
  // statement is rolled back rather than committed.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert.
  private final EntityInsertionAdapter<ActivityPaymentCompleted> __insertionAdapterOfActivityPaymentCompleted;

  private final EntityDeletionOrUpdateAdapter<ActivityPaymentCompleted> __deletionAdapterOfActivityPaymentCompleted;

  // Update and delete share the adapter type and differ only in their SQL and bindings.
  private final EntityDeletionOrUpdateAdapter<ActivityPaymentCompleted> __updateAdapterOfActivityPaymentCompleted;

  // One compiled statement shared by callers; it must be acquired before binding and released
  // after use so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivityPaymentsWithActivityId;

  public ActivityPaymentCompletedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityPaymentCompleted = new EntityInsertionAdapter<ActivityPaymentCompleted>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is 0 is inserted without
        // its own key, while an id of 5 is bound as 5. OR ABORT makes a constraint conflict throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `activity_payments_completed` (`_id`,`remote_id`,`date_created`,`date_created_as_long`,`payment_method_name`,`amount`,`activity_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityPaymentCompleted value) {
        // Parameters are bound in the same order as the column list, so positions 1 to 7 must stay
        // aligned with it.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL instead of calling bindString with null.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateCreated());
        }
        // Primitive fields never need a null check and are bound directly as longs.
        stmt.bindLong(4, value.getDateCreatedTimestamp());
        if (value.getPaymentMethodName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentMethodName());
        }
        stmt.bindLong(6, value.getAmount());
        stmt.bindLong(7, value.getActivityID());
      }
    };
    this.__deletionAdapterOfActivityPaymentCompleted = new EntityDeletionOrUpdateAdapter<ActivityPaymentCompleted>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so the other fields of the passed entity have no effect on
        // which row is removed.
        return "DELETE FROM `activity_payments_completed` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityPaymentCompleted value) {
        // An entity whose id has no matching row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActivityPaymentCompleted = new EntityDeletionOrUpdateAdapter<ActivityPaymentCompleted>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the entity, and the eighth parameter selects the row by
        // its current key.
        return "UPDATE OR ABORT `activity_payments_completed` SET `_id` = ?,`remote_id` = ?,`date_created` = ?,`date_created_as_long` = ?,`payment_method_name` = ?,`amount` = ?,`activity_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityPaymentCompleted value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateCreated());
        }
        stmt.bindLong(4, value.getDateCreatedTimestamp());
        if (value.getPaymentMethodName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentMethodName());
        }
        stmt.bindLong(6, value.getAmount());
        stmt.bindLong(7, value.getActivityID());
        // The same getId value is bound to parameters 1 and 8, so the row keeps its key; an id
        // matching no row leaves the table unchanged.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteActivityPaymentsWithActivityId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given activity_id, whether that is none, one or many.
        final String _query = "DELETE FROM activity_payments_completed WHERE activity_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertCompletedPayment(final ActivityPaymentCompleted activityPaymentCompleted) {
    // Guards against running this blocking call inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row; if the insert throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls back.
      long _result = __insertionAdapterOfActivityPaymentCompleted.insertAndReturnId(activityPaymentCompleted);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCompletedPayment(final ActivityPaymentCompleted activityProcessingPayment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete for the one entity passed in.
      __deletionAdapterOfActivityPaymentCompleted.handle(activityProcessingPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCompletedPayment(final ActivityPaymentCompleted activityPaymentCompleted) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict under OR ABORT throws here and the transaction ends without being
      // marked successful.
      __updateAdapterOfActivityPaymentCompleted.handle(activityPaymentCompleted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteActivityPaymentsWithActivityId(final long activityID) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; release in finally returns the
    // statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivityPaymentsWithActivityId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activityID);
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActivityPaymentsWithActivityId.release(_stmt);
    }
  }

  @Override
  public List<ActivityPaymentCompleted> fetchCompletedPayments() {
    // No ORDER BY, so the row order of the returned list is whatever SQLite yields.
    final String _sql = "SELECT * FROM activity_payments_completed";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false reads the cursor directly, and null means the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per call and the lookup throws if one is absent, so the
      // column order that SELECT * returns does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_as_long");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<ActivityPaymentCompleted> _result = new ArrayList<ActivityPaymentCompleted>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityPaymentCompleted _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        // A NULL column becomes a null field rather than a value read from the cursor.
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final long _tmpDateCreatedTimestamp;
        _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpPaymentMethodName;
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _tmpPaymentMethodName = null;
        } else {
          _tmpPaymentMethodName = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        final int _tmpAmount;
        // Amount is held as an int; writes widen it with bindLong and reads take it back with
        // getInt.
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        // Constructor arguments follow the entity's column order from id to activity ID, so this
        // call must change if that constructor does.
        _item = new ActivityPaymentCompleted(_tmpId,_tmpRemoteID,_tmpDateCreated,_tmpDateCreatedTimestamp,_tmpPaymentMethodName,_tmpAmount,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query back to its pool happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityPaymentCompleted> fetchCompletedPaymentWithRemoteIDAndActivityID(
      final String remoteID, final long activityID) {
    // Both conditions must hold, so a row matches only when it has this remote_id and this
    // activity_id.
    final String _sql = "SELECT * from activity_payments_completed where remote_id = ? AND activity_id = ?";
    // The 2 declares how many parameters the pooled query object must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Under SQL rules remote_id = NULL is never true, so a null remoteID binds NULL and the query
    // returns an empty list.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, activityID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_as_long");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // The result is a list even though a matching pair of IDs may be expected to hit at most one
      // row.
      final List<ActivityPaymentCompleted> _result = new ArrayList<ActivityPaymentCompleted>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityPaymentCompleted _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final long _tmpDateCreatedTimestamp;
        _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpPaymentMethodName;
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _tmpPaymentMethodName = null;
        } else {
          _tmpPaymentMethodName = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        _item = new ActivityPaymentCompleted(_tmpId,_tmpRemoteID,_tmpDateCreated,_tmpDateCreatedTimestamp,_tmpPaymentMethodName,_tmpAmount,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityPaymentCompleted> fetchCompletedPaymentsForActivity(final long activityID) {
    // Rows come back newest first by the numeric timestamp, so a payment at 200 is listed before
    // one at 100.
    final String _sql = "SELECT * from activity_payments_completed where activity_id = ? ORDER BY date_created_as_long DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder takes the activity ID at index 1.
    _statement.bindLong(_argIndex, activityID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created_as_long");
      final int _cursorIndexOfPaymentMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // An activity with no payments yields an empty list.
      final List<ActivityPaymentCompleted> _result = new ArrayList<ActivityPaymentCompleted>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityPaymentCompleted _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpDateCreated;
        if (_cursor.isNull(_cursorIndexOfDateCreated)) {
          _tmpDateCreated = null;
        } else {
          _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        }
        final long _tmpDateCreatedTimestamp;
        _tmpDateCreatedTimestamp = _cursor.getLong(_cursorIndexOfDateCreatedTimestamp);
        final String _tmpPaymentMethodName;
        if (_cursor.isNull(_cursorIndexOfPaymentMethodName)) {
          _tmpPaymentMethodName = null;
        } else {
          _tmpPaymentMethodName = _cursor.getString(_cursorIndexOfPaymentMethodName);
        }
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        // Each row is mapped the same way as in the other two reads, so a change to the entity's
        // fields has to be repeated in all three.
        _item = new ActivityPaymentCompleted(_tmpId,_tmpRemoteID,_tmpDateCreated,_tmpDateCreatedTimestamp,_tmpPaymentMethodName,_tmpAmount,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
