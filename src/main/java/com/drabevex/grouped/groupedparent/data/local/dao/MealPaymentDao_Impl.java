/*
 * Stores and reads MealPayments records in the meal_payments table. The constructor prepares three
 * entity adapters: an insert that replaces on conflict, a delete by _id, and a full-row update. It
 * also prepares three reusable statements: one deletes a row by id, and the other two each delete
 * every row. Each write runs in its own transaction, which commits only when the statement
 * completes without throwing. fetchMealPayments reads the whole table and rebuilds one
 * MealPayments per row, using the same field order the insert binds.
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

import com.drabevex.grouped.groupedparent.data.model.MealPayments;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MealPaymentDao_Impl implements MealPaymentDao {
  // Database that every adapter, shared statement, transaction and query in this class uses.
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MealPayments> __insertionAdapterOfMealPayments;

  private final EntityDeletionOrUpdateAdapter<MealPayments> __deletionAdapterOfMealPayments;

  private final EntityDeletionOrUpdateAdapter<MealPayments> __updateAdapterOfMealPayments;

  // Compiled once and handed out by acquire(). Every acquire must be followed by release() so
  // later calls can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMealPaymentWithId;

  // Deletes every row of meal_payments. __preparedStmtOfClearPayments has the same effect.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMealPayments;

  private final SharedSQLiteStatement __preparedStmtOfClearPayments;

  public MealPaymentDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMealPayments = new EntityInsertionAdapter<MealPayments>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 take a fresh rowid, while a nonzero id is inserted as
        // given. If that id already exists, OR REPLACE overwrites that row.
        return "INSERT OR REPLACE INTO `meal_payments` (`_id`,`remote_school_id`,`remote_student_id`,`meal_date`,`meal_date_timestamp`,`amount`,`school_name`,`student_name`,`remote_meal_id`,`is_for_student_credit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MealPayments value) {
        // Placeholders follow the column list: 1 is _id, 2 is remote_school_id, and so on through
        // 10, which is is_for_student_credit.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteSchoolID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteSchoolID());
        }
        if (value.getRemoteStudentID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteStudentID());
        }
        if (value.getMealDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMealDate());
        }
        // Primitive fields are bound directly. The int amount is widened to long here and read
        // back with getInt.
        stmt.bindLong(5, value.getMealDateTimestamp());
        stmt.bindLong(6, value.getAmount());
        if (value.getSchoolName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchoolName());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStudentName());
        }
        if (value.getRemoteMealID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemoteMealID());
        }
        final int _tmp;
        // Stored as 1 or 0, and read back as true for any nonzero value.
        _tmp = value.isForStudentCredit() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfMealPayments = new EntityDeletionOrUpdateAdapter<MealPayments>(__db) {
      @Override
      public String createQuery() {
        // Matches only on _id. A payment whose id is not stored deletes nothing and raises no
        // error.
        return "DELETE FROM `meal_payments` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MealPayments value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMealPayments = new EntityDeletionOrUpdateAdapter<MealPayments>(__db) {
      @Override
      public String createQuery() {
        // Unlike the insert, this uses OR ABORT, so a constraint clash during an update throws
        // instead of replacing a row.
        return "UPDATE OR ABORT `meal_payments` SET `_id` = ?,`remote_school_id` = ?,`remote_student_id` = ?,`meal_date` = ?,`meal_date_timestamp` = ?,`amount` = ?,`school_name` = ?,`student_name` = ?,`remote_meal_id` = ?,`is_for_student_credit` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MealPayments value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteSchoolID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteSchoolID());
        }
        if (value.getRemoteStudentID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteStudentID());
        }
        if (value.getMealDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMealDate());
        }
        stmt.bindLong(5, value.getMealDateTimestamp());
        stmt.bindLong(6, value.getAmount());
        if (value.getSchoolName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchoolName());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStudentName());
        }
        if (value.getRemoteMealID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemoteMealID());
        }
        final int _tmp;
        _tmp = value.isForStudentCredit() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // Placeholder 11 is the WHERE key. It receives the same id as placeholder 1, so _id keeps
        // its value.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteMealPaymentWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM meal_payments WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMealPayments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from meal_payments";
        return _query;
      }
    };
    this.__preparedStmtOfClearPayments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM meal_payments";
        return _query;
      }
    };
  }

  @Override
  public long insertMealPayment(final MealPayments mealPayments) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Because the insert replaces on conflict, a payment whose id is already stored overwrites
      // that row rather than failing. For example, id 5 replaces row 5 and returns 5, while id 0
      // returns a newly chosen row id.
      long _result = __insertionAdapterOfMealPayments.insertAndReturnId(mealPayments);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteMealPayment(final MealPayments mealPayments) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The count of deleted rows is discarded.
      __deletionAdapterOfMealPayments.handle(mealPayments);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateMealPayment(final MealPayments mealPayments) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If no row has the payment's id, nothing changes and no row is inserted.
      __updateAdapterOfMealPayments.handle(mealPayments);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteMealPaymentWithId(final long localId) {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after the
    // transaction ends, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMealPaymentWithId.acquire();
    int _argIndex = 1;
    // If no row has localId, the delete affects nothing and no error is raised.
    _stmt.bindLong(_argIndex, localId);
    db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteMealPaymentWithId.release(_stmt);
    }
  }

  @Override
  public void deleteAllMealPayments() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMealPayments.acquire();
    db.beginTransaction();
    try {
      // Removes every row. An already empty table is not an error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAllMealPayments.release(_stmt);
    }
  }

  @Override
  public void clearPayments() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPayments.acquire();
    db.beginTransaction();
    try {
      // Same SQL effect as deleteAllMealPayments, but it runs through its own prepared statement.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfClearPayments.release(_stmt);
    }
  }

  @Override
  public List<MealPayments> fetchMealPayments() {
    final String _sql = "SELECT * FROM meal_payments";
    // A pooled query with no bind arguments, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteSchoolID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_school_id");
      final int _cursorIndexOfRemoteStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_id");
      final int _cursorIndexOfMealDate = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date");
      // In this table the timestamp column is named meal_date_timestamp, unlike meal_date_as_long
      // in the meals table.
      final int _cursorIndexOfMealDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfRemoteMealID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_meal_id");
      final int _cursorIndexOfIsForStudentCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_student_credit");
      // Presized to the row count. An empty table gives an empty list.
      final List<MealPayments> _result = new ArrayList<MealPayments>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MealPayments _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteSchoolID;
        if (_cursor.isNull(_cursorIndexOfRemoteSchoolID)) {
          _tmpRemoteSchoolID = null;
        } else {
          _tmpRemoteSchoolID = _cursor.getString(_cursorIndexOfRemoteSchoolID);
        }
        final String _tmpRemoteStudentID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentID)) {
          _tmpRemoteStudentID = null;
        } else {
          _tmpRemoteStudentID = _cursor.getString(_cursorIndexOfRemoteStudentID);
        }
        final String _tmpMealDate;
        if (_cursor.isNull(_cursorIndexOfMealDate)) {
          _tmpMealDate = null;
        } else {
          _tmpMealDate = _cursor.getString(_cursorIndexOfMealDate);
        }
        final long _tmpMealDateTimestamp;
        _tmpMealDateTimestamp = _cursor.getLong(_cursorIndexOfMealDateTimestamp);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpRemoteMealID;
        if (_cursor.isNull(_cursorIndexOfRemoteMealID)) {
          _tmpRemoteMealID = null;
        } else {
          _tmpRemoteMealID = _cursor.getString(_cursorIndexOfRemoteMealID);
        }
        final boolean _tmpIsForStudentCredit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsForStudentCredit);
        _tmpIsForStudentCredit = _tmp != 0;
        // Arguments must follow the MealPayments constructor order. Five of them are Strings, so
        // swapping two would compile but would put values into the wrong fields.
        _item = new MealPayments(_tmpId,_tmpRemoteSchoolID,_tmpRemoteStudentID,_tmpMealDate,_tmpMealDateTimestamp,_tmpAmount,_tmpSchoolName,_tmpStudentName,_tmpRemoteMealID,_tmpIsForStudentCredit);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
