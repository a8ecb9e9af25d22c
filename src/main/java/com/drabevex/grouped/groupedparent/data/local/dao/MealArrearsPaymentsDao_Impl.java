/*
 * Keeps meal arrears payment records in one SQLite table through Room and maps each
 * MealArrearsPayments object to a row of eleven columns and back. Whole-object inserts, updates
 * and deletes go through adapters created once in the constructor. Flag updates and bulk or
 * remote-id deletes reuse shared statements that each call acquires, binds, runs and releases.
 * Each read acquires a pooled query and copies the cursor rows into new objects. Every write runs
 * inside a transaction, and the is_sitting_in_outstanding flag, stored as 0 or 1, decides which
 * rows clearCheckoutItems deletes and fetchOutstandingArrearsPayments returns.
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

import com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MealArrearsPaymentsDao against a single RoomDatabase; all adapters and statements
 * below are bound to that database and live as long as this object.
 */
@SuppressWarnings("unchecked")
public final class MealArrearsPaymentsDao_Impl implements MealArrearsPaymentsDao {
  /**
   * Database used for every transaction, query and statement in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full object as a row with INSERT OR REPLACE, so the same call both adds new rows and
   * overwrites one with a clashing _id.
   */
  private final EntityInsertionAdapter<MealArrearsPayments> __insertionAdapterOfMealArrearsPayments;

