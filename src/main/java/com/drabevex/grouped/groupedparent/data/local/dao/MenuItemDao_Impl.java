/*
 * Maps MenuItem objects to rows of the menu_items table and back through Room. The constructor
 * builds one prepared-statement adapter each for insert, delete and update, all tied to the same
 * database. Each write method wraps one adapter call in its own transaction, and fetchMenuItems
 * reads every row through a cursor into new MenuItem objects. The column order in the SQL strings
 * must match the bind indices and the MenuItem constructor order: _id, item_name, remote_id,
 * position, meal_id.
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

import com.drabevex.grouped.groupedparent.data.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the menu_items table: the named items of a meal's menu, in position order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuItemDao_Impl implements MenuItemDao {
  // Database that every adapter and query runs against; it is set once in the constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MenuItem> __insertionAdapterOfMenuItem;

  private final EntityDeletionOrUpdateAdapter<MenuItem> __deletionAdapterOfMenuItem;

  private final EntityDeletionOrUpdateAdapter<MenuItem> __updateAdapterOfMenuItem;

  public MenuItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuItem = new EntityInsertionAdapter<MenuItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so the database assigns a fresh id; any other id is
        // stored as given, and OR ABORT makes a clashing id fail the insert. For example, id 0
        // becomes NULL and id 5 is written as 5.
        return "INSERT OR ABORT INTO `menu_items` (`_id`,`item_name`,`remote_id`,`position`,`meal_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuItem value) {
        stmt.bindLong(1, value.getId());
        // Null strings need bindNull because bindString does not take null; position and meal id
        // are primitives and are bound directly.
        if (value.getItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemName());
        }
        if (value.getRemoteID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteID());
        }
        stmt.bindLong(4, value.getPosition());
        stmt.bindLong(5, value.getMealID());
      }
    };
    this.__deletionAdapterOfMenuItem = new EntityDeletionOrUpdateAdapter<MenuItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the item passed in don't affect which row
        // is removed.
        return "DELETE FROM `menu_items` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMenuItem = new EntityDeletionOrUpdateAdapter<MenuItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `menu_items` SET `_id` = ?,`item_name` = ?,`remote_id` = ?,`position` = ?,`meal_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemName());
        }
        if (value.getRemoteID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemoteID());
        }
        stmt.bindLong(4, value.getPosition());
        stmt.bindLong(5, value.getMealID());
        // The same id fills both the SET list and the WHERE clause, so the row keeps its key; an
        // item whose id has no row changes nothing and raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insertMenuItem(final MenuItem menuItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      long _result = __insertionAdapterOfMenuItem.insertAndReturnId(menuItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMenuItem(final MenuItem menuItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMenuItem.handle(menuItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every column of the item back to the row with its id, inside its own transaction like
  // the other writes.
  @Override
  public void updateMeals(final MenuItem menuItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMenuItem.handle(menuItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MenuItem> fetchMenuItems() {
    // There is no WHERE or ORDER BY, so every menu item of every meal comes back in the order
    // SQLite yields them; an empty table gives an empty list.
    final String _sql = "SELECT * FROM menu_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the column is absent from the result, so a schema missing
      // one of these names fails here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "item_name");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfMealID = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_id");
      final List<MenuItem> _result = new ArrayList<MenuItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MenuItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpItemName;
        // getString yields null for a NULL column, and the nullable name and remote id carry that
        // through; position and meal_id are read as primitives without an isNull check.
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final String _tmpRemoteID;
        _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final long _tmpMealID;
        _tmpMealID = _cursor.getLong(_cursorIndexOfMealID);
        _item = new MenuItem(_tmpId,_tmpItemName,_tmpRemoteID,_tmpPosition,_tmpMealID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
