/*
 * Stores and reads sync bookkeeping rows in the sync_status table through Room. The constructor
 * builds adapters and shared statements once, and each call reuses them. Whole-entity insert,
 * update and delete go through the adapters and match rows by _id. The four single-column setters
 * run UPDATE statements with no WHERE clause, so they change every row in the table. Each write
 * runs in its own transaction that commits only if the statement completes, and fetchSyncStatus
 * maps every row back into a SyncStatus, reading booleans stored as 0 and 1.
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

import com.drabevex.grouped.groupedparent.data.model.SyncStatus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncStatusDao_Impl implements SyncStatusDao {
  // All adapters and statements below are bound to this database, and every transaction in this
  // class begins and ends on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SyncStatus> __insertionAdapterOfSyncStatus;

  private final EntityDeletionOrUpdateAdapter<SyncStatus> __deletionAdapterOfSyncStatus;

  private final EntityDeletionOrUpdateAdapter<SyncStatus> __updateAdapterOfSyncStatus;

  // Each shared statement compiles its SQL once and is handed out by acquire and returned by
  // release; every method releases in a finally block so the cached statement stays available to
  // later calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncNeeded;

  private final SharedSQLiteStatement __preparedStmtOfSetSyncInProgress;

  private final SharedSQLiteStatement __preparedStmtOfSetSyncInProgressOnly;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLatestSyncTime;

  public SyncStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncStatus = new EntityInsertionAdapter<SyncStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL before the insert, so an entity with id 0 is not
        // stored with 0 as its key.
        return "INSERT OR ABORT INTO `sync_status` (`_id`,`last_synced`,`sync_needed`,`sync_in_progress`,`sync_in_progress_timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncStatus value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLastSyncedTimestamp());
        final int _tmp;
        // Booleans are stored as integers, with true bound as 1 and false as 0; fetchSyncStatus
        // reads any non-zero value back as true.
        _tmp = value.getSyncNeeded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSyncInProgress() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getSyncInProgressTimestamp());
      }
    };
    this.__deletionAdapterOfSyncStatus = new EntityDeletionOrUpdateAdapter<SyncStatus>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the row is deleted even if the entity's other fields differ
        // from what is stored, and an id with no matching row deletes nothing.
        return "DELETE FROM `sync_status` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncStatus value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSyncStatus = new EntityDeletionOrUpdateAdapter<SyncStatus>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sync_status` SET `_id` = ?,`last_synced` = ?,`sync_needed` = ?,`sync_in_progress` = ?,`sync_in_progress_timestamp` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncStatus value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLastSyncedTimestamp());
        final int _tmp;
        _tmp = value.getSyncNeeded() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSyncInProgress() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getSyncInProgressTimestamp());
        // The id is bound twice: position 1 rewrites _id to the same value and position 6 selects
        // the row. An entity whose id is not in the table therefore changes nothing.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSyncNeeded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row gets the same sync_needed value, however many rows the
        // table holds.
        final String _query = "UPDATE sync_status SET sync_needed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncInProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns change together on every row, so the flag and its timestamp are written by
        // one statement and cannot drift apart within a call.
        final String _query = "UPDATE sync_status SET sync_in_progress = ?, sync_in_progress_timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncInProgressOnly = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the two-column statement, this leaves sync_in_progress_timestamp as it was.
        final String _query = "UPDATE sync_status SET sync_in_progress = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLatestSyncTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sync_status SET last_synced = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertStatusRecord(final SyncStatus syncStatus) {
    // Refuses to run as a blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. If OR ABORT hits a constraint conflict, the exception
      // skips setTransactionSuccessful and endTransaction in the finally block rolls the insert
      // back.
      long _result = __insertionAdapterOfSyncStatus.insertAndReturnId(syncStatus);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSyncStatus(final SyncStatus syncStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSyncStatus.handle(syncStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncStatus(final SyncStatus syncStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncStatus.handle(syncStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncNeeded(final boolean required) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins, and it is released only
    // after the transaction ends, even if execution throws. For example, required = true binds 1
    // and false binds 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncNeeded.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = required ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSyncNeeded.release(_stmt);
    }
  }

  @Override
  public void setSyncInProgress(final boolean inProgress, final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncInProgress.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = inProgress ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The second placeholder takes the timestamp. For example, setSyncInProgress(true, 500) sets
    // sync_in_progress to 1 and sync_in_progress_timestamp to 500 on every row.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSyncInProgress.release(_stmt);
    }
  }

  @Override
  public void setSyncInProgress(final boolean inProgress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncInProgressOnly.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = inProgress ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSyncInProgressOnly.release(_stmt);
    }
  }

  @Override
  public void updateLatestSyncTime(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLatestSyncTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLatestSyncTime.release(_stmt);
    }
  }

  @Override
  public List<SyncStatus> fetchSyncStatus() {
    final String _sql = "SELECT * FROM sync_status";
    // Borrows a pooled query object with zero arguments, which is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws
      // instead of letting the wrong field be read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfLastSyncedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_synced");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_needed");
      final int _cursorIndexOfSyncInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_in_progress");
      final int _cursorIndexOfSyncInProgressTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_in_progress_timestamp");
      // Sized from the row count. An empty table yields an empty list, not null.
      final List<SyncStatus> _result = new ArrayList<SyncStatus>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SyncStatus _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpLastSyncedTimestamp;
        _tmpLastSyncedTimestamp = _cursor.getLong(_cursorIndexOfLastSyncedTimestamp);
        final boolean _tmpSyncNeeded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncNeeded);
        _tmpSyncNeeded = _tmp != 0;
        final boolean _tmpSyncInProgress;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncInProgress);
        _tmpSyncInProgress = _tmp_1 != 0;
        final long _tmpSyncInProgressTimestamp;
        _tmpSyncInProgressTimestamp = _cursor.getLong(_cursorIndexOfSyncInProgressTimestamp);
        _item = new SyncStatus(_tmpId,_tmpLastSyncedTimestamp,_tmpSyncNeeded,_tmpSyncInProgress,_tmpSyncInProgressTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
