/*
 * Maps PaymentRecord objects to rows of the payment_records table and back through a Room
 * database. Three statement adapters are built once in the constructor and kept for the object's
 * life: one inserts a record, one deletes it by _id, and one updates it by _id. Each write method
 * runs its adapter inside its own transaction. The three read methods bind zero or one argument
 * into a pooled RoomSQLiteQuery and resolve column indexes by name once. They build one
 * PaymentRecord per cursor row, then close the cursor and release the query even when reading
 * fails.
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

import com.drabevex.grouped.groupedparent.data.model.PaymentRecord;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentRecordDao_Impl implements PaymentRecordDao {
  // Shared by all three adapters and every method, so all reads and writes here go through the
  // same database and its transactions.
  private final RoomDatabase __db;

  // Built once and reused for every insert. Its statement text comes from createQuery and its
  // argument values come from bind on each call.
  private final EntityInsertionAdapter<PaymentRecord> __insertionAdapterOfPaymentRecord;

  private final EntityDeletionOrUpdateAdapter<PaymentRecord> __deletionAdapterOfPaymentRecord;

  private final EntityDeletionOrUpdateAdapter<PaymentRecord> __updateAdapterOfPaymentRecord;

  public PaymentRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentRecord = new EntityInsertionAdapter<PaymentRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record whose id is 0 is inserted without
        // an explicit key; any other id is written as given. OR ABORT makes a constraint clash,
        // such as a duplicate key, fail the statement and throw.
        return "INSERT OR ABORT INTO `payment_records` (`_id`,`remote_id`,`date_authorised`,`date_authorised_timestamp`,`amount`,`item_count`,`item_name`,`school_name`,`student_name`,`summary_item_name`,`parent_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentRecord value) {
        // Placeholder indexes start at 1 and must follow the column order in createQuery, so 1 is
        // _id and 11 is parent_id. Each nullable text field is routed to bindNull instead of
        // passing null to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getDateAuthorised() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateAuthorised());
        }
        // The timestamp, amount, item count and parent id are primitives and are never null, so
        // they bind directly. The int amount and item count widen to long.
        stmt.bindLong(4, value.getDateAuthorisedTimestamp());
        stmt.bindLong(5, value.getAmount());
        stmt.bindLong(6, value.getItemCount());
        if (value.getItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSchoolName());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStudentName());
        }
        if (value.getSummaryItemName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummaryItemName());
        }
        stmt.bindLong(11, value.getParentID());
      }
    };
    // Matches on _id alone, so every other field of the passed record is ignored when deleting.
    this.__deletionAdapterOfPaymentRecord = new EntityDeletionOrUpdateAdapter<PaymentRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `payment_records` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentRecord value) {
        // Only the key is bound, because the delete statement has a single placeholder.
        stmt.bindLong(1, value.getId());
      }
    };
    // Built once and reused, like the insertion adapter. It writes every column of the row that
    // has the record's id.
    this.__updateAdapterOfPaymentRecord = new EntityDeletionOrUpdateAdapter<PaymentRecord>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes _id, and the WHERE clause is bound with the same id, so the key is
        // rewritten to itself. A record whose id matches no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `payment_records` SET `_id` = ?,`remote_id` = ?,`date_authorised` = ?,`date_authorised_timestamp` = ?,`amount` = ?,`item_count` = ?,`item_name` = ?,`school_name` = ?,`student_name` = ?,`summary_item_name` = ?,`parent_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getDateAuthorised() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateAuthorised());
        }
        stmt.bindLong(4, value.getDateAuthorisedTimestamp());
        stmt.bindLong(5, value.getAmount());
        stmt.bindLong(6, value.getItemCount());
        if (value.getItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemName());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSchoolName());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStudentName());
        }
        if (value.getSummaryItemName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummaryItemName());
        }
        stmt.bindLong(11, value.getParentID());
        // Placeholder 12 is the WHERE key. It must use the same id as placeholder 1, or the update
        // would move the row to a different key.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public long insertPaymentRecord(final PaymentRecord paymentRecord) {
    // The assertion throws when this blocking call is made from inside a suspending transaction.
    // Only after that check does it open its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. If the insert throws, for example on an aborted
      // conflict, the success mark below is skipped and the finally block rolls the transaction
      // back.
      long _result = __insertionAdapterOfPaymentRecord.insertAndReturnId(paymentRecord);
      // Marking success before endTransaction is what makes endTransaction commit rather than roll
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentRecord(final PaymentRecord paymentRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so deleting a record that is not stored completes
      // silently.
      __deletionAdapterOfPaymentRecord.handle(paymentRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePaymentRecord(final PaymentRecord paymentRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of updated rows is not returned, so callers cannot tell whether
      // any row matched.
      __updateAdapterOfPaymentRecord.handle(paymentRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PaymentRecord> fetchPaymentRecords() {
    // Returns all rows, newest date_authorised_timestamp first. Rows with equal timestamps come
    // back in no defined order.
    final String _sql = "SELECT * FROM payment_records ORDER BY date_authorised_timestamp DESC";
    // Borrows a query with zero arguments from Room's pool. The finally block must release it so
    // it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once, not per row. A missing column throws IllegalArgumentException
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateAuthorised = CursorUtil.getColumnIndexOrThrow(_cursor, "date_authorised");
      final int _cursorIndexOfDateAuthorisedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_authorised_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSummaryItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_item_name");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      // Sizing the list from getCount avoids regrowth. An empty table yields an empty list, never
      // null.
      final List<PaymentRecord> _result = new ArrayList<PaymentRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        // getString returns null for a NULL column, which matches the null handling in the
        // adapters' bind methods.
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpDateAuthorised;
        _tmpDateAuthorised = _cursor.getString(_cursorIndexOfDateAuthorised);
        final long _tmpDateAuthorisedTimestamp;
        _tmpDateAuthorisedTimestamp = _cursor.getLong(_cursorIndexOfDateAuthorisedTimestamp);
        final int _tmpAmount;
        // amount and item_count are read with getInt to match the int parameters of the
        // PaymentRecord constructor.
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSummaryItemName;
        _tmpSummaryItemName = _cursor.getString(_cursorIndexOfSummaryItemName);
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        // The constructor arguments must follow the same order as the entity's fields. Swapping
        // two String columns here would compile and silently mix up values.
        _item = new PaymentRecord(_tmpId,_tmpRemoteID,_tmpDateAuthorised,_tmpDateAuthorisedTimestamp,_tmpAmount,_tmpItemCount,_tmpItemName,_tmpSchoolName,_tmpStudentName,_tmpSummaryItemName,_tmpParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and exception, so the cursor is always closed and the pooled
      // statement is always returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a list because remote_id may match several rows. No ORDER BY is given, so row order is
  // not defined.
  @Override
  public List<PaymentRecord> fetchPaymentRecordsWithRemoteID(final String remoteID) {
    final String _sql = "SELECT * from payment_records where remote_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null remoteID binds NULL, and remote_id = NULL is never true in SQL, so the result is then
    // always empty.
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
      final int _cursorIndexOfDateAuthorised = CursorUtil.getColumnIndexOrThrow(_cursor, "date_authorised");
      final int _cursorIndexOfDateAuthorisedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_authorised_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSummaryItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_item_name");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final List<PaymentRecord> _result = new ArrayList<PaymentRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpDateAuthorised;
        _tmpDateAuthorised = _cursor.getString(_cursorIndexOfDateAuthorised);
        final long _tmpDateAuthorisedTimestamp;
        _tmpDateAuthorisedTimestamp = _cursor.getLong(_cursorIndexOfDateAuthorisedTimestamp);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSummaryItemName;
        _tmpSummaryItemName = _cursor.getString(_cursorIndexOfSummaryItemName);
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        _item = new PaymentRecord(_tmpId,_tmpRemoteID,_tmpDateAuthorised,_tmpDateAuthorisedTimestamp,_tmpAmount,_tmpItemCount,_tmpItemName,_tmpSchoolName,_tmpStudentName,_tmpSummaryItemName,_tmpParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaymentRecord> fetchPaymentRecordWithLocalID(final long localID) {
    // Looks up by the local _id and returns a list, which is empty when no row has that id.
    final String _sql = "SELECT * from payment_records where _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive long, so it can never be null and is bound without a null check.
    _statement.bindLong(_argIndex, localID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfDateAuthorised = CursorUtil.getColumnIndexOrThrow(_cursor, "date_authorised");
      final int _cursorIndexOfDateAuthorisedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date_authorised_timestamp");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "school_name");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfSummaryItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "summary_item_name");
      final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final List<PaymentRecord> _result = new ArrayList<PaymentRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final String _tmpDateAuthorised;
        _tmpDateAuthorised = _cursor.getString(_cursorIndexOfDateAuthorised);
        final long _tmpDateAuthorisedTimestamp;
        _tmpDateAuthorisedTimestamp = _cursor.getLong(_cursorIndexOfDateAuthorisedTimestamp);
        final int _tmpAmount;
        _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpSchoolName;
        _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        final String _tmpSummaryItemName;
        _tmpSummaryItemName = _cursor.getString(_cursorIndexOfSummaryItemName);
        final long _tmpParentID;
        _tmpParentID = _cursor.getLong(_cursorIndexOfParentID);
        _item = new PaymentRecord(_tmpId,_tmpRemoteID,_tmpDateAuthorised,_tmpDateAuthorisedTimestamp,_tmpAmount,_tmpItemCount,_tmpItemName,_tmpSchoolName,_tmpStudentName,_tmpSummaryItemName,_tmpParentID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
