/*
 * Maps MealMessage objects to rows of the meal_messages table and back, working against one
 * RoomDatabase passed in at construction. The constructor builds three reusable statement adapters
 * for insert, delete and update, and all three share that database. Each write method wraps one
 * adapter call in its own transaction and commits only if the call returns normally. Each of the
 * three read methods binds its arguments to a pooled query, runs it and looks up column positions
 * once. It then turns every cursor row into a new MealMessage, kept in cursor order.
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

import com.drabevex.grouped.groupedparent.data.model.MealMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MealMessageDao_Impl implements MealMessageDao {
    // The single database that every adapter and query in this class runs against; the write
    // methods begin and end their transactions on it.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by insertMealMessage; binds all seven columns in
    // the column order of its SQL.
    private final EntityInsertionAdapter<MealMessage> __insertionAdapterOfMealMessage;

    // Finds rows by _id only, so the other fields of the passed object have no effect on which row
    // is removed.
    private final EntityDeletionOrUpdateAdapter<MealMessage> __deletionAdapterOfMealMessage;

    // Rewrites every column of the row whose _id equals the object's id.
    private final EntityDeletionOrUpdateAdapter<MealMessage> __updateAdapterOfMealMessage;

    public MealMessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMealMessage = new EntityInsertionAdapter<MealMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so an unsaved object with id 0 does not
                // try to claim key 0, while an id of 5 is written as 5. OR ABORT makes a conflict
                // fail the statement with an exception instead of replacing the existing row.
                return "INSERT OR ABORT INTO `meal_messages` (`_id`,`remote_id`,`message`,`date_sent`,`date_sent_as_long`,`has_been_read`,`student_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MealMessage value) {
                // Parameter positions follow the column list in the SQL: 1 is _id and 7 is
                // student_id. Reordering either side silently mismatches columns.
                stmt.bindLong(1, value.getId());
                // Null strings go through bindNull, so the column stores SQL NULL and reads back
                // as Java null.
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
                final int _tmp;
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // turn any nonzero value back into true.
                _tmp = value.getHasBeenRead() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                stmt.bindLong(7, value.getStudentID());
            }
        };
        this.__deletionAdapterOfMealMessage = new EntityDeletionOrUpdateAdapter<MealMessage>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `meal_messages` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MealMessage value) {
                // Only the key is bound. A row with no matching _id leaves the table unchanged and
                // raises no error.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfMealMessage = new EntityDeletionOrUpdateAdapter<MealMessage>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `meal_messages` SET `_id` = ?,`remote_id` = ?,`message` = ?,`date_sent` = ?,`date_sent_as_long` = ?,`has_been_read` = ?,`student_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MealMessage value) {
                // The id is bound twice: at position 1 as the new _id value and at position 8 in
                // the WHERE clause, so the row keeps the id it was found by.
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
                final int _tmp;
                _tmp = value.getHasBeenRead() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                stmt.bindLong(7, value.getStudentID());
                stmt.bindLong(8, value.getId());
            }
        };
    }

    @Override
    public long insertMealMessage(final MealMessage mealMessage) {
        // Keeps this blocking call from running inside a suspending transaction on the same
        // database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id of the new row. If the insert aborts, the exception skips
            // setTransactionSuccessful, and endTransaction in the finally block rolls the
            // transaction back.
            long _result = this.__insertionAdapterOfMealMessage.insertAndReturnId(mealMessage);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteMealMessage(final MealMessage studentData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the DELETE for this one object. Its count of affected rows is dropped,
            // so callers cannot tell whether anything was removed.
            this.__deletionAdapterOfMealMessage.handle(studentData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateMealMessage(final MealMessage studentData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses the same commit-or-rollback pattern as insert: a constraint failure under OR
            // ABORT throws, and endTransaction then discards the change.
            this.__updateAdapterOfMealMessage.handle(studentData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<MealMessage> fetchMealMessages() {
        // Has no WHERE or ORDER BY, so it returns every row for every student in whatever order
        // SQLite yields them. An empty table gives an empty list.
        final String _sql = "SELECT * FROM meal_messages";
        // The pooled statement is taken with zero arguments and must be given back by release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // false asks for the cursor as it is rather than a copy; null means no cancellation signal
        // is used.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up once before the loop; a missing column throws before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
            final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
            final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
            final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
            // getCount sizes the list to the row count, so 3 rows allocate a capacity of 3.
            final List<MealMessage> _result = new ArrayList<MealMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MealMessage _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpRemoteID;
                // Nullable text columns are checked with isNull first, so a stored NULL comes back
                // as Java null.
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
                final boolean _tmpHasBeenRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
                // Any nonzero stored value reads as true: 1 or 2 give true, and 0 gives false.
                _tmpHasBeenRead = _tmp != 0;
                final long _tmpStudentID;
                _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
                // Constructor arguments follow the column order: id, remote id, message, date
                // text, date as long, read flag, student id.
                _item = new MealMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpHasBeenRead,_tmpStudentID);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even when mapping throws.
            // After release the statement is back in the pool and must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MealMessage> fetchMealMessagesWithRemoteID(final String remoteID, long studentID) {
        // A row is returned only if both its remote_id and its student_id match.
        final String _sql = "SELECT * from meal_messages where remote_id = ? AND student_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null remoteID binds NULL, and remote_id = NULL is never true in SQL, so such a call
        // returns an empty list.
        if (remoteID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, remoteID);
        }

        _argIndex = 2;
        _statement.bindLong(_argIndex, studentID);
        this.__db.assertNotSuspendingTransaction();
        // The row mapping below repeats fetchMealMessages column for column, so any column change
        // must be made in all three readers.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
            final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
            final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
            final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
            final List<MealMessage> _result = new ArrayList<MealMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MealMessage _item;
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
                final boolean _tmpHasBeenRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
                _tmpHasBeenRead = _tmp != 0;
                final long _tmpStudentID;
                _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
                _item = new MealMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpHasBeenRead,_tmpStudentID);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MealMessage> fetchMealMessagesForStudent(long studentID) {
        // Rows come back oldest first by the numeric date_sent_as_long, not by the date_sent text;
        // rows with equal values have no fixed order.
        final String _sql = "SELECT * from meal_messages where student_id = ? order by date_sent_as_long ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The student's id fills the only placeholder, at position 1.
        _statement.bindLong(_argIndex, studentID);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfDateSent = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent");
            final int _cursorIndexOfDateSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_sent_as_long");
            final int _cursorIndexOfHasBeenRead = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_read");
            final int _cursorIndexOfStudentID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
            final List<MealMessage> _result = new ArrayList<MealMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MealMessage _item;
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
                final boolean _tmpHasBeenRead;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasBeenRead);
                _tmpHasBeenRead = _tmp != 0;
                final long _tmpStudentID;
                _tmpStudentID = _cursor.getLong(_cursorIndexOfStudentID);
                _item = new MealMessage(_tmpId,_tmpRemoteID,_tmpMessage,_tmpDateSent,_tmpDateSentTimestamp,_tmpHasBeenRead,_tmpStudentID);
                _result.add(_item);
            }
            // Returns an empty list when the student has no messages.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
