/*
 * Stores and reads Parent records in the parents table through Room. Insert and update share
 * bindParent, which fills parameters 1 to 12 in the column order of both SQL strings; update then
 * adds the id as parameter 13 for its WHERE clause. Each write runs in its own transaction, which
 * commits only if the statement finishes. The two readers turn cursor rows into Parent objects
 * with readParent; fetchParent returns at most one row, and deleteAllParents empties the table.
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

import com.drabevex.grouped.groupedparent.data.model.Parent;

import java.lang.Long;
import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the parents table: the signed-in parent with its tokens and account totals.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParentDao_Impl implements ParentDao {
  // Database shared by all adapters, the shared delete statement and the queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Parent> __insertionAdapterOfParent;

  private final EntityDeletionOrUpdateAdapter<Parent> __deletionAdapterOfParent;

  private final EntityDeletionOrUpdateAdapter<Parent> __updateAdapterOfParent;

  // Reusable compiled DELETE for deleteAllParents; each use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllParents;

  public ParentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParent = new EntityInsertionAdapter<Parent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so the database assigns one; OR ABORT fails the
        // insert if a non-zero id already exists.
        return "INSERT OR ABORT INTO `parents` (`_id`,`remote_id`,`full_name`,`email`,`reimbursement_total`,`account_is_in_credit_for_amount`,`navigation_tutorial_completed`,`access_token`,`token_expiration_time`,`refresh_token`,`refresh_token_expiration_time`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Parent value) {
        bindParent(stmt, value);
      }
    };
    this.__deletionAdapterOfParent = new EntityDeletionOrUpdateAdapter<Parent>(__db) {
      @Override
      public String createQuery() {
        // Matches on _id alone; the rest of the Parent is ignored.
        return "DELETE FROM `parents` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Parent value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfParent = new EntityDeletionOrUpdateAdapter<Parent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `parents` SET `_id` = ?,`remote_id` = ?,`full_name` = ?,`email` = ?,`reimbursement_total` = ?,`account_is_in_credit_for_amount` = ?,`navigation_tutorial_completed` = ?,`access_token` = ?,`token_expiration_time` = ?,`refresh_token` = ?,`refresh_token_expiration_time` = ?,`last_updated` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Parent value) {
        // bindParent fills parameters 1 to 12 for the SET list, and parameter 13 is the WHERE id.
        // It equals parameter 1, so the key itself never changes.
        bindParent(stmt, value);
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllParents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM parents";
        return _query;
      }
    };
  }

  // Binds the 12 columns in the order the INSERT and UPDATE strings share, so reordering a column
  // in either string means reordering it here. Absent nullable strings and the two nullable Long
  // times go in as NULL, and the tutorial flag is stored as 1 or 0.
  private static void bindParent(SupportSQLiteStatement stmt, Parent value) {
    stmt.bindLong(1, value.getId());
    if (value.getRemoteId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getRemoteId());
    }
    if (value.getFullName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getFullName());
    }
    if (value.getEmail() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getEmail());
    }
    // reimbursement_total and account_is_in_credit_for_amount come from primitives and are bound
    // without a null check; readParent reads them back as int.
    stmt.bindLong(5, value.getReimbursementTotal());
    stmt.bindLong(6, value.getAccountInCreditForAmount());
    final int _tmp;
    _tmp = value.getNavigationTutorialCompleted() ? 1 : 0;
    stmt.bindLong(7, _tmp);
    if (value.getAccessToken() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getAccessToken());
    }
    // getTokenExpirationTime returns a Long that may be null; passing null to bindLong would unbox
    // it and throw, so a missing value gets bindNull instead.
    if (value.getTokenExpirationTime() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, value.getTokenExpirationTime());
    }
    if (value.getRefreshToken() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getRefreshToken());
    }
    if (value.getRefreshTokenExpirationTime() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.getRefreshTokenExpirationTime());
    }
    stmt.bindLong(12, value.getLastUpdated());
  }

  @Override
  public long insertParent(final Parent parent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new parent; if the insert throws, the transaction rolls back and
      // nothing is written.
      long _result = __insertionAdapterOfParent.insertAndReturnId(parent);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParent(final Parent parent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfParent.handle(parent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateParent(final Parent parent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfParent.handle(parent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllParents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // the next call can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllParents.acquire();
    __db.beginTransaction();
    try {
      // Removes every row with no condition; on an empty table it affects zero rows and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllParents.release(_stmt);
    }
  }

  @Override
  public List<Parent> fetchParents() {
    // Returns all parents in SQLite's order; an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM parents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Parent> _result = new ArrayList<Parent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readParent(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Parent fetchParent() {
    // limit 1 has no ORDER BY, so when there are several rows SQLite decides which one is
    // returned.
    final String _sql = "SELECT * FROM parents limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Parent _result;
      // moveToFirst is false on an empty table, so the result is null and callers must handle
      // that.
      if(_cursor.moveToFirst()) {
        _result = readParent(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a Parent from the cursor's current row, so the caller must position the cursor first.
  // Column indices are looked up by name on each call, and getColumnIndexOrThrow fails fast if a
  // column is missing from the result.
  private static Parent readParent(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
    final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
    final int _cursorIndexOfReimbursementTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "reimbursement_total");
    final int _cursorIndexOfAccountInCreditForAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "account_is_in_credit_for_amount");
    final int _cursorIndexOfNavigationTutorialCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "navigation_tutorial_completed");
    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
    final int _cursorIndexOfTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "token_expiration_time");
    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
    final int _cursorIndexOfRefreshTokenExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token_expiration_time");
    final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
    final long _tmpId;
    _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpRemoteId;
    _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
    final String _tmpFullName;
    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
    final String _tmpEmail;
    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
    final int _tmpReimbursementTotal;
    _tmpReimbursementTotal = _cursor.getInt(_cursorIndexOfReimbursementTotal);
    final int _tmpAccountInCreditForAmount;
    _tmpAccountInCreditForAmount = _cursor.getInt(_cursorIndexOfAccountInCreditForAmount);
    final boolean _tmpNavigationTutorialCompleted;
    final int _tmp;
    _tmp = _cursor.getInt(_cursorIndexOfNavigationTutorialCompleted);
    // Any non-zero stored value counts as completed: 1 gives true and 0 gives false, matching the
    // 1 or 0 that bindParent writes.
    _tmpNavigationTutorialCompleted = _tmp != 0;
    final String _tmpAccessToken;
    _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
    final Long _tmpTokenExpirationTime;
    // The expiration times are checked with isNull first, since getLong returns a primitive and
    // cannot express a missing value; a NULL column becomes a null Long.
    if (_cursor.isNull(_cursorIndexOfTokenExpirationTime)) {
      _tmpTokenExpirationTime = null;
    } else {
      _tmpTokenExpirationTime = _cursor.getLong(_cursorIndexOfTokenExpirationTime);
    }
    final String _tmpRefreshToken;
    _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
    final Long _tmpRefreshTokenExpirationTime;
    if (_cursor.isNull(_cursorIndexOfRefreshTokenExpirationTime)) {
      _tmpRefreshTokenExpirationTime = null;
    } else {
      _tmpRefreshTokenExpirationTime = _cursor.getLong(_cursorIndexOfRefreshTokenExpirationTime);
    }
    final long _tmpLastUpdated;
    _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
    return new Parent(_tmpId,_tmpRemoteId,_tmpFullName,_tmpEmail,_tmpReimbursementTotal,_tmpAccountInCreditForAmount,_tmpNavigationTutorialCompleted,_tmpAccessToken,_tmpTokenExpirationTime,_tmpRefreshToken,_tmpRefreshTokenExpirationTime,_tmpLastUpdated);
  }
}