  /**
   * Deletes by primary key alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<MealArrearsPayments> __deletionAdapterOfMealArrearsPayments;

  /**
   * Rewrites every column of the row whose _id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<MealArrearsPayments> __updateAdapterOfMealArrearsPayments;

  /**
   * Reusable statement that changes only the flag column of one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOutstandingStatus;

  /**
   * Reusable statement that empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMealArrearsPayments;

  /**
   * Reusable statement that removes rows whose flag is 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearCheckoutItems;

  /**
   * Reusable statement that removes rows by remote_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMealArrearsWithRemoteID;

  /**
   * Creates the adapters and statements and holds their SQL; nothing runs against the database
   * until a DAO method is called.
   */
  public MealArrearsPaymentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMealArrearsPayments = new EntityInsertionAdapter<MealArrearsPayments>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database picks the key for a new row; any
        // other id is written as given. Under OR REPLACE, as the DAO declares, a clash with an
        // existing _id overwrites that row.
        return "INSERT OR REPLACE INTO `meal_arrears_payments` (`_id`,`remote_id`,`remote_student_id`,`student_name`,`meal_date_timestamp`,`school_name`,`remote_school_id`,`amount`,`meal_date_string`,`meal_date_long`,`is_sitting_in_outstanding`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes 1 to 11 follow the column list in the INSERT above, so adding or
      // reordering a column means renumbering every bind after it.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments value) {
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL when it is null, because bindString cannot
        // take a null value.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getRemoteStudentID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteStudentID());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudentName());
        }
        if (value.getMealDateTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMealDateTimestamp());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        if (value.getRemoteSchoolID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemoteSchoolID());
        }
        stmt.bindLong(8, value.getAmount());
        if (value.getMealDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMealDate());
        }
        stmt.bindLong(10, value.getMealDateLong());
        final int _tmp;
        // The boolean is stored as 1 or 0; the fetch methods turn any nonzero value back into
        // true.
        _tmp = value.isOutstanding() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfMealArrearsPayments = new EntityDeletionOrUpdateAdapter<MealArrearsPayments>(__db) {
      @Override
      public String createQuery() {
        // Bound with the object's id only; if no row has that _id, nothing is deleted and no error
        // is raised.
        return "DELETE FROM `meal_arrears_payments` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMealArrearsPayments = new EntityDeletionOrUpdateAdapter<MealArrearsPayments>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT a constraint clash throws, so updateMealArrearsPayment never marks its
        // transaction successful and the change is rolled back.
        return "UPDATE OR ABORT `meal_arrears_payments` SET `_id` = ?,`remote_id` = ?,`remote_student_id` = ?,`student_name` = ?,`meal_date_timestamp` = ?,`school_name` = ?,`remote_school_id` = ?,`amount` = ?,`meal_date_string` = ?,`meal_date_long` = ?,`is_sitting_in_outstanding` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getRemoteStudentID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteStudentID());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudentName());
        }
        if (value.getMealDateTimestamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMealDateTimestamp());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        if (value.getRemoteSchoolID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemoteSchoolID());
        }
        stmt.bindLong(8, value.getAmount());
        if (value.getMealDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMealDate());
        }
        stmt.bindLong(10, value.getMealDateLong());
        final int _tmp;
        _tmp = value.isOutstanding() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Parameter 12 is the WHERE key and takes the same id as parameter 1, so _id is rewritten
        // to its current value and the row keeps its key.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfUpdateOutstandingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only is_sitting_in_outstanding, leaving the other columns of the row as they
        // are.
        String _query = "UPDATE meal_arrears_payments SET is_sitting_in_outstanding = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMealArrearsPayments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE from meal_arrears_payments";
        return _query;
      }
    };
    this.__preparedStmtOfClearCheckoutItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes exactly the rows that fetchOutstandingArrearsPayments returns, since both select
        // is_sitting_in_outstanding = 0.
        String _query = "DELETE from meal_arrears_payments WHERE is_sitting_in_outstanding = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMealArrearsWithRemoteID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL "= NULL" is never true, so when a null remoteID is bound no row matches and nothing
        // is deleted.
        String _query = "DELETE from meal_arrears_payments WHERE remote_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertMealArrearsPayment(final MealArrearsPayments mealArrearsPayments) {
    // Fails fast if the caller is inside a suspending Room transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row: an object with id 5 yields 5 and replaces any row
      // already at 5, while id 0 yields the key the database chose.
      long _result = __insertionAdapterOfMealArrearsPayments.insertAndReturnId(mealArrearsPayments);
      // Without this call, endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, so a throwing insert leaves no open transaction and
      // its change is undone.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMealArrearsPayment(final MealArrearsPayments mealArrearsPayments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting an object that is not stored passes
      // silently.
      __deletionAdapterOfMealArrearsPayments.handle(mealArrearsPayments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMealArrearsPayment(final MealArrearsPayments mealArrearsPayments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an object whose id matches no row changes nothing and gives no error.
      __updateAdapterOfMealArrearsPayments.handle(mealArrearsPayments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOutstandingStatus(final long localId, final boolean status) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if it is already in use, and returns it
    // through release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutstandingStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = status ? 1 : 0;
    // Parameter 1 is the new flag (true as 1, false as 0) and parameter 2 is the row key, matching
    // the order in the UPDATE.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localId);
    __db.beginTransaction();
    try {
      // An unknown localId updates zero rows without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it cannot be handed out
      // again while still tied to this call.
      __preparedStmtOfUpdateOutstandingStatus.release(_stmt);
    }
  }

  @Override
  public void deleteAllMealArrearsPayments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMealArrearsPayments.acquire();
    __db.beginTransaction();
    try {
      // Runs inside a transaction like the other writes, so a failure leaves the table unchanged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMealArrearsPayments.release(_stmt);
    }
  }

  @Override
  public void clearCheckoutItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCheckoutItems.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row whose flag is 0 and leaves the rows with flag 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCheckoutItems.release(_stmt);
    }
  }

  @Override
  public void deleteMealArrearsWithRemoteID(final String remoteID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMealArrearsWithRemoteID.acquire();
    int _argIndex = 1;
    // A null remoteID is bound as NULL, which, as noted for the statement's SQL, deletes nothing.
    if (remoteID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMealArrearsWithRemoteID.release(_stmt);
    }
  }

  @Override
  public List<MealArrearsPayments> fetchMealArrearsPayments() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM meal_arrears_payments";
    // Takes a pooled query object with no bound arguments; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal, so the rows are
    // read straight from this cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; if a column is missing from
      // the result, getColumnIndexOrThrow throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfRemoteStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_id");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfMealDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_timestamp");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfRemoteSchoolID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_school_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMealDate = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_string");
      final int _cursorIndexOfMealDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_long");
      final int _cursorIndexOfIsOutstanding = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sitting_in_outstanding");
      // Presizes the list to the row count; an empty table gives an empty list, never null.
      final List<MealArrearsPayments> _result = new ArrayList<MealArrearsPayments>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MealArrearsPayments _item;
        final long _tmpId;
        // _id, amount, meal_date_long and the flag are read as primitives with no null check,
        // unlike the text columns below.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        // Each text column is checked for SQL NULL first, so a stored NULL becomes a Java null
        // field.
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpRemoteStudentID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentID)) {
          _tmpRemoteStudentID = null;
        } else {
          _tmpRemoteStudentID = _cursor.getString(_cursorIndexOfRemoteStudentID);
        }
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpMealDateTimestamp;
        if (_cursor.isNull(_cursorIndexOfMealDateTimestamp)) {
          _tmpMealDateTimestamp = null;
        } else {
          _tmpMealDateTimestamp = _cursor.getString(_cursorIndexOfMealDateTimestamp);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpRemoteSchoolID;
        if (_cursor.isNull(_cursorIndexOfRemoteSchoolID)) {
          _tmpRemoteSchoolID = null;
        } else {
          _tmpRemoteSchoolID = _cursor.getString(_cursorIndexOfRemoteSchoolID);
        }
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpMealDate;
        if (_cursor.isNull(_cursorIndexOfMealDate)) {
          _tmpMealDate = null;
        } else {
          _tmpMealDate = _cursor.getString(_cursorIndexOfMealDate);
        }
        final long _tmpMealDateLong;
        _tmpMealDateLong = _cursor.getLong(_cursorIndexOfMealDateLong);
        final boolean _tmpIsOutstanding;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOutstanding);
        // Any nonzero stored value counts as true: 1 gives true, 0 gives false.
        _tmpIsOutstanding = _tmp != 0;
        // Arguments must follow the constructor's parameter order, which here mirrors the column
        // order of the table.
        _item = new MealArrearsPayments(_tmpId,_tmpRemoteID,_tmpRemoteStudentID,_tmpStudentName,_tmpMealDateTimestamp,_tmpSchoolName,_tmpRemoteSchoolID,_tmpAmount,_tmpMealDate,_tmpMealDateLong,_tmpIsOutstanding);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MealArrearsPayments> fetchMealArrearsPaymentWithRemoteID(final String remoteID) {
    // Returns a list because the code does not limit remote_id to one row; the result may hold
    // zero, one or several rows.
    final String _sql = "SELECT * from meal_arrears_payments where remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null remoteID is bound as NULL, and "= NULL" matches nothing, so the call returns an empty
    // list.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    __db.assertNotSuspendingTransaction();
    // Uses the same mapping path as fetchMealArrearsPayments, only narrowed by the bound
    // remote_id.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfRemoteStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_id");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfMealDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_timestamp");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfRemoteSchoolID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_school_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMealDate = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_string");
      final int _cursorIndexOfMealDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_long");
      final int _cursorIndexOfIsOutstanding = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sitting_in_outstanding");
      // An empty list is returned when no row has the requested remote_id.
      final List<MealArrearsPayments> _result = new ArrayList<MealArrearsPayments>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MealArrearsPayments _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpRemoteStudentID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentID)) {
          _tmpRemoteStudentID = null;
        } else {
          _tmpRemoteStudentID = _cursor.getString(_cursorIndexOfRemoteStudentID);
        }
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpMealDateTimestamp;
        if (_cursor.isNull(_cursorIndexOfMealDateTimestamp)) {
          _tmpMealDateTimestamp = null;
        } else {
          _tmpMealDateTimestamp = _cursor.getString(_cursorIndexOfMealDateTimestamp);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpRemoteSchoolID;
        if (_cursor.isNull(_cursorIndexOfRemoteSchoolID)) {
          _tmpRemoteSchoolID = null;
        } else {
          _tmpRemoteSchoolID = _cursor.getString(_cursorIndexOfRemoteSchoolID);
        }
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpMealDate;
        if (_cursor.isNull(_cursorIndexOfMealDate)) {
          _tmpMealDate = null;
        } else {
          _tmpMealDate = _cursor.getString(_cursorIndexOfMealDate);
        }
        final long _tmpMealDateLong;
        _tmpMealDateLong = _cursor.getLong(_cursorIndexOfMealDateLong);
        final boolean _tmpIsOutstanding;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOutstanding);
        // Same 0 to false and nonzero to true mapping as the other fetch methods.
        _tmpIsOutstanding = _tmp != 0;
        _item = new MealArrearsPayments(_tmpId,_tmpRemoteID,_tmpRemoteStudentID,_tmpStudentName,_tmpMealDateTimestamp,_tmpSchoolName,_tmpRemoteSchoolID,_tmpAmount,_tmpMealDate,_tmpMealDateLong,_tmpIsOutstanding);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup in the finally block runs whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MealArrearsPayments> fetchOutstandingArrearsPayments() {
    // Selects rows with flag 0, whose isOutstanding is false, which is the same set
    // clearCheckoutItems deletes.
    final String _sql = "SELECT * from meal_arrears_payments where is_sitting_in_outstanding = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfRemoteStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_student_id");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfMealDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_timestamp");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfRemoteSchoolID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_school_id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfMealDate = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_string");
      final int _cursorIndexOfMealDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_long");
      final int _cursorIndexOfIsOutstanding = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sitting_in_outstanding");
      // The list is empty when every stored row has its flag set to 1.
      final List<MealArrearsPayments> _result = new ArrayList<MealArrearsPayments>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MealArrearsPayments _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpRemoteStudentID;
        if (_cursor.isNull(_cursorIndexOfRemoteStudentID)) {
          _tmpRemoteStudentID = null;
        } else {
          _tmpRemoteStudentID = _cursor.getString(_cursorIndexOfRemoteStudentID);
        }
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpMealDateTimestamp;
        if (_cursor.isNull(_cursorIndexOfMealDateTimestamp)) {
          _tmpMealDateTimestamp = null;
        } else {
          _tmpMealDateTimestamp = _cursor.getString(_cursorIndexOfMealDateTimestamp);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpRemoteSchoolID;
        if (_cursor.isNull(_cursorIndexOfRemoteSchoolID)) {
          _tmpRemoteSchoolID = null;
        } else {
          _tmpRemoteSchoolID = _cursor.getString(_cursorIndexOfRemoteSchoolID);
        }
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpMealDate;
        if (_cursor.isNull(_cursorIndexOfMealDate)) {
          _tmpMealDate = null;
        } else {
          _tmpMealDate = _cursor.getString(_cursorIndexOfMealDate);
        }
        final long _tmpMealDateLong;
        _tmpMealDateLong = _cursor.getLong(_cursorIndexOfMealDateLong);
        final boolean _tmpIsOutstanding;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOutstanding);
        // Every returned item has isOutstanding false here, because the WHERE clause only lets
        // rows with 0 through.
        _tmpIsOutstanding = _tmp != 0;
        _item = new MealArrearsPayments(_tmpId,_tmpRemoteID,_tmpRemoteStudentID,_tmpStudentName,_tmpMealDateTimestamp,_tmpSchoolName,_tmpRemoteSchoolID,_tmpAmount,_tmpMealDate,_tmpMealDateLong,_tmpIsOutstanding);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even if reading a row fails partway.
      _cursor.close();
      _statement.release();
    }
  }
}
