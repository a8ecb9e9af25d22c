/*
 * Persists and reads payment-schedule rows in the activity_payment_schedule SQLite table through
 * Room. The constructor builds four reusable statement holders over one RoomDatabase: an insert
 * adapter, a delete adapter and an update adapter keyed on _id, and a shared statement that
 * deletes by activity_id. Each write method wraps its statement in a transaction that commits only
 * if no exception escapes. Each read method borrows a pooled query, runs it, maps every cursor row
 * column by column into an ActivityPaymentSchedule, and closes the cursor and returns the query in
 * a finally block. Every public method first checks that it is not called inside a suspending
 * transaction.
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

import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ActivityPaymentScheduleDao with hand-written SQL binds and cursor reads. The position
 * of each bound argument and each constructor argument must match the column lists in the SQL
 * text, so adding a column means editing the insert, the update and all four readers together.
 */
@SuppressWarnings("unchecked")
public final class ActivityPaymentScheduleDao_Impl implements ActivityPaymentScheduleDao {
  /**
   * The database that every statement is compiled against and whose transactions wrap every write
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Insert holder reused by insertPaymentSchedule; its bind fills all ten columns from one entity.
   */
  private final EntityInsertionAdapter<ActivityPaymentSchedule> __insertionAdapterOfActivityPaymentSchedule;

