/*
 * Stores and reads ActivityEvent rows in the activity_individual_events table through a Room
 * database. The constructor compiles every SQL statement once: one insertion adapter, a
 * delete-by-id adapter, a full-row update adapter and four shared single-purpose statements. Each
 * write method asserts it is not inside a suspending transaction, begins a transaction, runs one
 * statement, marks the transaction successful and ends it in a finally block. Each read method
 * acquires a pooled query, resolves column indexes by name, maps every row into an ActivityEvent
 * through its twelve-argument constructor, then closes the cursor and releases the query. All
 * adapters and statements share the one database handle passed to the constructor.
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

import com.drabevex.grouped.groupedparent.data.model.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public final class ActivityEventDao_Impl implements ActivityEventDao {
    private final EntityDeletionOrUpdateAdapter<ActivityEvent> __deletionAdapterOfActivityEvent;
    private final EntityInsertionAdapter<ActivityEvent> __insertionAdapterOfActivityEvent;
    /**
     * Every adapter and shared statement below is built against this same database, so they all
     * run on its connection and join any transaction it has open.
     */
    private final RoomDatabase __db;
    /**
     * SharedSQLiteStatement keeps one compiled statement for reuse between acquire and release
     * calls, so each method that acquires one releases it in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteEventsWithActivityId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateEventTickets;
    private final SharedSQLiteStatement __preparedStmtOfUpdateSiblingTicketCount;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStudentTicketCount;
    private final EntityDeletionOrUpdateAdapter<ActivityEvent> __updateAdapterOfActivityEvent;

    public ActivityEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Write path for insertEvent. The createQuery string and the bind order must agree: bind
        // index n fills the n-th column in the column list.
        this.__insertionAdapterOfActivityEvent = new EntityInsertionAdapter<ActivityEvent>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the database picks the key. For
                // example, an event built with id 0 is stored under a fresh key, such as 5, and
                // that key is what insertAndReturnId returns. A nonzero id is stored as given.
                // Because of OR ABORT, an id that is already taken makes the insert throw instead
                // of replacing the row.
                return "INSERT OR ABORT INTO `activity_individual_events` (`_id`,`remote_activity_individual_event_id`,`event_date`,`event_date_as_long`,`start_time`,`end_time`,`max_tickets_per_event`,`count_tickets_sold_so_far`,`count_tickets_in_checkout`,`count_tickets_already_purchased_for_student`,`count_tickets_already_purchased_for_siblings`,`activity_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityEvent value) {
                stmt.bindLong(1, value.getId());
                // Nullable text columns need an explicit bindNull, because bindString does not
                // accept a null value. The same pattern repeats for event date, start time and end
                // time.
                if (value.getRemoteEventID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRemoteEventID());
                }
                if (value.getEventDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventDate());
                }
                // Numeric fields are bound directly. The int counts are widened to long, so each
                // value keeps its exact number.
                stmt.bindLong(4, value.getEventDateTimestamp());
                if (value.getStartTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEndTime());
                }
                stmt.bindLong(7, value.getMaxTicketsPerEvent());
                stmt.bindLong(8, value.getTicketsSoldSoFar());
                stmt.bindLong(9, value.getTicketsInCheckout());
                stmt.bindLong(10, value.getTicketsAlreadyPurchasedForStudent());
                stmt.bindLong(11, value.getTicketsAlreadyPurchasedForSiblings());
                stmt.bindLong(12, value.getActivityID());
            }
        };
        this.__deletionAdapterOfActivityEvent = new EntityDeletionOrUpdateAdapter<ActivityEvent>(__db) {
            @Override
            public String createQuery() {
                // Only the key is used to match the row. The other field values of the passed
                // event do not affect which row is removed.
                return "DELETE FROM `activity_individual_events` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityEvent value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfActivityEvent = new EntityDeletionOrUpdateAdapter<ActivityEvent>(__db) {
            @Override
            public String createQuery() {
                // The SET list rewrites every column, including _id, but the WHERE clause uses the
                // same id (bind 13). The row therefore keeps its key while all of its other values
                // are replaced by the object's values.
                return "UPDATE OR ABORT `activity_individual_events` SET `_id` = ?,`remote_activity_individual_event_id` = ?,`event_date` = ?,`event_date_as_long` = ?,`start_time` = ?,`end_time` = ?,`max_tickets_per_event` = ?,`count_tickets_sold_so_far` = ?,`count_tickets_in_checkout` = ?,`count_tickets_already_purchased_for_student` = ?,`count_tickets_already_purchased_for_siblings` = ?,`activity_id` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ActivityEvent value) {
                stmt.bindLong(1, value.getId());
                if (value.getRemoteEventID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRemoteEventID());
                }
                if (value.getEventDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventDate());
                }
                stmt.bindLong(4, value.getEventDateTimestamp());
                if (value.getStartTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEndTime());
                }
                stmt.bindLong(7, value.getMaxTicketsPerEvent());
                stmt.bindLong(8, value.getTicketsSoldSoFar());
                stmt.bindLong(9, value.getTicketsInCheckout());
                stmt.bindLong(10, value.getTicketsAlreadyPurchasedForStudent());
                stmt.bindLong(11, value.getTicketsAlreadyPurchasedForSiblings());
                stmt.bindLong(12, value.getActivityID());
                // Thirteenth parameter fills the WHERE clause. It is the same id as parameter 1,
                // which is why the update never moves a row to a different key.
                stmt.bindLong(13, value.getId());
            }
        };
        this.__preparedStmtOfUpdateStudentTicketCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keyed by activity_id rather than _id, so this one count is overwritten on every
                // event row of the activity at once.
                return "UPDATE activity_individual_events SET count_tickets_already_purchased_for_student = ? WHERE activity_id = ?";
            }
        };
        this.__preparedStmtOfUpdateSiblingTicketCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same scope as the student count: every event row that belongs to the activity
                // receives the same sibling count.
                return "UPDATE activity_individual_events SET count_tickets_already_purchased_for_siblings = ? WHERE activity_id = ?";
            }
        };
        this.__preparedStmtOfUpdateEventTickets = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This is the only shared statement that targets a single event, matched by its
                // local _id.
                return "UPDATE activity_individual_events SET count_tickets_in_checkout = ? where _id = ? ";
            }
        };
        this.__preparedStmtOfDeleteEventsWithActivityId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every event of one activity in a single statement.
                return "DELETE FROM activity_individual_events WHERE activity_id = ?";
            }
        };
    }

    @Override
    public long insertEvent(ActivityEvent activityEvent) {
        // This is Room's guard against running this blocking DAO call from inside a suspending
        // (coroutine) transaction. It throws before any work is done.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If insertAndReturnId throws, for example on an OR ABORT conflict,
            // setTransactionSuccessful is skipped. endTransaction then rolls the insert back.
            long _result = this.__insertionAdapterOfActivityEvent.insertAndReturnId(activityEvent);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and failure. The transaction commits only if
            // setTransactionSuccessful was reached first.
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteEvent(ActivityEvent activityIndividualEvent) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the event's id and executes the delete. If no row has that id, nothing
            // changes and no error is raised.
            this.__deletionAdapterOfActivityEvent.handle(activityIndividualEvent);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateEvent(ActivityEvent activityEvent) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If no row has the event's id, zero rows change and the call still returns normally.
            this.__updateAdapterOfActivityEvent.handle(activityEvent);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateStudentTicketCount(int ticketCount, long activityID) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts. It is released in the
        // finally block only after endTransaction, so it is returned to the pool even when the
        // update throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateStudentTicketCount.acquire();
        _stmt.bindLong(1, ticketCount);
        _stmt.bindLong(2, activityID);
        this.__db.beginTransaction();
        try {
            // The affected-row count is discarded. An activity with no events is simply a no-op.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStudentTicketCount.release(_stmt);
        }
    }

    @Override
    public void updateSiblingTicketCount(int ticketCount, long activityID) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSiblingTicketCount.acquire();
        _stmt.bindLong(1, ticketCount);
        _stmt.bindLong(2, activityID);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSiblingTicketCount.release(_stmt);
        }
    }

    /**
     * The argument order is reversed relative to the SQL: quantity fills the SET placeholder and
     * eventLocalId fills the WHERE placeholder. For example, updateEventTickets(7, 3) sets
     * count_tickets_in_checkout to 3 on the row whose _id is 7.
     */
    @Override
    public void updateEventTickets(long eventLocalId, int quantity) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateEventTickets.acquire();
        _stmt.bindLong(1, quantity);
        _stmt.bindLong(2, eventLocalId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateEventTickets.release(_stmt);
        }
    }

    @Override
    public void deleteEventsWithActivityId(long activityID) {
        this.__db.assertNotSuspendingTransaction();
        // Every row whose activity_id matches is deleted. If activity 12 has four events, all four
        // rows go in this one transaction.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteEventsWithActivityId.acquire();
        _stmt.bindLong(1, activityID);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteEventsWithActivityId.release(_stmt);
        }
    }

    @Override
    public List<ActivityEvent> fetchEvents() {
        // The second argument is the number of bind parameters, 0 here. The pooled query object
        // must be released after use, which happens in the finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activity_individual_events", 0);
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is returned as is, not copied into memory first. null means no
        // cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each column index is looked up once by name before the loop. A column missing from
            // the result makes this throw instead of reading the wrong column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfRemoteEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_individual_event_id");
            int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
            int _cursorIndexOfEventDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date_as_long");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            int _cursorIndexOfMaxTicketsPerEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_event");
            int _cursorIndexOfTicketsSoldSoFar = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_sold_so_far");
            int _cursorIndexOfTicketsInCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_in_checkout");
            int _cursorIndexOfTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
            int _cursorIndexOfTicketsAlreadyPurchasedForSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_siblings");
            int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
            // The list is presized to the row count. An empty table yields an empty list, not
            // null.
            List<ActivityEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments follow the column order. A NULL text column reads as null,
                // while a NULL numeric column reads as 0 through getLong or getInt.
                ActivityEvent _item = new ActivityEvent(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfRemoteEventID), _cursor.getString(_cursorIndexOfEventDate), _cursor.getLong(_cursorIndexOfEventDateTimestamp), _cursor.getString(_cursorIndexOfStartTime), _cursor.getString(_cursorIndexOfEndTime), _cursor.getInt(_cursorIndexOfMaxTicketsPerEvent), _cursor.getInt(_cursorIndexOfTicketsSoldSoFar), _cursor.getInt(_cursorIndexOfTicketsInCheckout), _cursor.getInt(_cursorIndexOfTicketsAlreadyPurchasedForStudent), _cursor.getInt(_cursorIndexOfTicketsAlreadyPurchasedForSiblings), _cursor.getLong(_cursorIndexOfActivityID));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released back to the pool. Both steps run
            // whether the mapping loop succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityEvent> fetchEventWithRemoteIDAndActivityID(String remoteID, long activityID) {
        // The query has two placeholders: the remote event id first, then the activity id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from activity_individual_events where remote_activity_individual_event_id = ? AND activity_id = ?", 2);
        if (remoteID == null) {
            // A null remoteID binds SQL NULL. Because "= NULL" never matches in SQL, a null
            // argument always yields an empty list.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, remoteID);
        }
        _statement.bindLong(2, activityID);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfRemoteEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_individual_event_id");
            int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
            int _cursorIndexOfEventDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date_as_long");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            int _cursorIndexOfMaxTicketsPerEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_event");
            int _cursorIndexOfTicketsSoldSoFar = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_sold_so_far");
            int _cursorIndexOfTicketsInCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_in_checkout");
            int _cursorIndexOfTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
            int _cursorIndexOfTicketsAlreadyPurchasedForSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_siblings");
            int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
            // A List is returned because nothing here limits the match to one row. Duplicate
            // remote ids within an activity would all be returned.
            List<ActivityEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ActivityEvent _item = new ActivityEvent(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfRemoteEventID), _cursor.getString(_cursorIndexOfEventDate), _cursor.getLong(_cursorIndexOfEventDateTimestamp), _cursor.getString(_cursorIndexOfStartTime), _cursor.getString(_cursorIndexOfEndTime), _cursor.getInt(_cursorIndexOfMaxTicketsPerEvent), _cursor.getInt(_cursorIndexOfTicketsSoldSoFar), _cursor.getInt(_cursorIndexOfTicketsInCheckout), _cursor.getInt(_cursorIndexOfTicketsAlreadyPurchasedForStudent), _cursor.getInt(_cursorIndexOfTicketsAlreadyPurchasedForSiblings), _cursor.getLong(_cursorIndexOfActivityID));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ActivityEvent> fetchEventsForActivity(long activityID) {
        // One placeholder, filled with the activity id. Row mapping is identical to fetchEvents.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from activity_individual_events where activity_id = ? ", 1);
        _statement.bindLong(1, activityID);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            int _cursorIndexOfRemoteEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_activity_individual_event_id");
            int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
            int _cursorIndexOfEventDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date_as_long");
            int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            int _cursorIndexOfMaxTicketsPerEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tickets_per_event");
            int _cursorIndexOfTicketsSoldSoFar = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_sold_so_far");
            int _cursorIndexOfTicketsInCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_in_checkout");
            int _cursorIndexOfTicketsAlreadyPurchasedForStudent = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_student");
            int _cursorIndexOfTicketsAlreadyPurchasedForSiblings = CursorUtil.getColumnIndexOrThrow(_cursor, "count_tickets_already_purchased_for_siblings");
            int _cursorIndexOfActivityID = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
            // The list is sized from the cursor count. An activity with no events gives an empty
            // list.
            List<ActivityEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ActivityEvent _item = new ActivityEvent(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfRemoteEventID), _cursor.getString(_cursorIndexOfEventDate), _cursor.getLong(_cursorIndexOfEventDateTimestamp), _cursor.getString(_cursorIndexOfStartTime), _cursor.getString(_cursorIndexOfEndTime), _cursor.getInt(_cursorIndexOfMaxTicketsPerEvent), _cursor.getInt(_cursorIndexOfTicketsSoldSoFar), _cursor.getInt(_cursorIndexOfTicketsInCheckout), _cursor.getInt(_cursorIndexOfTicketsAlreadyPurchasedForStudent), _cursor.getInt(_cursorIndexOfTicketsAlreadyPurchasedForSiblings), _cursor.getLong(_cursorIndexOfActivityID));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
