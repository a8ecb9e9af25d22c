/*
 * Stores, changes and reads ActivityMessage rows in the activity_messages SQLite table through an
 * Android Room database. The constructor builds the write statements once. Entity adapters bind
 * all twelve columns of one message for insert and update, or only its _id for delete, while two
 * shared statements handle the bulk delete and the read-marking for one activity_id. Each write
 * runs inside its own transaction, which commits only if the statement finishes without throwing.
 * Each read runs a query, looks up every column index once, then turns each cursor row into a new
 * ActivityMessage, mapping SQL NULL text to null and 0/1 flags to booleans.
 */
package com.drabevex.grouped.groupedparent.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevex.grouped.groupedparent.data.model.ActivityMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ActivityMessageDao on top of one RoomDatabase. All adapters and shared statements
 * below are bound to that database and built once per instance, so reusing one instance avoids
 * rebuilding them on every call.
 */
@SuppressWarnings("unchecked")
public final class ActivityMessageDao_Impl implements ActivityMessageDao {
  /**
   * Database that every method runs against; it supplies the transactions, the query helper and
   * the invalidation tracker used by the LiveData read.
   */
  private final RoomDatabase __db;

  /**
   * Binds a whole message into the INSERT statement; the column order in its SQL must match bind
   * indices 1 to 12.
   */
  private final EntityInsertionAdapter<ActivityMessage> __insertionAdapterOfActivityMessage;

