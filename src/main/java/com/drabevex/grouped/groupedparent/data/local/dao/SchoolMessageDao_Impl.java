/*
 * Stores, changes and reads SchoolMessage rows in the `school_messages` SQLite table through a
 * RoomDatabase. The constructor prepares four reusable statements against that one database:
 * insert, delete-by-key, full-row update and a bulk mark-as-read. Each write method runs its
 * statement inside a transaction that commits only if the statement returns without throwing. Each
 * read method runs a SELECT, looks up the fourteen column positions by name once, and turns every
 * cursor row into a new SchoolMessage. The LiveData variant keeps one query and re-runs it when
 * Room reports that `school_messages` has changed.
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

import com.drabevex.grouped.groupedparent.data.model.SchoolMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SchoolMessageDao; every operation goes through the single RoomDatabase passed to the
 * constructor, and the adapter and statement fields below are created once and reused for the life
 * of the instance.
 */
public final class SchoolMessageDao_Impl implements SchoolMessageDao {
  /**
   * Shared by all methods: transactions begin and end on it, and each adapter and statement is
   * created against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes every column of a SchoolMessage as a new row; the statement uses INSERT OR ABORT, so a
   * constraint conflict makes the insert throw rather than replace the row.
   */
  private final EntityInsertionAdapter<SchoolMessage> __insertionAdapterOfSchoolMessage;

  /**
   * Deletes the row whose `_id` matches the message's id; the other fields of the message play no
   * part.
   */
  private final EntityDeletionOrUpdateAdapter<SchoolMessage> __deletionAdapterOfSchoolMessage;

  /**
   * Rewrites every column of the row found by the message's id, under UPDATE OR ABORT.
   */
  private final EntityDeletionOrUpdateAdapter<SchoolMessage> __updateAdapterOfSchoolMessage;

