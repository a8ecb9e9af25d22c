/*
 * Reads and writes a populated flag in android_populating_table through PopulateDatabase entities.
 * A single insertion adapter, built in the constructor, stores the flag as 0 or 1, and
 * populateDatabase runs it inside its own transaction. fetchPopulated returns every row,
 * unfiltered and unordered, turning each stored integer back into a boolean.
 */
package com.drabevex.grouped.groupedparent.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drabevex.grouped.groupedparent.data.model.PopulateDatabase;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopulateDatabaseDao_Impl implements PopulateDatabaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PopulateDatabase> __insertionAdapterOfPopulateDatabase;

  public PopulateDatabaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopulateDatabase = new EntityInsertionAdapter<PopulateDatabase>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts a record whose id is 0 without an explicit key. OR ABORT turns a
        // clash on a duplicate key into a thrown exception.
        return "INSERT OR ABORT INTO `android_populating_table` (`_id`,`is_populated`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopulateDatabase value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // The flag is stored as an integer column, with true bound as 1 and false bound as 0.
        _tmp = value.isPopulated() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public long populateDatabase(final PopulateDatabase populateDatabase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, the success mark is skipped and the
      // transaction rolls back.
      long _result = __insertionAdapterOfPopulateDatabase.insertAndReturnId(populateDatabase);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PopulateDatabase> fetchPopulated() {
    final String _sql = "SELECT * FROM android_populating_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfIsPopulated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_populated");
      // An empty table gives an empty list, which callers can use to tell that the flag was never
      // stored.
      final List<PopulateDatabase> _result = new ArrayList<PopulateDatabase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PopulateDatabase _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpIsPopulated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPopulated);
        // Any nonzero value reads as true, so a stored 1 or 2 gives true and only 0 gives false.
        _tmpIsPopulated = _tmp != 0;
        _item = new PopulateDatabase(_tmpId,_tmpIsPopulated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
