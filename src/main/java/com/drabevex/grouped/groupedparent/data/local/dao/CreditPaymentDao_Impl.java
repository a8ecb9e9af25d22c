/*
 * Keeps credit payment rows, each an id plus a floating-point credit amount, in an SQLite table
 * through Room. Insert, delete by _id and full-row update each use an adapter built once in the
 * constructor and run in their own transaction on the shared database handle, while
 * fetchCreditPaymentItems returns every row as a CreditPayment object.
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

import com.drabevex.grouped.groupedparent.data.model.CreditPayment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CreditPaymentDao_Impl implements CreditPaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CreditPayment> __insertionAdapterOfCreditPayment;

  private final EntityDeletionOrUpdateAdapter<CreditPayment> __deletionAdapterOfCreditPayment;

  private final EntityDeletionOrUpdateAdapter<CreditPayment> __updateAdapterOfCreditPayment;

  public CreditPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreditPayment = new EntityInsertionAdapter<CreditPayment>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so the database assigns the key; under OR ABORT a
        // constraint conflict, such as a nonzero id already present, throws instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `credit_payment` (`_id`,`credit_to_add`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditPayment value) {
        stmt.bindLong(1, value.getId());
        // The credit amount is bound as a double and read back with getDouble.
        stmt.bindDouble(2, value.getCreditToAdd());
      }
    };
    this.__deletionAdapterOfCreditPayment = new EntityDeletionOrUpdateAdapter<CreditPayment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `credit_payment` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditPayment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCreditPayment = new EntityDeletionOrUpdateAdapter<CreditPayment>(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: the two SET values, then the WHERE key.
        return "UPDATE OR ABORT `credit_payment` SET `_id` = ?,`credit_to_add` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditPayment value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getCreditToAdd());
        // The same id as the SET _id, so the key is unchanged; an id with no matching row updates
        // nothing and raises no error.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insertCreditPaymentItem(final CreditPayment creditPayment) {
    // Throws before any work if a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, the success mark is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      // The id of the new row as reported by SQLite.
      long _result = __insertionAdapterOfCreditPayment.insertAndReturnId(creditPayment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCreditPaymentItem(final CreditPayment creditPayment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so deleting an id that is not in the table passes
      // silently.
      __deletionAdapterOfCreditPayment.handle(creditPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCreditPaymentItem(final CreditPayment creditPayment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCreditPayment.handle(creditPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CreditPayment> fetchCreditPaymentItems() {
    // Reads the whole table with no ORDER BY.
    final String _sql = "SELECT * FROM credit_payment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCreditToAdd = CursorUtil.getColumnIndexOrThrow(_cursor, "credit_to_add");
      // An empty table gives an empty list, never null.
      final List<CreditPayment> _result = new ArrayList<CreditPayment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreditPayment _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final double _tmpCreditToAdd;
        _tmpCreditToAdd = _cursor.getDouble(_cursorIndexOfCreditToAdd);
        _item = new CreditPayment(_tmpId,_tmpCreditToAdd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