  /**
   * Delete holder that binds only the entity's _id, so the other fields of the passed object do
   * not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityPaymentSchedule> __deletionAdapterOfActivityPaymentSchedule;

  /**
   * Update holder that rewrites all ten columns of the row whose _id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityPaymentSchedule> __updateAdapterOfActivityPaymentSchedule;

  /**
   * One compiled delete-by-activity statement that is lent out with acquire and must be handed
   * back with release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSchedulesWithActivityId;

  /**
   * Only builds the statement holders and stores the database; no SQL runs until a DAO method is
   * called.
   */
  public ActivityPaymentScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityPaymentSchedule = new EntityInsertionAdapter<ActivityPaymentSchedule>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted without an
        // explicit key and the table's key rule supplies one; an id of 42 is stored as 42. OR
        // ABORT makes a constraint violation, such as a duplicate key, throw and undo this
        // statement.
        return "INSERT OR ABORT INTO `activity_payment_schedule` (`_id`,`remote_id`,`date_due`,`date_due_timestamp`,`amount`,`title`,`amount_paid`,`has_been_paid`,`description`,`activity_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityPaymentSchedule value) {
        // Bind positions 1 to 10 follow the column list in the INSERT text exactly, with position
        // 1 being the id that nullif may turn into NULL.
        stmt.bindLong(1, value.getId());
        // Nullable strings bind an explicit NULL because bindString does not accept a null value.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getDateDue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateDue());
        }
        // The timestamp and the two amounts are primitives, so they always bind as integers and
        // are never NULL.
        stmt.bindLong(4, value.getDateDueTimestamp());
        stmt.bindLong(5, value.getAmount());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getAmountPaid());
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp = value.getHasBeenPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // The activity id is written as-is; nothing in this class checks that a matching activity
        // exists.
        stmt.bindLong(10, value.getActivityID());
      }
    };
    this.__deletionAdapterOfActivityPaymentSchedule = new EntityDeletionOrUpdateAdapter<ActivityPaymentSchedule>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key alone. If no row has that _id, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `activity_payment_schedule` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityPaymentSchedule value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActivityPaymentSchedule = new EntityDeletionOrUpdateAdapter<ActivityPaymentSchedule>(__db) {
      @Override
      public String createQuery() {
        // SET `_id` = ? writes back the same id that the WHERE clause matches, so the key never
        // changes. If no row has that id, nothing is updated and no row is inserted.
        return "UPDATE OR ABORT `activity_payment_schedule` SET `_id` = ?,`remote_id` = ?,`date_due` = ?,`date_due_timestamp` = ?,`amount` = ?,`title` = ?,`amount_paid` = ?,`has_been_paid` = ?,`description` = ?,`activity_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityPaymentSchedule value) {
        // Positions 1 to 10 mirror the insert bind; position 11 is the WHERE key.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getDateDue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateDue());
        }
        stmt.bindLong(4, value.getDateDueTimestamp());
        stmt.bindLong(5, value.getAmount());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getAmountPaid());
        final int _tmp;
        _tmp = value.getHasBeenPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        stmt.bindLong(10, value.getActivityID());
        // The same id bound a second time selects the row to update. For example, an entity with
        // id 7 sets _id = 7 WHERE _id = 7.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSchedulesWithActivityId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one activity; when the activity has no rows this simply deletes
        // nothing.
        final String _query = "DELETE FROM activity_payment_schedule WHERE activity_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertPaymentSchedule(final ActivityPaymentSchedule activityPaymentSchedule) {
    // The insert runs inside an explicit transaction so it commits or rolls back as a unit.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite assigned, which is the generated key when the entity's id
      // was 0.
      final long _result = __insertionAdapterOfActivityPaymentSchedule.insertAndReturnId(activityPaymentSchedule);
      // Marking success before endTransaction is what commits. If the insert throws, this line is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentSchedule(final ActivityPaymentSchedule activityPaymentSchedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the delete; the count of affected rows it yields is not
      // returned to the caller.
      __deletionAdapterOfActivityPaymentSchedule.handle(activityPaymentSchedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePaymentSchedule(final ActivityPaymentSchedule activityPaymentSchedule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped, so a caller cannot tell whether the id matched any
      // row.
      __updateAdapterOfActivityPaymentSchedule.handle(activityPaymentSchedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSchedulesWithActivityId(final long activityID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins; the release in
    // finally returns it even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchedulesWithActivityId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activityID);
    __db.beginTransaction();
    try {
      // The number of rows deleted is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement stays held until the transaction is
      // closed.
      __preparedStmtOfDeleteSchedulesWithActivityId.release(_stmt);
    }
  }

  @Override
  public List<ActivityPaymentSchedule> fetchPaymentSchedules() {
    final String _sql = "SELECT * FROM activity_payment_schedule";
    // Borrows a pooled query with zero bind arguments; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, because SELECT * returns columns in
      // table order. A missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateDue = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due");
      final int _cursorIndexOfDateDueTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
      final int _cursorIndexOfHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_paid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // The list is sized from the row count, so an empty table yields an empty list, never null.
      final List<ActivityPaymentSchedule> _result = new ArrayList<ActivityPaymentSchedule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityPaymentSchedule _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpDateDue;
        if (_cursor.isNull(_cursorIndexOfDateDue)) {
          _tmpDateDue = null;
        } else {
          _tmpDateDue = _cursor.getString(_cursorIndexOfDateDue);
        }
        final long _tmpDateDueTimestamp;
        _tmpDateDueTimestamp = _cursor.getLong(_cursorIndexOfDateDueTimestamp);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        final boolean _tmpHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenPaid);
        // Any nonzero stored value reads as true, so 1 and 2 both mean paid and only 0 means
        // unpaid.
        _tmpHasBeenPaid = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        // The arguments go in the entity constructor's order, which differs from cursor position
        // order if the table's columns are ever reordered.
        _item = new ActivityPaymentSchedule(_tmpId,_tmpRemoteID,_tmpDateDue,_tmpDateDueTimestamp,_tmpAmount,_tmpTitle,_tmpAmountPaid,_tmpHasBeenPaid,_tmpDescription,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is returned to the pool, whether mapping finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityPaymentSchedule> fetchActivityPaymentScheduleWithRemoteID(
      final String remoteID, final long activityID) {
    // Both conditions must hold. With a null remoteID the bound NULL never compares equal in SQL,
    // so the result is an empty list.
    final String _sql = "SELECT * from activity_payment_schedule where remote_id = ? AND activity_id = ?";
    // Two placeholders: position 1 is remote_id and position 2 is activity_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
      final int _cursorIndexOfDateDue = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due");
      final int _cursorIndexOfDateDueTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
      final int _cursorIndexOfHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_paid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // As in the other readers, rows come back in no stated order because this query has no ORDER
      // BY.
      final List<ActivityPaymentSchedule> _result = new ArrayList<ActivityPaymentSchedule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityPaymentSchedule _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpDateDue;
        if (_cursor.isNull(_cursorIndexOfDateDue)) {
          _tmpDateDue = null;
        } else {
          _tmpDateDue = _cursor.getString(_cursorIndexOfDateDue);
        }
        final long _tmpDateDueTimestamp;
        _tmpDateDueTimestamp = _cursor.getLong(_cursorIndexOfDateDueTimestamp);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        final boolean _tmpHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenPaid);
        _tmpHasBeenPaid = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        _item = new ActivityPaymentSchedule(_tmpId,_tmpRemoteID,_tmpDateDue,_tmpDateDueTimestamp,_tmpAmount,_tmpTitle,_tmpAmountPaid,_tmpHasBeenPaid,_tmpDescription,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityPaymentSchedule> fetchPaymentScheduleForActivity(final long activityID) {
    // Rows for one activity come back oldest due timestamp first; rows with equal timestamps have
    // no defined relative order.
    final String _sql = "SELECT * from activity_payment_schedule where activity_id = ? ORDER BY date_due_timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder takes the activity id; an id with no rows gives an empty list.
    _statement.bindLong(_argIndex, activityID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateDue = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due");
      final int _cursorIndexOfDateDueTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
      final int _cursorIndexOfHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_paid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final List<ActivityPaymentSchedule> _result = new ArrayList<ActivityPaymentSchedule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityPaymentSchedule _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpDateDue;
        if (_cursor.isNull(_cursorIndexOfDateDue)) {
          _tmpDateDue = null;
        } else {
          _tmpDateDue = _cursor.getString(_cursorIndexOfDateDue);
        }
        final long _tmpDateDueTimestamp;
        _tmpDateDueTimestamp = _cursor.getLong(_cursorIndexOfDateDueTimestamp);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        final boolean _tmpHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenPaid);
        _tmpHasBeenPaid = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        _item = new ActivityPaymentSchedule(_tmpId,_tmpRemoteID,_tmpDateDue,_tmpDateDueTimestamp,_tmpAmount,_tmpTitle,_tmpAmountPaid,_tmpHasBeenPaid,_tmpDescription,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityPaymentSchedule> fetchActivityPaymentScheduleWithLocalId(final long localId) {
    // Filters on the local key and returns a list; ORDER BY only matters if more than one row
    // shares that _id, and an unknown id gives an empty list.
    final String _sql = "SELECT * from activity_payment_schedule where _id = ? ORDER BY date_due_timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only bound value is the local key passed by the caller.
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateDue = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due");
      final int _cursorIndexOfDateDueTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_due_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
      final int _cursorIndexOfHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_paid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final List<ActivityPaymentSchedule> _result = new ArrayList<ActivityPaymentSchedule>(_cursor.getCount());
      // Same row mapping as the other readers: nullable text columns are checked with isNull and
      // numeric columns are read directly.
      while(_cursor.moveToNext()) {
        final ActivityPaymentSchedule _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpDateDue;
        if (_cursor.isNull(_cursorIndexOfDateDue)) {
          _tmpDateDue = null;
        } else {
          _tmpDateDue = _cursor.getString(_cursorIndexOfDateDue);
        }
        final long _tmpDateDueTimestamp;
        _tmpDateDueTimestamp = _cursor.getLong(_cursorIndexOfDateDueTimestamp);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        final boolean _tmpHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenPaid);
        _tmpHasBeenPaid = _tmp != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        _item = new ActivityPaymentSchedule(_tmpId,_tmpRemoteID,_tmpDateDue,_tmpDateDueTimestamp,_tmpAmount,_tmpTitle,_tmpAmountPaid,_tmpHasBeenPaid,_tmpDescription,_tmpActivityID);
        _result.add(_item);
      }
      // The caller receives a new list on each call; it is not shared with the other fetch
      // methods.
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to the pool only after its cursor is closed.
      _statement.release();
    }
  }
}
