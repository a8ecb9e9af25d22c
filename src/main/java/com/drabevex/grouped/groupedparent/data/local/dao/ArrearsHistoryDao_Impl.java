/*
 * Stores arrears history records in an SQLite table through Room and reads them back as
 * ArrearsHistory objects. The constructor builds three statement adapters once and the methods
 * reuse them: one turns an object into bound values for an insert, one deletes by _id, and one
 * rewrites a whole row. Each write method runs its adapter inside its own transaction on the
 * shared database handle. Both fetch methods run a SELECT, look up each column's index once, then
 * copy every cursor row into a new object. The paid flag is stored as 1 or 0, and an id of 0 on
 * insert lets the database pick the key.
 */
package com.drabevex.grouped.groupedparent.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevex.grouped.groupedparent.data.model.ArrearsHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArrearsHistoryDao_Impl implements ArrearsHistoryDao {
  // All three adapters and every method run their statements and transactions on this one handle.
  private final RoomDatabase __db;

  // Reused for every insert; its statement text comes from createQuery and its values from bind.
  private final EntityInsertionAdapter<ArrearsHistory> __insertionAdapterOfArrearsHistory;

  // Deletes match on _id only, so every other field of the passed object is ignored.
  private final EntityDeletionOrUpdateAdapter<ArrearsHistory> __deletionAdapterOfArrearsHistory;

  // Rewrites all ten columns of the row whose _id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<ArrearsHistory> __updateAdapterOfArrearsHistory;

  public ArrearsHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArrearsHistory = new EntityInsertionAdapter<ArrearsHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database can assign the key, while any other id
        // is stored as given; under OR ABORT, a constraint conflict such as an id already in the
        // table makes the statement fail and throw instead of replacing the row.
        return "INSERT OR ABORT INTO `arrears_history` (`_id`,`remote_id`,`current_date`,`current_date_timestamp`,`student_name`,`school_name`,`parent_arrears_for_meal_amount`,`arrears_has_been_paid`,`amount_paid`,`parent_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArrearsHistory value) {
        // Parameter positions 1 to 10 must follow the column list in the INSERT text; if either
        // order changes alone, values land in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        // An absent string is bound as SQL NULL, so the column reads back as null in the fetch
        // methods.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getCurrentDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrentDate());
        }
        stmt.bindLong(4, value.getCurrentDateTimestamp());
        if (value.getStudentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudentName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        // The meal arrears amount and the amount paid are ints widened to long here, and the fetch
        // methods read them back with getInt.
        stmt.bindLong(7, value.getParentArrearsForMealAmount());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.getArrearsHasBeenPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getAmountPaid());
        stmt.bindLong(10, value.getParentID());
      }
    };
    this.__deletionAdapterOfArrearsHistory = new EntityDeletionOrUpdateAdapter<ArrearsHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `arrears_history` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArrearsHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfArrearsHistory = new EntityDeletionOrUpdateAdapter<ArrearsHistory>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: the ten SET values in column order, then the WHERE key.
        return "UPDATE OR ABORT `arrears_history` SET `_id` = ?,`remote_id` = ?,`current_date` = ?,`current_date_timestamp` = ?,`student_name` = ?,`school_name` = ?,`parent_arrears_for_meal_amount` = ?,`arrears_has_been_paid` = ?,`amount_paid` = ?,`parent_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArrearsHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getCurrentDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrentDate());
        }
        stmt.bindLong(4, value.getCurrentDateTimestamp());
        if (value.getStudentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudentName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        stmt.bindLong(7, value.getParentArrearsForMealAmount());
        final int _tmp;
        _tmp = value.getArrearsHasBeenPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getAmountPaid());
        stmt.bindLong(10, value.getParentID());
        // The WHERE key and the SET _id both take the same id, so the key never changes; e.g. an
        // object with id 7 rewrites only row 7, and if no row 7 exists nothing changes and no
        // error is raised.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insertArrearsHistory(final ArrearsHistory arrearsHistory) {
    // Throws before any work if a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      // The id of the new row as reported by SQLite; when the insert fails the adapter throws
      // instead of returning.
      long _result = __insertionAdapterOfArrearsHistory.insertAndReturnId(arrearsHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and failure alike so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteArrearsHistory(final ArrearsHistory arrearsHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here, so deleting an object
      // whose id matches no row passes silently.
      __deletionAdapterOfArrearsHistory.handle(arrearsHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateArrearsHistory(final ArrearsHistory arrearsHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfArrearsHistory.handle(arrearsHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ArrearsHistory> fetchArrearsHistories() {
    // There is no ORDER BY, so the list follows whatever order SQLite returns.
    final String _sql = "SELECT * FROM arrears_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied into memory first, and no cancellation signal
    // is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name before the loop; a missing column throws here, before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfCurrentDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_timestamp");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfParentArrearsForMealAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_arrears_for_meal_amount");
      final int _cursorIndexOfArrearsHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "arrears_has_been_paid");
      final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<ArrearsHistory> _result = new ArrayList<ArrearsHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArrearsHistory _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpCurrentDate;
        _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        final long _tmpCurrentDateTimestamp;
        _tmpCurrentDateTimestamp = _cursor.getLong(_cursorIndexOfCurrentDateTimestamp);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final int _tmpParentArrearsForMealAmount;
        _tmpParentArrearsForMealAmount = _cursor.getInt(_cursorIndexOfParentArrearsForMealAmount);
        final boolean _tmpArrearsHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfArrearsHasBeenPaid);
        // Any nonzero stored value counts as paid: 1 or 2 both give true, and only 0 gives false.
        _tmpArrearsHasBeenPaid = _tmp != 0;
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        // Arguments follow the ArrearsHistory constructor's parameter order, which must match
        // these ten values.
        _item = new ArrearsHistory(_tmpId,_tmpRemoteID,_tmpCurrentDate,_tmpCurrentDateTimestamp,_tmpStudentName,_tmpSchoolName,_tmpParentArrearsForMealAmount,_tmpArrearsHasBeenPaid,_tmpAmountPaid,_tmpParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool even when reading throws;
      // the statement is not used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArrearsHistory> fetchArrearsHistoryRecordsWithRemoteID(final String remoteID) {
    // Same row mapping as fetchArrearsHistories, limited to one remote_id.
    final String _sql = "SELECT * from arrears_history where remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null remoteID binds NULL, and remote_id = NULL is never true in SQL, so the call returns
    // an empty list even when rows have a null remote_id.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfCurrentDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_timestamp");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfParentArrearsForMealAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_arrears_for_meal_amount");
      final int _cursorIndexOfArrearsHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "arrears_has_been_paid");
      final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final List<ArrearsHistory> _result = new ArrayList<ArrearsHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArrearsHistory _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpCurrentDate;
        _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        final long _tmpCurrentDateTimestamp;
        _tmpCurrentDateTimestamp = _cursor.getLong(_cursorIndexOfCurrentDateTimestamp);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final int _tmpParentArrearsForMealAmount;
        _tmpParentArrearsForMealAmount = _cursor.getInt(_cursorIndexOfParentArrearsForMealAmount);
        final boolean _tmpArrearsHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfArrearsHasBeenPaid);
        _tmpArrearsHasBeenPaid = _tmp != 0;
        final int _tmpAmountPaid;
        _tmpAmountPaid = _cursor.getInt(_cursorIndexOfAmountPaid);
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        _item = new ArrearsHistory(_tmpId,_tmpRemoteID,_tmpCurrentDate,_tmpCurrentDateTimestamp,_tmpStudentName,_tmpSchoolName,_tmpParentArrearsForMealAmount,_tmpArrearsHasBeenPaid,_tmpAmountPaid,_tmpParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
