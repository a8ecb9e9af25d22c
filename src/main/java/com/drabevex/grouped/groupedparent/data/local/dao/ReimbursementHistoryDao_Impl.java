/*
 * Stores ReimbursementHistory objects in the reimbursements_history table and reads them back for
 * the ReimbursementHistoryDao interface. The constructor builds three statement adapters: one
 * inserts, one deletes by `_id` and one updates the whole row. Each adapter pairs a fixed SQL
 * string with a bind method that copies the entity's getters into numbered parameters, and each
 * write method runs one adapter inside a transaction of its own. The two read methods bind their
 * arguments into a pooled query, look up column positions by name, then walk the cursor and build
 * one object per row. Both readers close their cursor and release their query even when mapping a
 * row throws.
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

import com.drabevex.grouped.groupedparent.data.model.ReimbursementHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReimbursementHistoryDao_Impl implements ReimbursementHistoryDao {
  // Database used by every method and by all three adapters; it is the instance passed to the
  // constructor.
  private final RoomDatabase __db;

  // Prepares and binds the INSERT statement; only insertReimbursementHistory uses it.
  private final EntityInsertionAdapter<ReimbursementHistory> __insertionAdapterOfReimbursementHistory;

  // Prepares and binds the DELETE statement keyed on `_id`; only deleteReimbursementHistory uses
  // it.
  private final EntityDeletionOrUpdateAdapter<ReimbursementHistory> __deletionAdapterOfReimbursementHistory;

  // Prepares and binds the full-row UPDATE keyed on `_id`; only updateReimbursementHistory uses
  // it.
  private final EntityDeletionOrUpdateAdapter<ReimbursementHistory> __updateAdapterOfReimbursementHistory;

  public ReimbursementHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReimbursementHistory = new EntityInsertionAdapter<ReimbursementHistory>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict fails the statement with an exception instead of
        // replacing a row. nullif(?, 0) turns an id of 0 into NULL, so an entity whose getId() is
        // 0 is written with a NULL `_id` and the table's definition decides the key. An entity
        // whose getId() is 7 is written with `_id` 7.
        return "INSERT OR ABORT INTO `reimbursements_history` (`_id`,`remote_id`,`current_date`,`current_date_timestamp`,`student_name`,`school_name`,`parent_reimbursement_for_meal_amount`,`reimbursement_has_been_paid`,`amount_reimbursed`,`parent_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReimbursementHistory value) {
        // Parameter numbers follow the column list in createQuery, from 1 for `_id` to 10 for
        // `parent_id`. Reordering either side without the other puts values into the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound with bindNull when it is null, because the Android binding
        // API rejects a null passed to bindString. A null remote ID is therefore stored as SQL
        // NULL.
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
        // Parameter 7 writes getReimbursementAmount into the
        // `parent_reimbursement_for_meal_amount` column; the Java name and the column name differ,
        // so match them by position.
        stmt.bindLong(7, value.getReimbursementAmount());
        final int _tmp;
        // The paid flag is stored as an integer, true as 1 and false as 0. The readers map any
        // nonzero value back to true.
        _tmp = value.getHasBeenPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getAmountReimbursed());
        stmt.bindLong(10, value.getParentID());
      }
    };
    this.__deletionAdapterOfReimbursementHistory = new EntityDeletionOrUpdateAdapter<ReimbursementHistory>(__db) {
      @Override
      public String createQuery() {
        // The match is on `_id` alone, so the passed object's other fields play no part. An id
        // with no matching row deletes nothing.
        return "DELETE FROM `reimbursements_history` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReimbursementHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReimbursementHistory = new EntityDeletionOrUpdateAdapter<ReimbursementHistory>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object, and the WHERE clause uses the same id, so
        // `_id` is set to its current value. OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `reimbursements_history` SET `_id` = ?,`remote_id` = ?,`current_date` = ?,`current_date_timestamp` = ?,`student_name` = ?,`school_name` = ?,`parent_reimbursement_for_meal_amount` = ?,`reimbursement_has_been_paid` = ?,`amount_reimbursed` = ?,`parent_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReimbursementHistory value) {
        // Parameters 1 to 10 are bound exactly as in the insert adapter, but here a 0 id stays 0
        // because this SQL has no nullif.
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
        stmt.bindLong(7, value.getReimbursementAmount());
        final int _tmp;
        _tmp = value.getHasBeenPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getAmountReimbursed());
        stmt.bindLong(10, value.getParentID());
        // Parameter 11 feeds the WHERE clause with the same getId() as parameter 1. An object
        // whose id matches no row changes nothing.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insertReimbursementHistory(final ReimbursementHistory reimbursementHistory) {
    // This Room check fails if this blocking method is called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The insert gets its own transaction. If insertAndReturnId throws, setTransactionSuccessful
    // is skipped and endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      // The insert statement reports the new row's id, and this method returns it to the caller.
      long _result = __insertionAdapterOfReimbursementHistory.insertAndReturnId(reimbursementHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReimbursementHistory(final ReimbursementHistory reimbursementHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's id into the DELETE and runs it inside the transaction opened
      // above.
      __deletionAdapterOfReimbursementHistory.handle(reimbursementHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReimbursementHistory(final ReimbursementHistory reimbursementHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all eleven parameters from the object and runs the UPDATE. A throw leaves the
      // transaction unmarked, so endTransaction rolls it back.
      __updateAdapterOfReimbursementHistory.handle(reimbursementHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReimbursementHistory> fetchReimbursementHistory() {
    final String _sql = "SELECT * FROM reimbursements_history";
    // The query has no parameters, so the pooled statement is acquired with zero argument slots.
    // It must be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, so the cursor stays backed by the
    // database and must be closed. The null means the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before the loop. SELECT * returns columns in
      // table order, so names rather than fixed indexes keep the mapping right. A missing column
      // throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfCurrentDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_timestamp");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_reimbursement_for_meal_amount");
      final int _cursorIndexOfHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursement_has_been_paid");
      final int _cursorIndexOfAmountReimbursed = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_reimbursed");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      // The list is sized to the row count. An empty table gives an empty list, not null.
      final List<ReimbursementHistory> _result = new ArrayList<ReimbursementHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReimbursementHistory _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        // Each nullable text column is checked with isNull first, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpCurrentDate;
        if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
          _tmpCurrentDate = null;
        } else {
          _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        }
        final long _tmpCurrentDateTimestamp;
        _tmpCurrentDateTimestamp = _cursor.getLong(_cursorIndexOfCurrentDateTimestamp);
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final int _tmpReimbursementAmount;
        _tmpReimbursementAmount = _cursor.getInt(_cursorIndexOfReimbursementAmount);
        final boolean _tmpHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenPaid);
        // A stored 0 reads as unpaid and any other integer reads as paid.
        _tmpHasBeenPaid = _tmp != 0;
        final int _tmpAmountReimbursed;
        _tmpAmountReimbursed = _cursor.getInt(_cursorIndexOfAmountReimbursed);
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        // The constructor arguments are positional, in the same order as the insert parameters. If
        // the model's constructor changes order, this call must change with it.
        _item = new ReimbursementHistory(_tmpId,_tmpRemoteID,_tmpCurrentDate,_tmpCurrentDateTimestamp,_tmpStudentName,_tmpSchoolName,_tmpReimbursementAmount,_tmpHasBeenPaid,_tmpAmountReimbursed,_tmpParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both clean-up steps run even when mapping a row throws, so neither the cursor nor the
      // pooled statement is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReimbursementHistory> fetchReimbursementHistoryRecordsWithRemoteID(
      final String remoteID) {
    // Only rows whose remote_id equals the argument are returned, each with every column.
    final String _sql = "SELECT * from reimbursements_history where remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null remoteID is bound as SQL NULL. In SQL the comparison remote_id = NULL is never true,
    // so the result is an empty list even if rows with a NULL remote_id exist.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    __db.assertNotSuspendingTransaction();
    // From here on, cursor handling and column mapping match fetchReimbursementHistory. A change
    // to the table's columns must be made in both readers and in both write adapters.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date");
      final int _cursorIndexOfCurrentDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_date_timestamp");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfReimbursementAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_reimbursement_for_meal_amount");
      final int _cursorIndexOfHasBeenPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursement_has_been_paid");
      final int _cursorIndexOfAmountReimbursed = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_reimbursed");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final List<ReimbursementHistory> _result = new ArrayList<ReimbursementHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReimbursementHistory _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpCurrentDate;
        if (_cursor.isNull(_cursorIndexOfCurrentDate)) {
          _tmpCurrentDate = null;
        } else {
          _tmpCurrentDate = _cursor.getString(_cursorIndexOfCurrentDate);
        }
        final long _tmpCurrentDateTimestamp;
        _tmpCurrentDateTimestamp = _cursor.getLong(_cursorIndexOfCurrentDateTimestamp);
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final int _tmpReimbursementAmount;
        _tmpReimbursementAmount = _cursor.getInt(_cursorIndexOfReimbursementAmount);
        final boolean _tmpHasBeenPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenPaid);
        _tmpHasBeenPaid = _tmp != 0;
        final int _tmpAmountReimbursed;
        _tmpAmountReimbursed = _cursor.getInt(_cursorIndexOfAmountReimbursed);
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        _item = new ReimbursementHistory(_tmpId,_tmpRemoteID,_tmpCurrentDate,_tmpCurrentDateTimestamp,_tmpStudentName,_tmpSchoolName,_tmpReimbursementAmount,_tmpHasBeenPaid,_tmpAmountReimbursed,_tmpParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
