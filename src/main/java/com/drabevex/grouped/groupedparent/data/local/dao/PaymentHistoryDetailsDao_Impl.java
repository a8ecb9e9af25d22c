/*
 * Stores PaymentHistoryDetails objects as rows of the payment_history_details SQLite table through
 * Room, and reads them back. The constructor builds three statement adapters over the shared
 * RoomDatabase: one for insert, one for delete and one for update. Each adapter supplies its SQL
 * and binds one object's fields into it. The insert, delete and update methods each run one
 * adapter inside its own transaction. The three fetch methods run a SELECT, look up the column
 * positions by name once, and rebuild one object per row in the same thirteen-field order the
 * adapters bind.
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

import com.drabevex.grouped.groupedparent.data.model.PaymentHistoryDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PaymentHistoryDetailsDao against one RoomDatabase; every method blocks the calling
 * thread until its SQL finishes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentHistoryDetailsDao_Impl implements PaymentHistoryDetailsDao {
  // Shared database handle; the adapters, the transactions and the fetch queries all go through
  // it, so they all see the same connection state.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement; insertPaymentHistoryDetails is its only user.
  private final EntityInsertionAdapter<PaymentHistoryDetails> __insertionAdapterOfPaymentHistoryDetails;

  // Binds only the entity's local id, because the DELETE statement matches rows on _id alone.
  private final EntityDeletionOrUpdateAdapter<PaymentHistoryDetails> __deletionAdapterOfPaymentHistoryDetails;

  // Binds every column plus the id again for the WHERE clause, so the row to change is chosen by
  // the entity's current local id.
  private final EntityDeletionOrUpdateAdapter<PaymentHistoryDetails> __updateAdapterOfPaymentHistoryDetails;

  // Creates the adapters once per DAO; each adapter takes __db so it can prepare its statement on
  // that database.
  public PaymentHistoryDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT must match the bind indexes 1 to 13 below; adding or reordering a
    // column means changing both together.
    this.__insertionAdapterOfPaymentHistoryDetails = new EntityInsertionAdapter<PaymentHistoryDetails>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved object with id 0 lets SQLite pick
        // the key when _id is an integer primary key. OR ABORT makes a constraint conflict throw
        // instead of silently replacing the existing row.
        return "INSERT OR ABORT INTO `payment_history_details` (`_id`,`remote_id`,`student_remote_id`,`student_name`,`school_remote_id`,`school_name`,`amount`,`item_name`,`date_created`,`parent_remote_id`,`payment_record_id`,`payment_record_remote_id`,`event_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentHistoryDetails value) {
        // The id is a primitive long, so it is always bound; an id of 0 becomes NULL through the
        // nullif in the SQL.
        stmt.bindLong(1, value.getId());
        // Nullable string fields are bound with bindNull when absent, because bindString does not
        // accept a null value.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getStudentRemoteID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudentRemoteID());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudentName());
        }
        if (value.getSchoolRemoteID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSchoolRemoteID());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        // Amount is read as an int but bound with bindLong, so it is widened to long; it has no
        // null branch because it is a primitive.
        stmt.bindLong(7, value.getAmount());
        if (value.getItemName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemName());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateCreated());
        }
        if (value.getParentRemoteID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentRemoteID());
        }
        // The local payment record id is a primitive long, so it is always stored and never NULL.
        // An unset value is saved as 0.
        stmt.bindLong(11, value.getPaymentRecordID());
        if (value.getPaymentRecordRemoteID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaymentRecordRemoteID());
        }
        // The event id is a boxed Long, so null is kept as a real SQL NULL rather than being
        // stored as 0.
        if (value.getEventID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEventID());
        }
      }
    };
    // Only _id matters for deletion, so an object whose other fields are stale still deletes the
    // right row.
    this.__deletionAdapterOfPaymentHistoryDetails = new EntityDeletionOrUpdateAdapter<PaymentHistoryDetails>(__db) {
      @Override
      public String createQuery() {
        // A row count of zero is not an error here: if no row has this _id, the statement changes
        // nothing.
        return "DELETE FROM `payment_history_details` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentHistoryDetails value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter binds fourteen parameters: thirteen SET values in the insert's order,
    // then the WHERE id.
    this.__updateAdapterOfPaymentHistoryDetails = new EntityDeletionOrUpdateAdapter<PaymentHistoryDetails>(__db) {
      @Override
      public String createQuery() {
        // _id is both set and matched. Because both take the same getId() value, the key does not
        // change. An id with no matching row updates nothing.
        return "UPDATE OR ABORT `payment_history_details` SET `_id` = ?,`remote_id` = ?,`student_remote_id` = ?,`student_name` = ?,`school_remote_id` = ?,`school_name` = ?,`amount` = ?,`item_name` = ?,`date_created` = ?,`parent_remote_id` = ?,`payment_record_id` = ?,`payment_record_remote_id` = ?,`event_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentHistoryDetails value) {
        // Unlike the insert, the id here has no nullif wrapper, so an id of 0 stays 0 and only
        // matches a row whose _id is 0.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getStudentRemoteID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudentRemoteID());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudentName());
        }
        if (value.getSchoolRemoteID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSchoolRemoteID());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolName());
        }
        stmt.bindLong(7, value.getAmount());
        if (value.getItemName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getItemName());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateCreated());
        }
        if (value.getParentRemoteID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getParentRemoteID());
        }
        stmt.bindLong(11, value.getPaymentRecordID());
        if (value.getPaymentRecordRemoteID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaymentRecordRemoteID());
        }
        if (value.getEventID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getEventID());
        }
        // Parameter 14 is the WHERE _id value. It must stay last so it lines up with the final
        // placeholder in the SQL.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  // Returns the rowid SQLite gives the new row. For example, inserting an object with id 0 into a
  // table whose highest rowid is 7 usually returns 8.
  @Override
  public long insertPaymentHistoryDetails(final PaymentHistoryDetails paymentHistoryDetails) {
    // Rejects the call when it comes from a suspending-transaction context that is not on the
    // thread that owns the transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insertAndReturnId throws, for example on an ABORT conflict, setTransactionSuccessful is
      // skipped. The finally block then ends the transaction without committing it.
      long _result = __insertionAdapterOfPaymentHistoryDetails.insertAndReturnId(paymentHistoryDetails);
      // Must come before endTransaction. Without it, endTransaction rolls the insert back even
      // though no exception was thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed and
      // never left holding the database.
      __db.endTransaction();
    }
  }

  // Deletes at most the row whose _id equals the object's id; the number of affected rows from
  // handle is discarded.
  @Override
  public void deletePaymentHistoryDetails(final PaymentHistoryDetails paymentHistoryDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and returns the row count, which this method ignores,
      // so callers cannot tell whether a row existed.
      __deletionAdapterOfPaymentHistoryDetails.handle(paymentHistoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row found by the object's id inside one transaction, so either
  // all columns change or none do.
  @Override
  public void updatePaymentHistoryDetails(final PaymentHistoryDetails paymentHistoryDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With UPDATE OR ABORT, a constraint violation throws here. The transaction then ends
      // without setTransactionSuccessful and nothing is written.
      __updateAdapterOfPaymentHistoryDetails.handle(paymentHistoryDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every row of the table in the database's own order, since the SELECT has no ORDER BY. An
  // empty table gives an empty list, never null.
  @Override
  public List<PaymentHistoryDetails> fetchPaymentHistoryDetails() {
    final String _sql = "SELECT * FROM payment_history_details";
    // acquire takes a pooled query object sized for zero arguments; it must be released, which the
    // finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs outside an explicit transaction and passes no cancellation signal, so the
    // query cannot be cancelled partway through.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up column positions by name once, before the loop, so the per-row reads use fixed
      // indexes. If a column is missing, this throws instead of returning a shifted field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfStudentRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_remote_id");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSchoolRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_remote_id");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfParentRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_remote_id");
      final int _cursorIndexOfPaymentRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_record_id");
      final int _cursorIndexOfPaymentRecordRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_record_remote_id");
      final int _cursorIndexOfEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      // getCount presizes the list to the number of rows, so adding one item per row never grows
      // the backing array.
      final List<PaymentHistoryDetails> _result = new ArrayList<PaymentHistoryDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentHistoryDetails _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpStudentRemoteID;
        _tmpStudentRemoteID = _cursor.getString(_cursorIndexOfStudentRemoteID);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSchoolRemoteID;
        _tmpSchoolRemoteID = _cursor.getString(_cursorIndexOfSchoolRemoteID);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final int _tmpAmount;
        // getInt yields 0 for a NULL amount, so a missing amount reads back as 0.
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final String _tmpParentRemoteID;
        _tmpParentRemoteID = _cursor.getString(_cursorIndexOfParentRemoteID);
        final long _tmpPaymentRecordID;
        // A NULL payment_record_id also reads as 0 here, because the field is a primitive long.
        _tmpPaymentRecordID = _cursor.getLong(_cursorIndexOfPaymentRecordID);
        final String _tmpPaymentRecordRemoteID;
        _tmpPaymentRecordRemoteID = _cursor.getString(_cursorIndexOfPaymentRecordRemoteID);
        final Long _tmpEventID;
        // isNull is checked first because getLong returns 0 for NULL. Without the check, an absent
        // event id would come back as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfEventID)) {
          _tmpEventID = null;
        } else {
          _tmpEventID = _cursor.getLong(_cursorIndexOfEventID);
        }
        // Constructor argument order must match the PaymentHistoryDetails constructor exactly.
        // Several neighbouring arguments are Strings, so a swap would compile and silently mix
        // fields.
        _item = new PaymentHistoryDetails(_tmpId,_tmpRemoteID,_tmpStudentRemoteID,_tmpStudentName,_tmpSchoolRemoteID,_tmpSchoolName,_tmpAmount,_tmpItemName,_tmpDateCreated,_tmpParentRemoteID,_tmpPaymentRecordID,_tmpPaymentRecordRemoteID,_tmpEventID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns both resources even when
      // building an object throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters by the local _id and still returns a list. It is empty when no row has that id, and
  // has one entry when _id is unique.
  @Override
  public List<PaymentHistoryDetails> fetchPaymentHistoryWithLocalID(final long localID) {
    final String _sql = "SELECT * from payment_history_details where _id = ?";
    // The 1 reserves one bind slot, matching the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indexes start at 1. Binding the value as a long compares it numerically with _id.
    _statement.bindLong(_argIndex, localID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfStudentRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_remote_id");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSchoolRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_remote_id");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfParentRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_remote_id");
      final int _cursorIndexOfPaymentRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_record_id");
      final int _cursorIndexOfPaymentRecordRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_record_remote_id");
      final int _cursorIndexOfEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      // The list may be presized to zero when no row matches; the loop then never runs and the
      // empty list is returned.
      final List<PaymentHistoryDetails> _result = new ArrayList<PaymentHistoryDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentHistoryDetails _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpStudentRemoteID;
        _tmpStudentRemoteID = _cursor.getString(_cursorIndexOfStudentRemoteID);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSchoolRemoteID;
        _tmpSchoolRemoteID = _cursor.getString(_cursorIndexOfSchoolRemoteID);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final String _tmpParentRemoteID;
        _tmpParentRemoteID = _cursor.getString(_cursorIndexOfParentRemoteID);
        final long _tmpPaymentRecordID;
        _tmpPaymentRecordID = _cursor.getLong(_cursorIndexOfPaymentRecordID);
        final String _tmpPaymentRecordRemoteID;
        _tmpPaymentRecordRemoteID = _cursor.getString(_cursorIndexOfPaymentRecordRemoteID);
        final Long _tmpEventID;
        // Keeps a stored NULL event id as null rather than 0, the same as in the unfiltered fetch.
        if (_cursor.isNull(_cursorIndexOfEventID)) {
          _tmpEventID = null;
        } else {
          _tmpEventID = _cursor.getLong(_cursorIndexOfEventID);
        }
        // Rows are rebuilt exactly as in fetchPaymentHistoryDetails, so a row reads the same
        // whichever query returns it.
        _item = new PaymentHistoryDetails(_tmpId,_tmpRemoteID,_tmpStudentRemoteID,_tmpStudentName,_tmpSchoolRemoteID,_tmpSchoolName,_tmpAmount,_tmpItemName,_tmpDateCreated,_tmpParentRemoteID,_tmpPaymentRecordID,_tmpPaymentRecordRemoteID,_tmpEventID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block frees the cursor and the pooled query whether the method returns
      // normally or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the parameter name, localID is compared with payment_record_id, not _id. Any number of
  // rows can share one payment record id, so this can return several items.
  @Override
  public List<PaymentHistoryDetails> fetchPaymentHistoryWithLocalPaymentID(final long localID) {
    final String _sql = "SELECT * from payment_history_details where payment_record_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The value is bound as a long because payment_record_id was written with bindLong; passing 0
    // matches rows stored without a real payment record id.
    _statement.bindLong(_argIndex, localID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfStudentRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "student_remote_id");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSchoolRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_remote_id");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfParentRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_remote_id");
      final int _cursorIndexOfPaymentRecordID = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_record_id");
      final int _cursorIndexOfPaymentRecordRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_record_remote_id");
      final int _cursorIndexOfEventID = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      // The result keeps the order the rows come out of the cursor, which is not fixed because the
      // query has no ORDER BY.
      final List<PaymentHistoryDetails> _result = new ArrayList<PaymentHistoryDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentHistoryDetails _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpStudentRemoteID;
        _tmpStudentRemoteID = _cursor.getString(_cursorIndexOfStudentRemoteID);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSchoolRemoteID;
        _tmpSchoolRemoteID = _cursor.getString(_cursorIndexOfSchoolRemoteID);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final String _tmpParentRemoteID;
        _tmpParentRemoteID = _cursor.getString(_cursorIndexOfParentRemoteID);
        final long _tmpPaymentRecordID;
        _tmpPaymentRecordID = _cursor.getLong(_cursorIndexOfPaymentRecordID);
        final String _tmpPaymentRecordRemoteID;
        _tmpPaymentRecordRemoteID = _cursor.getString(_cursorIndexOfPaymentRecordRemoteID);
        final Long _tmpEventID;
        // A NULL event_id stays null in the object; any stored number, including 0, comes back as
        // that number.
        if (_cursor.isNull(_cursorIndexOfEventID)) {
          _tmpEventID = null;
        } else {
          _tmpEventID = _cursor.getLong(_cursorIndexOfEventID);
        }
        // Rows are mapped column by column in the same order the adapters bind them, so any schema
        // change must update every copy of this mapping.
        _item = new PaymentHistoryDetails(_tmpId,_tmpRemoteID,_tmpStudentRemoteID,_tmpStudentName,_tmpSchoolRemoteID,_tmpSchoolName,_tmpAmount,_tmpItemName,_tmpDateCreated,_tmpParentRemoteID,_tmpPaymentRecordID,_tmpPaymentRecordRemoteID,_tmpEventID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The pooled statement is released only after the cursor is closed, since the cursor was
      // produced from that statement.
      _cursor.close();
      _statement.release();
    }
  }
}