  /**
   * Reusable statement that flags messages as read for one student; callers must acquire it and
   * then release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkSchoolMessagesAsRead;

  public SchoolMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchoolMessage = new EntityInsertionAdapter<SchoolMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a message whose id is still 0 goes in
        // without an explicit key, while any other id is written as given. The fourteen
        // placeholders must stay in the same order as the column list and the bind indexes below.
        return "INSERT OR ABORT INTO `school_messages` (`_id`,`remote_id`,`title`,`message`,`date_sent`,`date_sent_as_long`,`date_received_as_long`,`has_been_read`,`attachment_file_name`,`sent_by`,`message_type`,`related_activity_id_if_activity_message`,`count_associated_unread`,`student_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolMessage value) {
        // Slot 1 feeds the nullif, so an id of 0 here is what lets the database choose the key.
        stmt.bindLong(1, value.getId());
        // Each nullable string field is bound as SQL NULL when null and as text otherwise, so a
        // null reaches the column as NULL and is never passed to bindString.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getDateSent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateSent());
        }
        // Both timestamps are primitive longs and are bound directly with no null case.
        stmt.bindLong(6, value.getDateSentTimestamp());
        stmt.bindLong(7, value.getDateReceivedTimestamp());
        final int _tmp;
        // The boolean is stored as the integer 1 or 0; the readers below turn any nonzero value
        // back into true.
        _tmp = value.getHasBeenRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getAttachmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachmentName());
        }
        if (value.getSentBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSentBy());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessageType());
        }
        if (value.getActivityID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActivityID());
        }
        // Slots 13 and 14 end the column list: unread count, then the owning student's id.
        stmt.bindLong(13, value.getUnreadMessageCount());
        stmt.bindLong(14, value.getStudentID());
      }
    };
    this.__deletionAdapterOfSchoolMessage = new EntityDeletionOrUpdateAdapter<SchoolMessage>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the one row with this key; a message whose id matches no row deletes
        // nothing and does not throw.
        return "DELETE FROM `school_messages` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolMessage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSchoolMessage = new EntityDeletionOrUpdateAdapter<SchoolMessage>(__db) {
      @Override
      public String createQuery() {
        // Sets all fourteen columns, `_id` included, and finds the row by the fifteenth
        // placeholder, the same id, so the key itself does not change.
        return "UPDATE OR ABORT `school_messages` SET `_id` = ?,`remote_id` = ?,`title` = ?,`message` = ?,`date_sent` = ?,`date_sent_as_long` = ?,`date_received_as_long` = ?,`has_been_read` = ?,`attachment_file_name` = ?,`sent_by` = ?,`message_type` = ?,`related_activity_id_if_activity_message` = ?,`count_associated_unread` = ?,`student_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolMessage value) {
        // Slots 1 to 14 follow the same order and null rules as the insert adapter; only slot 15
        // is extra.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getDateSent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateSent());
        }
        stmt.bindLong(6, value.getDateSentTimestamp());
        stmt.bindLong(7, value.getDateReceivedTimestamp());
        final int _tmp;
        _tmp = value.getHasBeenRead() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getAttachmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachmentName());
        }
        if (value.getSentBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSentBy());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessageType());
        }
        if (value.getActivityID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActivityID());
        }
        stmt.bindLong(13, value.getUnreadMessageCount());
        stmt.bindLong(14, value.getStudentID());
        // The WHERE key is bound from the same getId() as slot 1. If no row has that id the update
        // changes nothing and does not raise an error.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfMarkSchoolMessagesAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is inclusive and limited to one student. For example, readTime 1000 marks rows
        // received at 999 and 1000 but leaves 1001 unread, and leaves other students' rows alone.
        final String _query = "UPDATE school_messages SET has_been_read = 1 WHERE date_received_as_long <= ? AND student_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id the database reports for the new row, taken from insertAndReturnId.
   */
  @Override
  public long insertSchoolMessage(final SchoolMessage schoolMessage) {
    // Room's guard against running this blocking call inside a transaction that is suspended on a
    // coroutine.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSchoolMessage.insertAndReturnId(schoolMessage);
      // The transaction is marked successful only after the insert returns, so if the insert
      // throws, endTransaction in the finally block rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by id inside its own transaction; the count of deleted rows from handle is not
   * returned to the caller.
   */
  @Override
  public void deleteSchoolMessage(final SchoolMessage schoolMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the message's id and runs the DELETE prepared in the constructor.
      __deletionAdapterOfSchoolMessage.handle(schoolMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes all fields of the message over the stored row with the same id, inside its own
   * transaction. The number of rows changed is discarded, so a missing row cannot be seen from the
   * return value.
   */
  @Override
  public void updateSchoolMessage(final SchoolMessage schoolMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds fifteen values (fourteen columns plus the WHERE key) and runs the UPDATE.
      __updateAdapterOfSchoolMessage.handle(schoolMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks as read every message for localStudentId whose received time is at or before readTime.
   * It uses the shared statement, so acquire and release must stay paired.
   */
  @Override
  public void markSchoolMessagesAsRead(final long readTime, final long localStudentId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared prepared statement, so the release in the finally block is what
    // returns it for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSchoolMessagesAsRead.acquire();
    int _argIndex = 1;
    // Parameters are bound in SQL order: received-time bound first, student id second.
    _stmt.bindLong(_argIndex, readTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localStudentId);
    __db.beginTransaction();
    try {
      // Runs the UPDATE; the count of rows it changed is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and runs even if the update threw, so the shared
      // statement is always returned.
      __preparedStmtOfMarkSchoolMessagesAsRead.release(_stmt);
    }
  }

  /**
   * Reads every row of the table with no student filter and no ORDER BY, so the order of the list
   * is whatever SQLite returns. An empty table gives an empty list, never null.
   */
  @Override
  public List<SchoolMessage> fetchSchoolMessages() {
    final String _sql = "SELECT * FROM school_messages";
    // Takes a pooled query object with zero bind arguments; it is given back by the release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per query, not once per row; a missing column
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_file_name");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "related_activity_id_if_activity_message");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count_associated_unread");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      // The list is sized to the row count up front, so it does not need to grow while rows are
      // added.
      final List<SchoolMessage> _result = new ArrayList<SchoolMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpDateSent;
        _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final boolean _tmpHasBeenRead;
        final int _tmp;
        // The flag is stored as an integer; any nonzero value reads back as true, and only 0 reads
        // back as false.
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        _tmpHasBeenRead = _tmp != 0;
        final String _tmpAttachmentName;
        _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
        final String _tmpSentBy;
        _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpActivityID;
        _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final long _tmpStudentID;
        _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        // Arguments are passed by position, so their order must match the SchoolMessage
        // constructor exactly. Swapping two values of the same type would still compile.
        _item = new SchoolMessage(_tmpId,_tmpRemoteID,_tmpTitle,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpHasBeenRead,_tmpAttachmentName,_tmpSentBy,_tmpMessageType,_tmpActivityID,_tmpUnreadMessageCount,_tmpStudentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows for one student whose remote_id equals remoteID; the list can have any number
   * of entries, zero included.
   */
  @Override
  public List<SchoolMessage> fetchSchoolMessagesWithRemoteIDAndStudentID(final String remoteID,
      final long studentID) {
    // With remoteID null the comparison `remote_id = NULL` is never true in SQL, so a null
    // argument returns an empty list even for rows whose remote_id is NULL.
    final String _sql = "SELECT * from school_messages where remote_id = ? AND student_id = ?";
    // Pooled query with two bind slots, matching the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null remoteID is bound as SQL NULL, because bindString is not given null here.
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, studentID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups and row mapping below are the same as in fetchSchoolMessages.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_file_name");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "related_activity_id_if_activity_message");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count_associated_unread");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<SchoolMessage> _result = new ArrayList<SchoolMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpDateSent;
        _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final boolean _tmpHasBeenRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        _tmpHasBeenRead = _tmp != 0;
        final String _tmpAttachmentName;
        _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
        final String _tmpSentBy;
        _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpActivityID;
        _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final long _tmpStudentID;
        _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        _item = new SchoolMessage(_tmpId,_tmpRemoteID,_tmpTitle,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpHasBeenRead,_tmpAttachmentName,_tmpSentBy,_tmpMessageType,_tmpActivityID,_tmpUnreadMessageCount,_tmpStudentID);
        _result.add(_item);
      }
      // Holds one entry per matching row, in no declared order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one student's messages sorted by sent time, oldest first.
   */
  @Override
  public List<SchoolMessage> fetchSchoolMessagesForStudentAsc(final long studentLocalID) {
    // The sort uses the numeric `date_sent_as_long`, not the `date_sent` text. Rows with equal
    // timestamps have no defined order between them.
    final String _sql = "SELECT * from school_messages where student_id = ? order by date_sent_as_long ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is the student's local id.
    _statement.bindLong(_argIndex, studentLocalID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Mapping is the same as in the other readers; only the WHERE clause and the ORDER BY
      // differ.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_file_name");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "related_activity_id_if_activity_message");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count_associated_unread");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<SchoolMessage> _result = new ArrayList<SchoolMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpDateSent;
        _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final boolean _tmpHasBeenRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        _tmpHasBeenRead = _tmp != 0;
        final String _tmpAttachmentName;
        _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
        final String _tmpSentBy;
        _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpActivityID;
        _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final long _tmpStudentID;
        _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        _item = new SchoolMessage(_tmpId,_tmpRemoteID,_tmpTitle,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpHasBeenRead,_tmpAttachmentName,_tmpSentBy,_tmpMessageType,_tmpActivityID,_tmpUnreadMessageCount,_tmpStudentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the ascending reader but newest first.
   */
  @Override
  public List<SchoolMessage> fetchSchoolMessagesForStudentDesc(final long studentLocalID) {
    // DESC on the numeric sent time; ties are still left unordered.
    final String _sql = "SELECT * from school_messages where student_id = ? order by date_sent_as_long DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The student's local id is bound to the only placeholder.
    _statement.bindLong(_argIndex, studentLocalID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column resolution and per-row mapping as the ascending variant.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
      final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
      final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
      final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
      final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_file_name");
      final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
      final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "related_activity_id_if_activity_message");
      final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count_associated_unread");
      final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
      final List<SchoolMessage> _result = new ArrayList<SchoolMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolMessage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        final String _tmpDateSent;
        _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
        final long _tmpDateSentTimestamp;
        _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
        final long _tmpDateReceivedTimestamp;
        _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
        final boolean _tmpHasBeenRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
        _tmpHasBeenRead = _tmp != 0;
        final String _tmpAttachmentName;
        _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
        final String _tmpSentBy;
        _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        final String _tmpActivityID;
        _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
        final int _tmpUnreadMessageCount;
        _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
        final long _tmpStudentID;
        _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
        _item = new SchoolMessage(_tmpId,_tmpRemoteID,_tmpTitle,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpHasBeenRead,_tmpAttachmentName,_tmpSentBy,_tmpMessageType,_tmpActivityID,_tmpUnreadMessageCount,_tmpStudentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that re-runs the full-table query whenever the invalidation tracker reports
   * a write to `school_messages` while the LiveData is observed.
   */
  @Override
  public LiveData<List<SchoolMessage>> fetchSchoolMessagesLD() {
    final String _sql = "SELECT * FROM school_messages";
    // A single pooled query is kept for the life of the LiveData, because call() may run many
    // times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the listed table trigger a reload. The false flag means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"school_messages"}, false, new Callable<List<SchoolMessage>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<SchoolMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Mapping matches fetchSchoolMessages field for field, so any change to the entity's
          // columns must be made in every reader.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
          final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
          final int _cursorIndexOfDateReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_received_as_long");
          final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
          final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_file_name");
          final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "related_activity_id_if_activity_message");
          final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count_associated_unread");
          final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
          // A new list is built on every run, so a list that an observer already holds is never
          // changed afterwards.
          final List<SchoolMessage> _result = new ArrayList<SchoolMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SchoolMessage _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRemoteID;
            _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpDateSent;
            _tmpDateSent = _cursor.getString(_cursorIndexOfDateSent);
            final long _tmpDateSentTimestamp;
            _tmpDateSentTimestamp = _cursor.getLong(_cursorIndexOfDateSentTimestamp);
            final long _tmpDateReceivedTimestamp;
            _tmpDateReceivedTimestamp = _cursor.getLong(_cursorIndexOfDateReceivedTimestamp);
            final boolean _tmpHasBeenRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
            _tmpHasBeenRead = _tmp != 0;
            final String _tmpAttachmentName;
            _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
            final String _tmpSentBy;
            _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            final String _tmpActivityID;
            _tmpActivityID = _cursor.getString(_cursorIndexOfActivityID);
            final int _tmpUnreadMessageCount;
            _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
            final long _tmpStudentID;
            _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
            _item = new SchoolMessage(_tmpId,_tmpRemoteID,_tmpTitle,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpDateReceivedTimestamp,_tmpHasBeenRead,_tmpAttachmentName,_tmpSentBy,_tmpMessageType,_tmpActivityID,_tmpUnreadMessageCount,_tmpStudentID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query is kept for the next reload and is released
          // in finalize.
          _cursor.close();
        }
      }
    });
  }
}
