/*
 * Keeps `ActivityPaymentCheckout` objects in the `activity_payment_checkout` table through one
 * Room `RoomDatabase`, and supports inserting, updating, deleting and reading them. The
 * constructor builds every statement helper once against that database: an insertion adapter, a
 * deletion adapter and an update adapter keyed on `_id`, plus three shared DELETE statements. Each
 * write method first checks it is not inside a suspending transaction, then runs its statement
 * inside a begin / mark successful / end transaction, so a throw rolls the change back. The two
 * fetch methods run a query, map each cursor row by column name into a new
 * `ActivityPaymentCheckout`, then close the cursor and release the query.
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

import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ActivityPaymentCheckoutDao_Impl implements ActivityPaymentCheckoutDao {
  /**
   * The one database every adapter and shared statement is bound to, and the one whose
   * transactions each method opens and closes.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ActivityPaymentCheckout> __insertionAdapterOfActivityPaymentCheckout;

  private final EntityDeletionOrUpdateAdapter<ActivityPaymentCheckout> __deletionAdapterOfActivityPaymentCheckout;

  private final EntityDeletionOrUpdateAdapter<ActivityPaymentCheckout> __updateAdapterOfActivityPaymentCheckout;

  /**
   * The three shared statements compile their SQL once and are reused across calls, so each use
   * must acquire one and release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentsWithId;

  private final SharedSQLiteStatement __preparedStmtOfClearPayments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCheckoutItemsWithActivityId;

  public ActivityPaymentCheckoutDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityPaymentCheckout = new EntityInsertionAdapter<ActivityPaymentCheckout>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL, which lets SQLite choose the key when `_id`
        // is an INTEGER PRIMARY KEY; any other id is inserted as given, and INSERT OR ABORT fails
        // the statement if that `_id` already exists.
        return "INSERT OR ABORT INTO `activity_payment_checkout` (`_id`,`amount`,`remote_activity_id`,`remote_student_information_id`,`remote_student_id`,`activity_id`,`event_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ActivityPaymentCheckout value) {
        // Positions follow the column list above: 1 is `_id`, 2 `amount`, 3 to 5 the remote string
        // ids, 6 `activity_id` and 7 `event_id`.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAmount());
        // A null string gets an explicit `bindNull` rather than being passed to `bindString`, so
        // the column stores NULL.
        if (value.getRemoteActivityID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteActivityID());
        }
        if (value.getRemoteStudentInformationID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemoteStudentInformationID());
        }
        if (value.getRemoteStudentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemoteStudentID());
        }
        // The activity id is bound directly as a long and is never stored as NULL here.
        stmt.bindLong(6, value.getActivityID());
        // The event id is a boxed `Long`, so it may be absent and then stored as NULL.
        if (value.getEventID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getEventID());
        }
      }
    };
    this.__deletionAdapterOfActivityPaymentCheckout = new EntityDeletionOrUpdateAdapter<ActivityPaymentCheckout>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the other fields of the passed object have no effect
        // on which row is deleted.
        return "DELETE FROM `activity_payment_checkout` WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ActivityPaymentCheckout value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActivityPaymentCheckout = new EntityDeletionOrUpdateAdapter<ActivityPaymentCheckout>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, `_id` included, and the row is found by the ninth-free eighth
        // placeholder in the WHERE clause.
        return "UPDATE OR ABORT `activity_payment_checkout` SET `_id` = ?,`amount` = ?,`remote_activity_id` = ?,`remote_student_information_id` = ?,`remote_student_id` = ?,`activity_id` = ?,`event_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ActivityPaymentCheckout value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAmount());
        if (value.getRemoteActivityID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteActivityID());
        }
        if (value.getRemoteStudentInformationID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemoteStudentInformationID());
        }
        if (value.getRemoteStudentID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemoteStudentID());
        }
        stmt.bindLong(6, value.getActivityID());
        if (value.getEventID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getEventID());
        }
        // The WHERE placeholder takes the same id as position 1, so `_id` is set to its own value
        // and the row keeps its key.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeletePaymentsWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same SQL as the deletion adapter, but it takes a raw id, so callers need no
        // entity object.
        final String _query = "DELETE FROM activity_payment_checkout WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPayments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this empties the whole table.
        final String _query = "DELETE FROM activity_payment_checkout";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCheckoutItemsWithActivityId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one activity, whatever its student ids are.
        final String _query = "DELETE FROM activity_payment_checkout WHERE activity_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertPayment(final ActivityPaymentCheckout activityPaymentCheckout) {
    // Room throws here if the calling thread is inside a suspending transaction, because a
    // blocking call must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the row id of the new row. For an entity with id 0, that is the key SQLite
      // assigned. If the insert aborts, the exception skips `setTransactionSuccessful`, and
      // `endTransaction` rolls back.
      final long _result = __insertionAdapterOfActivityPaymentCheckout.insertAndReturnId(activityPaymentCheckout);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePayment(final ActivityPaymentCheckout activityPaymentCheckout) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so an entity whose `_id` matches no row is a
      // silent no-op.
      __deletionAdapterOfActivityPaymentCheckout.handle(activityPaymentCheckout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePayment(final ActivityPaymentCheckout activityPaymentCheckout) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an object whose `_id` matches no row changes nothing and raises no error.
      __updateAdapterOfActivityPaymentCheckout.handle(activityPaymentCheckout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentsWithId(final long itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentsWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, itemId);
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is ignored, so an unknown id returns normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in `finally` hands the shared statement back for reuse even when the delete
      // throws.
      __preparedStmtOfDeletePaymentsWithId.release(_stmt);
    }
  }

  @Override
  public void clearPayments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPayments.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deleting from an already empty table succeeds and changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearPayments.release(_stmt);
    }
  }

  @Override
  public void deleteCheckoutItemsWithActivityId(final long activityID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCheckoutItemsWithActivityId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activityID);
    try {
      __db.beginTransaction();
      try {
        // Zero, one or many rows may go, for example every student's checkout rows for activity 7.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteCheckoutItemsWithActivityId.release(_stmt);
    }
  }

  @Override
  public List<ActivityPaymentCheckout> fetchPayments() {
    // Newest id first: rows with ids 3, 1 and 2 come back in the order 3, 2, 1.
    final String _sql = "SELECT * FROM activity_payment_checkout ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // `false` and `null` mean the cursor is not copied and no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and a missing column throws
      // at this point rather than during mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfRemoteStudentInformationID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_information_id");
      final int _cursorIndexOfRemoteStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_id");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      // The list is sized to the row count, and an empty table yields an empty list, never null.
      final List<ActivityPaymentCheckout> _result = new ArrayList<ActivityPaymentCheckout>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityPaymentCheckout _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAmount;
        // `amount` is read as an int, while the insert and update adapters bind it with
        // `bindLong`.
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpRemoteActivityID;
        // Each nullable column is checked with `isNull` first, so a stored NULL comes back as a
        // null string.
        if (_cursor.isNull(_cursorIndexOfRemoteActivityID)) {
          _tmpRemoteActivityID = null;
        } else {
          _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        }
        final String _tmpRemoteStudentInformationID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentInformationID)) {
          _tmpRemoteStudentInformationID = null;
        } else {
          _tmpRemoteStudentInformationID = _cursor.getString(_cursorIndexOfRemoteStudentInformationID);
        }
        final String _tmpRemoteStudentID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentID)) {
          _tmpRemoteStudentID = null;
        } else {
          _tmpRemoteStudentID = _cursor.getString(_cursorIndexOfRemoteStudentID);
        }
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        final Long _tmpEventID;
        // Checking `isNull` before `getLong` keeps a missing event id as null instead of turning
        // it into a number.
        if (_cursor.isNull(_cursorIndexOfEventID)) {
          _tmpEventID = null;
        } else {
          _tmpEventID = _cursor.getLong(_cursorIndexOfEventID);
        }
        _item = new ActivityPaymentCheckout(_tmpId,_tmpAmount,_tmpRemoteActivityID,_tmpRemoteStudentInformationID,_tmpRemoteStudentID,_tmpActivityID,_tmpEventID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityPaymentCheckout> fetchPaymentsForActivityIdAndStudent(final long activityId,
      final String remoteStudentId) {
    // There is no ORDER BY, so the order of the returned rows is unspecified.
    final String _sql = "SELECT * FROM activity_payment_checkout WHERE activity_id = ? AND remote_student_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    _argIndex = 2;
    // A null student id binds NULL, and `remote_student_id = NULL` is never true in SQL, so that
    // call always returns an empty list.
    if (remoteStudentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteStudentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRemoteActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_id");
      final int _cursorIndexOfRemoteStudentInformationID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_information_id");
      final int _cursorIndexOfRemoteStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_id");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final int _cursorIndexOfEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      // Rows are mapped column by column exactly as in `fetchPayments`, with the same NULL
      // handling.
      final List<ActivityPaymentCheckout> _result = new ArrayList<ActivityPaymentCheckout>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityPaymentCheckout _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpRemoteActivityID;
        if (_cursor.isNull(_cursorIndexOfRemoteActivityID)) {
          _tmpRemoteActivityID = null;
        } else {
          _tmpRemoteActivityID = _cursor.getString(_cursorIndexOfRemoteActivityID);
        }
        final String _tmpRemoteStudentInformationID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentInformationID)) {
          _tmpRemoteStudentInformationID = null;
        } else {
          _tmpRemoteStudentInformationID = _cursor.getString(_cursorIndexOfRemoteStudentInformationID);
        }
        final String _tmpRemoteStudentID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentID)) {
          _tmpRemoteStudentID = null;
        } else {
          _tmpRemoteStudentID = _cursor.getString(_cursorIndexOfRemoteStudentID);
        }
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        final Long _tmpEventID;
        if (_cursor.isNull(_cursorIndexOfEventID)) {
          _tmpEventID = null;
        } else {
          _tmpEventID = _cursor.getLong(_cursorIndexOfEventID);
        }
        _item = new ActivityPaymentCheckout(_tmpId,_tmpAmount,_tmpRemoteActivityID,_tmpRemoteStudentInformationID,_tmpRemoteStudentID,_tmpActivityID,_tmpEventID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
