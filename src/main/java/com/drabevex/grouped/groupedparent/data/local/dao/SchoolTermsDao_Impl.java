/*
 * Stores SchoolTerm objects in the school_terms table and reads them back for the SchoolTermsDao
 * interface. The constructor builds three adapters that hold the insert, the delete by `_id` and
 * the full-row update, and each binds a term's getters into numbered parameters. Each write method
 * runs one of these adapters in a transaction of its own. Three readers return every term, the
 * terms that match a remote ID and a student ID, or every term of one student. Each reader binds
 * its arguments into a pooled query, maps each cursor row to a new SchoolTerm the same way, and
 * frees the cursor and query in a finally block.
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

import com.drabevex.grouped.groupedparent.data.model.SchoolTerm;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SchoolTermsDao_Impl implements SchoolTermsDao {
  // Database used by every method and by all three adapters; it is the instance passed to the
  // constructor.
  private final RoomDatabase __db;

  // Prepares and binds the INSERT statement; only insertSchoolTerm uses it.
  private final EntityInsertionAdapter<SchoolTerm> __insertionAdapterOfSchoolTerm;

  // Prepares and binds the DELETE statement keyed on `_id`; only deleteSchoolTerm uses it.
  private final EntityDeletionOrUpdateAdapter<SchoolTerm> __deletionAdapterOfSchoolTerm;

  // Prepares and binds the full-row UPDATE keyed on `_id`; only updateSchoolTerm uses it.
  private final EntityDeletionOrUpdateAdapter<SchoolTerm> __updateAdapterOfSchoolTerm;

  public SchoolTermsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchoolTerm = new EntityInsertionAdapter<SchoolTerm>(__db) {
      @Override
      public String createQuery() {
        // A constraint conflict throws because of OR ABORT. nullif(?, 0) writes NULL into `_id`
        // when getId() is 0, which leaves the choice of key to the table's definition. Any other
        // id, for example 12, is written as given.
        return "INSERT OR ABORT INTO `school_terms` (`_id`,`remote_id`,`start_date`,`end_date`,`start_date_timestamp`,`end_date_timestamp`,`meal_cost`,`menu_name`,`student_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolTerm value) {
        // Parameter numbers match the column list in createQuery, from 1 for `_id` to 9 for
        // `student_id`. The two must be kept in step when a column is added or moved.
        stmt.bindLong(1, value.getId());
        // Null strings go through bindNull, because the Android binding API rejects a null passed
        // to bindString. The remote ID, both date strings and the menu name can be stored as SQL
        // NULL.
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        // The start and end dates are written twice: as text in parameters 3 and 4 and as long
        // timestamps in parameters 5 and 6, each from its own getter. This code does not check
        // that the two forms agree or that the start comes before the end.
        stmt.bindLong(5, value.getStartDateTimestamp());
        stmt.bindLong(6, value.getEndDateTimestamp());
        // The meal cost is bound as an integer value. The readers read it back with getInt.
        stmt.bindLong(7, value.getMealCost());
        if (value.getMenuName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMenuName());
        }
        // The owning student's id is stored as a plain long. The readers filter on this column in
        // fetchSchoolTermWithRemoteIDAndStudentID and fetchTermsForStudent.
        stmt.bindLong(9, value.getStudentID());
      }
    };
    this.__deletionAdapterOfSchoolTerm = new EntityDeletionOrUpdateAdapter<SchoolTerm>(__db) {
      @Override
      public String createQuery() {
        // Only `_id` selects the row, so the other fields of the passed term are ignored. An
        // unknown id deletes nothing.
        return "DELETE FROM `school_terms` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolTerm value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSchoolTerm = new EntityDeletionOrUpdateAdapter<SchoolTerm>(__db) {
      @Override
      public String createQuery() {
        // Every column is set from the term, including `_id`, which the WHERE clause pins to its
        // own current value. OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `school_terms` SET `_id` = ?,`remote_id` = ?,`start_date` = ?,`end_date` = ?,`start_date_timestamp` = ?,`end_date_timestamp` = ?,`meal_cost` = ?,`menu_name` = ?,`student_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolTerm value) {
        // Parameters 1 to 9 are bound as in the insert adapter, except that a 0 id is bound as 0
        // because this SQL has no nullif.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteId());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        stmt.bindLong(5, value.getStartDateTimestamp());
        stmt.bindLong(6, value.getEndDateTimestamp());
        stmt.bindLong(7, value.getMealCost());
        if (value.getMenuName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMenuName());
        }
        stmt.bindLong(9, value.getStudentID());
        // Parameter 10 is the WHERE key and repeats getId(). A term whose id matches no row
        // updates nothing and raises no error.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insertSchoolTerm(final SchoolTerm schoolTerm) {
    // This Room check fails if a blocking DAO call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction. When it throws, the success mark is never
    // set, so endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      // The insert statement reports the new row's id, and this method returns it to the caller.
      long _result = __insertionAdapterOfSchoolTerm.insertAndReturnId(schoolTerm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSchoolTerm(final SchoolTerm schoolTerm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the term's id and runs the DELETE inside the open transaction.
      __deletionAdapterOfSchoolTerm.handle(schoolTerm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSchoolTerm(final SchoolTerm schoolTerm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all ten parameters and runs the UPDATE. A throw skips
      // setTransactionSuccessful, so the change is rolled back.
      __updateAdapterOfSchoolTerm.handle(schoolTerm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SchoolTerm> fetchSchoolTerms() {
    final String _sql = "SELECT * FROM school_terms";
    // The query has no parameters, so the pooled statement is acquired with zero argument slots.
    // The finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // With the false flag the cursor is not copied into memory, so it stays tied to the database
    // until closed. The null means the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The nine column positions are resolved by name once per query. A column that is missing
      // from the result throws right away instead of mapping the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfMealCost = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_cost");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // The list is sized to the row count. No matching rows gives an empty list, not null.
      final List<SchoolTerm> _result = new ArrayList<SchoolTerm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolTerm _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteId;
        // Nullable text columns are tested with isNull, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final long _tmpStartDateTimestamp;
        // The timestamps are read as longs and passed to the constructor unchanged, alongside the
        // text dates.
        _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final long _tmpEndDateTimestamp;
        _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final int _tmpMealCost;
        _tmpMealCost = _cursor.getInt(_cursorIndexOfMealCost);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final long _tmpStudentID;
        _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Constructor arguments follow the insert parameter order. Reordering SchoolTerm's
        // constructor would need the same change here and in the other two readers.
        _item = new SchoolTerm(_tmpId,_tmpRemoteId,_tmpStartDate,_tmpEndDate,_tmpStartDateTimestamp,_tmpEndDateTimestamp,_tmpMealCost,_tmpMenuName,_tmpStudentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if building a term throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SchoolTerm> fetchSchoolTermWithRemoteIDAndStudentID(final String remoteID,
      final long studentID) {
    // A row is returned only if both conditions hold. For example, remoteID "a" with studentID 3
    // skips a row with remote_id "a" and student_id 4.
    final String _sql = "SELECT * from school_terms where remote_id = ? AND student_id = ?";
    // Two argument slots are acquired, one for each ? in the SQL, and they are filled by index
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null remoteID is bound as SQL NULL, and remote_id = NULL is never true in SQL. Such a call
    // therefore returns an empty list whatever studentID is.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    _argIndex = 2;
    // The student id goes into slot 2, matching the second placeholder.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    // The cursor handling and row mapping that follow are the same as in fetchSchoolTerms.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfMealCost = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_cost");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<SchoolTerm> _result = new ArrayList<SchoolTerm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolTerm _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final long _tmpStartDateTimestamp;
        _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final long _tmpEndDateTimestamp;
        _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final int _tmpMealCost;
        _tmpMealCost = _cursor.getInt(_cursorIndexOfMealCost);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final long _tmpStudentID;
        _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        _item = new SchoolTerm(_tmpId,_tmpRemoteId,_tmpStartDate,_tmpEndDate,_tmpStartDateTimestamp,_tmpEndDateTimestamp,_tmpMealCost,_tmpMenuName,_tmpStudentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SchoolTerm> fetchTermsForStudent(final long studentID) {
    // Returns every term whose student_id equals the argument, with no ordering clause, so rows
    // come back in whatever order the database yields.
    final String _sql = "SELECT * from school_terms where student_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The long is bound directly into slot 1. An id with no terms gives an empty list.
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    // The same cursor flags apply as in the other readers: the cursor is live, uncopied and cannot
    // be cancelled, so it must be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
      final int _cursorIndexOfStartDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date_timestamp");
      final int _cursorIndexOfEndDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date_timestamp");
      final int _cursorIndexOfMealCost = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_cost");
      final int _cursorIndexOfMenuName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_name");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<SchoolTerm> _result = new ArrayList<SchoolTerm>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolTerm _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteId;
        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
          _tmpRemoteId = null;
        } else {
          _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final long _tmpStartDateTimestamp;
        _tmpStartDateTimestamp = _cursor.getLong(_cursorIndexOfStartDateTimestamp);
        final long _tmpEndDateTimestamp;
        _tmpEndDateTimestamp = _cursor.getLong(_cursorIndexOfEndDateTimestamp);
        final int _tmpMealCost;
        _tmpMealCost = _cursor.getInt(_cursorIndexOfMealCost);
        final String _tmpMenuName;
        if (_cursor.isNull(_cursorIndexOfMenuName)) {
          _tmpMenuName = null;
        } else {
          _tmpMenuName = _cursor.getString(_cursorIndexOfMenuName);
        }
        final long _tmpStudentID;
        _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Each row becomes a new SchoolTerm through the same positional constructor call used by
        // the other readers.
        _item = new SchoolTerm(_tmpId,_tmpRemoteId,_tmpStartDate,_tmpEndDate,_tmpStartDateTimestamp,_tmpEndDateTimestamp,_tmpMealCost,_tmpMenuName,_tmpStudentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here also run when a column lookup or row read throws, so a failed
      // fetch leaves no open cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