  /**
   * Deletes by primary key only, so every other field of the passed message is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityMessage> __deletionAdapterOfActivityMessage;

  /**
   * Rewrites all twelve columns of the row whose _id equals the message's id.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityMessage> __updateAdapterOfActivityMessage;

  /**
   * Shared statement that removes every message with one activity_id; it is acquired before
   * binding and released after use so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesForActivityWithId;

  /**
   * Shared statement that flags one activity's messages as read up to a received-time cutoff.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkActivityMessagesAsRead;

  /**
   * Every adapter and shared statement is built against the same database, so all methods share
   * its transactions.
   */
  public ActivityMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityMessage = new EntityInsertionAdapter<ActivityMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a message with no id yet does not store 0 as
        // its _id. OR ABORT makes a constraint conflict fail the statement instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `activity_messages` (`_id`,`remote_id`,`message`,`date_sent`,`date_sent_as_long`,`date_received_as_long`,`sent_by`,`responding_to`,`sent_by_id`,`has_been_read`,`is_group_message`,`activity_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMessage value) {
        // Index 1 feeds the nullif placeholder above, so binding an id of 0 here produces a NULL
        // key.
        stmt.bindLong(1, value.getId());
        // Each nullable text column is bound as SQL NULL when its getter returns null, because
        // Android's bindString throws on a null string.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getDateSent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateSent());
        }
        // The two timestamps are bound directly with bindLong, with no null check.
        stmt.bindLong(5, value.getDateSentTimestamp());
        stmt.bindLong(6, value.getDateReceivedTimestamp());
        if (value.getSentBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSentBy());
        }
        if (value.getRespondingTo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRespondingTo());
        }
        if (value.getSentByID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSentByID());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the
        // readers below map any nonzero value back to true.
        _tmp = value.getHasBeenRead() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isGroupMessage() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // activity_id links the message to its activity and is the key used by the bulk delete,
        // the read-marking update and two of the queries.
        stmt.bindLong(12, value.getActivityID());
      }
    };
    this.__deletionAdapterOfActivityMessage = new EntityDeletionOrUpdateAdapter<ActivityMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `activity_messages` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMessage value) {
        // Only the primary key is bound; an id that matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfActivityMessage = new EntityDeletionOrUpdateAdapter<ActivityMessage>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause adds a thirteenth placeholder, so the id is bound twice: once to set
        // _id and once to find the row. The row keeps its key because both slots hold the same
        // value.
        return "UPDATE OR ABORT `activity_messages` SET `_id` = ?,`remote_id` = ?,`message` = ?,`date_sent` = ?,`date_sent_as_long` = ?,`date_received_as_long` = ?,`sent_by` = ?,`responding_to` = ?,`sent_by_id` = ?,`has_been_read` = ?,`is_group_message` = ?,`activity_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityMessage value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getDateSent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateSent());
        }
        stmt.bindLong(5, value.getDateSentTimestamp());
        stmt.bindLong(6, value.getDateReceivedTimestamp());
        if (value.getSentBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSentBy());
        }
        if (value.getRespondingTo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRespondingTo());
        }
        if (value.getSentByID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSentByID());
        }
        final int _tmp;
        _tmp = value.getHasBeenRead() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isGroupMessage() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.getActivityID());
        // Binds the lookup key for the WHERE clause; if no row has this id, nothing changes.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteMessagesForActivityWithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One statement deletes any number of rows; an activity with no messages simply affects
        // zero rows.
        final String _query = "DELETE FROM activity_messages WHERE activity_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkActivityMessagesAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every message of the activity received at or before the cutoff. For example, with
        // a cutoff of 1000, messages received at 900 and 1000 become read while one received at
        // 1100 stays unread.
        final String _query = "UPDATE activity_messages SET has_been_read = 1 WHERE date_received_as_long <= ? AND activity_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertActivityMessage(final ActivityMessage activityMessage) {
    // Fails fast when the database is inside a suspending transaction, so this blocking write
    // never starts within one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row. With OR ABORT, a conflict throws here,
      // setTransactionSuccessful is skipped, and the finally block rolls the transaction back.
      long _result = __insertionAdapterOfActivityMessage.insertAndReturnId(activityMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first; otherwise it rolls
      // back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteActivityMessage(final ActivityMessage activityMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the DELETE, but its affected-row count is discarded, so callers
      // cannot tell whether a row matched.
      __deletionAdapterOfActivityMessage.handle(activityMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateActivityMessage(final ActivityMessage activityMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same transaction pattern as the delete, so a failure in the update leaves the
      // table unchanged.
      __updateAdapterOfActivityMessage.handle(activityMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessagesForActivityWithId(final long activityID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins; its only argument
    // is the activity id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesForActivityWithId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activityID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the statement returns for reuse even when
      // the delete throws.
      __preparedStmtOfDeleteMessagesForActivityWithId.release(_stmt);
    }
  }

  @Override
  public void markActivityMessagesAsRead(final long readTime, final long activityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkActivityMessagesAsRead.acquire();
    int _argIndex = 1;
    // Arguments follow the placeholder order in the SQL: the read cutoff first, then the activity
    // id. Swapping them would compare received times against the activity id.
    _stmt.bindLong(_argIndex, readTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, activityId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkActivityMessagesAsRead.release(_stmt);
    }
  }

  @Override
  public List<ActivityMessage> fetchActivityMessages() {
    // There is no ORDER BY, so rows come back in whatever order SQLite produces.
    final String _sql = "SELECT * FROM activity_messages";
    // Acquires a pooled query object with zero arguments; the finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // the result set lacks a named column, so these names must match the table's columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfRespondingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "responding_to");
      final int _cursorIndexOfSentByID = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by_id");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfGroupMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_message");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // The list is presized to the row count, so an empty table yields an empty list rather than
      // null.
      final List<ActivityMessage> _result = new ArrayList<ActivityMessage>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited once and an empty cursor skips the loop.
      while(_cursor.moveToNext()) {
        final ActivityMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        // Each text column is checked with isNull first, so a stored NULL comes back as a null
        // field.
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpDateSent;
        if (_cursor.isNull(_cursorIndexOfDateSent)) {
          _tmpDateSent = null;
        } else {
          _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        }
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final String _tmpSentBy;
        if (_cursor.isNull(_cursorIndexOfSentBy)) {
          _tmpSentBy = null;
        } else {
          _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        }
        final String _tmpRespondingTo;
        if (_cursor.isNull(_cursorIndexOfRespondingTo)) {
          _tmpRespondingTo = null;
        } else {
          _tmpRespondingTo = _cursor.getString(_cursorIndexOfRespondingTo);
        }
        final String _tmpSentByID;
        if (_cursor.isNull(_cursorIndexOfSentByID)) {
          _tmpSentByID = null;
        } else {
          _tmpSentByID = _cursor.getString(_cursorIndexOfSentByID);
        }
        final boolean _tmpHasBeenRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        // Any nonzero value reads as true, matching the 1/0 written by the adapters.
        _tmpHasBeenRead = _tmp != 0;
        final boolean _tmpGroupMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupMessage);
        _tmpGroupMessage = _tmp_1 != 0;
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        // Each row builds a fresh ActivityMessage whose constructor arguments follow the column
        // order of the insert statement.
        _item = new ActivityMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpSentBy,_tmpRespondingTo,_tmpSentByID,_tmpHasBeenRead,_tmpGroupMessage,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ActivityMessage>> fetchActivityMessagesLD() {
    final String _sql = "SELECT * FROM activity_messages";
    // Unlike the one-shot reads, this query object lives as long as the LiveData, because the
    // callable may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable whenever Room's invalidation tracker sees a change to
    // activity_messages; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"activity_messages"}, false, new Callable<List<ActivityMessage>>() {
      @Override
      public List<ActivityMessage> call() throws Exception {
        // Runs on every refresh; the cursor is closed after each run, but the query object is
        // kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
          final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
          final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
          final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
          final int _cursorIndexOfRespondingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "responding_to");
          final int _cursorIndexOfSentByID = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by_id");
          final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
          final int _cursorIndexOfGroupMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_message");
          final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          // Each refresh builds a new list, so observers receive a new list object each time
          // instead of a changed one.
          final List<ActivityMessage> _result = new ArrayList<ActivityMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivityMessage _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRemoteID;
            if (_cursor.isNull(_cursorIndexOfRemoteID)) {
              _tmpRemoteID = null;
            } else {
              _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpDateSent;
            if (_cursor.isNull(_cursorIndexOfDateSent)) {
              _tmpDateSent = null;
            } else {
              _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
            }
            final long _tmpDateSentTimestamp;
            _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
            final long _tmpDateReceivedTimestamp;
            _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
            final String _tmpSentBy;
            if (_cursor.isNull(_cursorIndexOfSentBy)) {
              _tmpSentBy = null;
            } else {
              _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
            }
            final String _tmpRespondingTo;
            if (_cursor.isNull(_cursorIndexOfRespondingTo)) {
              _tmpRespondingTo = null;
            } else {
              _tmpRespondingTo = _cursor.getString(_cursorIndexOfRespondingTo);
            }
            final String _tmpSentByID;
            if (_cursor.isNull(_cursorIndexOfSentByID)) {
              _tmpSentByID = null;
            } else {
              _tmpSentByID = _cursor.getString(_cursorIndexOfSentByID);
            }
            final boolean _tmpHasBeenRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
            _tmpHasBeenRead = _tmp != 0;
            final boolean _tmpGroupMessage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGroupMessage);
            _tmpGroupMessage = _tmp_1 != 0;
            final long _tmpActivityID;
            _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
            _item = new ActivityMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpSentBy,_tmpRespondingTo,_tmpSentByID,_tmpHasBeenRead,_tmpGroupMessage,_tmpActivityID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the garbage collector finalizes this callable
      // object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ActivityMessage> fetchActivityMessageWithRemoteID(final String remoteID) {
    // Matches remote_id with SQL equality. Because NULL = NULL is not true in SQL, passing null
    // binds NULL and returns an empty list.
    final String _sql = "SELECT * from activity_messages where remote_id = ?";
    // Reserves a single argument slot for the remote id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfRespondingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "responding_to");
      final int _cursorIndexOfSentByID = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by_id");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfGroupMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_message");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      // The query does not limit the match to one row, so several messages sharing a remote id all
      // appear, and an id that matches nothing gives an empty list.
      final List<ActivityMessage> _result = new ArrayList<ActivityMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpDateSent;
        if (_cursor.isNull(_cursorIndexOfDateSent)) {
          _tmpDateSent = null;
        } else {
          _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        }
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final String _tmpSentBy;
        if (_cursor.isNull(_cursorIndexOfSentBy)) {
          _tmpSentBy = null;
        } else {
          _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        }
        final String _tmpRespondingTo;
        if (_cursor.isNull(_cursorIndexOfRespondingTo)) {
          _tmpRespondingTo = null;
        } else {
          _tmpRespondingTo = _cursor.getString(_cursorIndexOfRespondingTo);
        }
        final String _tmpSentByID;
        if (_cursor.isNull(_cursorIndexOfSentByID)) {
          _tmpSentByID = null;
        } else {
          _tmpSentByID = _cursor.getString(_cursorIndexOfSentByID);
        }
        final boolean _tmpHasBeenRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        _tmpHasBeenRead = _tmp != 0;
        final boolean _tmpGroupMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupMessage);
        _tmpGroupMessage = _tmp_1 != 0;
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        _item = new ActivityMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpSentBy,_tmpRespondingTo,_tmpSentByID,_tmpHasBeenRead,_tmpGroupMessage,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityMessage> fetchActivityMessageWithActivityID(final long activityID) {
    // Sorted by the numeric send time, so the oldest message comes first; messages with equal
    // times have no fixed relative order.
    final String _sql = "SELECT * from activity_messages where activity_id = ? ORDER BY date_sent_as_long ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The activity id is a primitive long, so it is always bound as a number and never as NULL.
    _statement.bindLong(_argIndex, activityID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfRespondingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "responding_to");
      final int _cursorIndexOfSentByID = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by_id");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfGroupMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_message");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final List<ActivityMessage> _result = new ArrayList<ActivityMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpDateSent;
        if (_cursor.isNull(_cursorIndexOfDateSent)) {
          _tmpDateSent = null;
        } else {
          _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        }
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final String _tmpSentBy;
        if (_cursor.isNull(_cursorIndexOfSentBy)) {
          _tmpSentBy = null;
        } else {
          _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        }
        final String _tmpRespondingTo;
        if (_cursor.isNull(_cursorIndexOfRespondingTo)) {
          _tmpRespondingTo = null;
        } else {
          _tmpRespondingTo = _cursor.getString(_cursorIndexOfRespondingTo);
        }
        final String _tmpSentByID;
        if (_cursor.isNull(_cursorIndexOfSentByID)) {
          _tmpSentByID = null;
        } else {
          _tmpSentByID = _cursor.getString(_cursorIndexOfSentByID);
        }
        final boolean _tmpHasBeenRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        _tmpHasBeenRead = _tmp != 0;
        final boolean _tmpGroupMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupMessage);
        _tmpGroupMessage = _tmp_1 != 0;
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        _item = new ActivityMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpSentBy,_tmpRespondingTo,_tmpSentByID,_tmpHasBeenRead,_tmpGroupMessage,_tmpActivityID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActivityMessage> getUnreadMessagesForActivity(final long activityID) {
    // has_been_read = 0 matches rows stored with a false flag. Rows set by
    // markActivityMessagesAsRead hold 1 and drop out of this list.
    final String _sql = "SELECT * from activity_messages where activity_id = ? and has_been_read = 0 ORDER BY date_sent_as_long ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfRespondingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "responding_to");
      final int _cursorIndexOfSentByID = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by_id");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfGroupMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group_message");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
      final List<ActivityMessage> _result = new ArrayList<ActivityMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpDateSent;
        if (_cursor.isNull(_cursorIndexOfDateSent)) {
          _tmpDateSent = null;
        } else {
          _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        }
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final String _tmpSentBy;
        if (_cursor.isNull(_cursorIndexOfSentBy)) {
          _tmpSentBy = null;
        } else {
          _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        }
        final String _tmpRespondingTo;
        if (_cursor.isNull(_cursorIndexOfRespondingTo)) {
          _tmpRespondingTo = null;
        } else {
          _tmpRespondingTo = _cursor.getString(_cursorIndexOfRespondingTo);
        }
        final String _tmpSentByID;
        if (_cursor.isNull(_cursorIndexOfSentByID)) {
          _tmpSentByID = null;
        } else {
          _tmpSentByID = _cursor.getString(_cursorIndexOfSentByID);
        }
        final boolean _tmpHasBeenRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        _tmpHasBeenRead = _tmp != 0;
        final boolean _tmpGroupMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGroupMessage);
        _tmpGroupMessage = _tmp_1 != 0;
        final long _tmpActivityID;
        _tmpActivityID = _cursor.getLong(_cursorIndexOfActivityID);
        _item = new ActivityMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpSentBy,_tmpRespondingTo,_tmpSentByID,_tmpHasBeenRead,_tmpGroupMessage,_tmpActivityID);
        _result.add(_item);
      }
      // The list is empty when every message of the activity has been read or the activity has no
      // messages.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
