/*
 * Stores payment result records in an SQLite table through Room and reads them back as payment
 * objects. The constructor builds three adapters once, for insert, delete by _id and full-row
 * update, and each write method runs its adapter inside its own transaction on the shared database
 * handle. fetchPayments reads every row, turning the stored 1 or 0 of api_synced back into a
 * boolean and the other string columns back into strings, with NULL read back as null. An id of 0
 * on insert lets the database choose the key.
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

import com.drabevex.grouped.groupedparent.data.model.BarclaysPayment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BarclaysPaymentDao_Impl implements BarclaysPaymentDao {
  // Every adapter and method runs its statements and transactions on this one handle.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BarclaysPayment> __insertionAdapterOfBarclaysPayment;

  // Deletes match on _id only; the other eight fields of the passed object play no part.
  private final EntityDeletionOrUpdateAdapter<BarclaysPayment> __deletionAdapterOfBarclaysPayment;

  private final EntityDeletionOrUpdateAdapter<BarclaysPayment> __updateAdapterOfBarclaysPayment;

  public BarclaysPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarclaysPayment = new EntityInsertionAdapter<BarclaysPayment>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so the database assigns the key; under OR ABORT a
        // constraint conflict, such as a nonzero id already in the table, throws rather than
        // overwriting that row.
        return "INSERT OR ABORT INTO `barclays_payments` (`_id`,`api_synced`,`auth_result`,`merchant_reference`,`merchant_signature`,`payment_method`,`psp_reference`,`shopper_locale`,`skin_code`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarclaysPayment value) {
        // Positions 1 to 9 must follow the column order written in the INSERT text.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // The sync flag is stored as 1 for true and 0 for false, since SQLite has no boolean type.
        _tmp = value.getApiSynced() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // Each nullable string goes in as SQL NULL when absent, so it reads back as null.
        if (value.getAuthResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthResult());
        }
        if (value.getMerchantReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMerchantReference());
        }
        if (value.getMerchantSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMerchantSignature());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentMethod());
        }
        if (value.getPspReference() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPspReference());
        }
        if (value.getShopperLocale() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShopperLocale());
        }
        if (value.getSkinCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSkinCode());
        }
      }
    };
    this.__deletionAdapterOfBarclaysPayment = new EntityDeletionOrUpdateAdapter<BarclaysPayment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `barclays_payments` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarclaysPayment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBarclaysPayment = new EntityDeletionOrUpdateAdapter<BarclaysPayment>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: the nine SET values in column order, then the WHERE key.
        return "UPDATE OR ABORT `barclays_payments` SET `_id` = ?,`api_synced` = ?,`auth_result` = ?,`merchant_reference` = ?,`merchant_signature` = ?,`payment_method` = ?,`psp_reference` = ?,`shopper_locale` = ?,`skin_code` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarclaysPayment value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getApiSynced() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getAuthResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthResult());
        }
        if (value.getMerchantReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMerchantReference());
        }
        if (value.getMerchantSignature() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMerchantSignature());
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPaymentMethod());
        }
        if (value.getPspReference() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPspReference());
        }
        if (value.getShopperLocale() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShopperLocale());
        }
        if (value.getSkinCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSkinCode());
        }
        // Uses the same id as the SET _id, so the key is unchanged; an id that matches no row
        // updates nothing and raises no error.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insertBarclaysPayment(final BarclaysPayment barclaysPayment) {
    // Throws before any work if a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, the success mark is skipped and endTransaction in the finally block
    // rolls the insert back.
    __db.beginTransaction();
    try {
      // The id of the new row as reported by SQLite.
      long _result = __insertionAdapterOfBarclaysPayment.insertAndReturnId(barclaysPayment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePayment(final BarclaysPayment barclaysPayment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is dropped, so an id with no matching row passes
      // silently.
      __deletionAdapterOfBarclaysPayment.handle(barclaysPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePayment(final BarclaysPayment barclaysPayment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBarclaysPayment.handle(barclaysPayment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BarclaysPayment> fetchPayments() {
    // No ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM barclays_payments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name; a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfApiSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "api_synced");
      final int _cursorIndexOfAuthResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_result");
      final int _cursorIndexOfMerchantReference = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_reference");
      final int _cursorIndexOfMerchantSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_signature");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
      final int _cursorIndexOfPspReference = CursorUtil.getColumnIndexOrThrow(_cursor, "psp_reference");
      final int _cursorIndexOfShopperLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "shopper_locale");
      final int _cursorIndexOfSkinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "skin_code");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<BarclaysPayment> _result = new ArrayList<BarclaysPayment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarclaysPayment _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpApiSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfApiSynced);
        // Any nonzero stored value reads as true, and only 0 reads as false.
        _tmpApiSynced = _tmp != 0;
        final String _tmpAuthResult;
        _tmpAuthResult = _cursor.getString(_cursorIndexOfAuthResult);
        final String _tmpMerchantReference;
        _tmpMerchantReference = _cursor.getString(_cursorIndexOfMerchantReference);
        final String _tmpMerchantSignature;
        _tmpMerchantSignature = _cursor.getString(_cursorIndexOfMerchantSignature);
        final String _tmpPaymentMethod;
        _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        final String _tmpPspReference;
        _tmpPspReference = _cursor.getString(_cursorIndexOfPspReference);
        final String _tmpShopperLocale;
        _tmpShopperLocale = _cursor.getString(_cursorIndexOfShopperLocale);
        final String _tmpSkinCode;
        _tmpSkinCode = _cursor.getString(_cursorIndexOfSkinCode);
        // Arguments follow the payment constructor's parameter order, which must match these nine
        // values.
        _item = new BarclaysPayment(_tmpId,_tmpApiSynced,_tmpAuthResult,_tmpMerchantReference,_tmpMerchantSignature,_tmpPaymentMethod,_tmpPspReference,_tmpShopperLocale,_tmpSkinCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to Room's pool even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
