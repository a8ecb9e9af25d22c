/*
 * Maps Meal objects to rows of the meals table and back. The constructor builds three statement
 * adapters once: insert, delete by _id, and full-row update. Each write method runs one adapter
 * inside its own transaction, which commits only when the adapter returns without throwing. The
 * two fetch methods run a SELECT, look up each column's index by name, and rebuild one Meal per
 * row. They pass values to the Meal constructor in the same field order the insert and update
 * adapters bind them. Every public method first checks that it is not being called from inside a
 * suspending transaction.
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

import com.drabevex.grouped.groupedparent.data.model.Meal;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MealDao_Impl implements MealDao {
  // Database that every adapter, transaction and query in this class runs against.
  private final RoomDatabase db;

  // Built once in the constructor and reused on every insertMeal call, so its SQL is compiled only
  // once.
  private final EntityInsertionAdapter<Meal> __insertionAdapterOfMeal;

  private final EntityDeletionOrUpdateAdapter<Meal> __deletionAdapterOfMeal;

  private final EntityDeletionOrUpdateAdapter<Meal> __updateAdapterOfMeal;

  public MealDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Each adapter pairs an SQL string with a bind method whose placeholder numbers must line up
    // one-to-one with that string's column list.
    this.__insertionAdapterOfMeal = new EntityInsertionAdapter<Meal>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database chooses the key, while a nonzero
        // id is stored as given. OR ABORT makes a clash with an existing _id fail the statement
        // and throw, rather than overwrite the existing row.
        return "INSERT OR ABORT INTO `meals` (`_id`,`remote_id`,`meal_date`,`meal_date_as_long`,`meal_date_for_checkout`,`school_closure_description`,`is_school_closure`,`is_paid`,`is_free_school_meal`,`menu_file_name`,`remote_menu_id`,`meal_cost_as_base_unit`,`school_term_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Meal value) {
        // Placeholder numbers follow the column list above: 1 is _id, 2 is remote_id, and so on
        // through 13, which is school_term_id.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable string is bound as SQL NULL instead.
        // The fetch methods turn that NULL back into a Java null.
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getMealDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMealDate());
        }
        // Primitive fields such as the timestamp, cost and term id cannot be null, so they are
        // bound directly without a check.
        stmt.bindLong(4, value.getMealDateTimestamp());
        if (value.getMealDateForCheckout() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMealDateForCheckout());
        }
        if (value.getSchoolClosureDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolClosureDescription());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 and 0. On read, any nonzero value becomes true.
        _tmp = value.isSchoolClosure() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFreeSchoolMeal() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getMenuFileName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMenuFileName());
        }
        if (value.getRemoteMenuID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemoteMenuID());
        }
        // The int cost is widened to long for binding and is read back with getInt, so the stored
        // values stay within int range.
        stmt.bindLong(12, value.getMealCostAsBaseUnit());
        stmt.bindLong(13, value.getSchoolTermID());
      }
    };
    this.__deletionAdapterOfMeal = new EntityDeletionOrUpdateAdapter<Meal>(__db) {
      @Override
      public String createQuery() {
        // Only the _id of the passed Meal matters here. If no row has that id, nothing is deleted
        // and no error is raised.
        return "DELETE FROM `meals` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Meal value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMeal = new EntityDeletionOrUpdateAdapter<Meal>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including _id, and the row is matched on _id. Because
        // placeholders 1 and 14 both receive getId(), the key is written back unchanged. OR ABORT
        // makes a constraint clash throw.
        return "UPDATE OR ABORT `meals` SET `_id` = ?,`remote_id` = ?,`meal_date` = ?,`meal_date_as_long` = ?,`meal_date_for_checkout` = ?,`school_closure_description` = ?,`is_school_closure` = ?,`is_paid` = ?,`is_free_school_meal` = ?,`menu_file_name` = ?,`remote_menu_id` = ?,`meal_cost_as_base_unit` = ?,`school_term_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Meal value) {
        stmt.bindLong(1, value.getId());
        if (value.getRemoteID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemoteID());
        }
        if (value.getMealDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMealDate());
        }
        stmt.bindLong(4, value.getMealDateTimestamp());
        if (value.getMealDateForCheckout() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMealDateForCheckout());
        }
        if (value.getSchoolClosureDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSchoolClosureDescription());
        }
        final int _tmp;
        _tmp = value.isSchoolClosure() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPaid() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFreeSchoolMeal() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getMenuFileName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMenuFileName());
        }
        if (value.getRemoteMenuID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemoteMenuID());
        }
        stmt.bindLong(12, value.getMealCostAsBaseUnit());
        stmt.bindLong(13, value.getSchoolTermID());
        // Placeholder 14 is the WHERE key. For example, a Meal with id 7 updates only the row
        // whose _id is 7 and sets its _id to 7 again.
        stmt.bindLong(14, value.getId());
      }
    };
  }

  @Override
  public long insertMeal(final Meal meal) {
    // Fails fast if this blocking call is made from inside a suspending transaction. The same
    // check appears at the start of every method here.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id of the inserted row. For a Meal with id 0 this is the key the database
      // chose, and this code does not write it back into meal.
      long _result = __insertionAdapterOfMeal.insertAndReturnId(meal);
      // Without this mark, endTransaction rolls the insert back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even when the insert throws, so the transaction is always closed and rolled back on
      // failure.
      db.endTransaction();
    }
  }

  @Override
  public void deleteMeal(final Meal meal) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The count of deleted rows is not returned, so deleting a meal that is not stored looks the
      // same to the caller as a successful delete.
      __deletionAdapterOfMeal.handle(meal);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateMeals(final Meal meal) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updates exactly one meal. If no row has its id, nothing changes and no row is inserted.
      __updateAdapterOfMeal.handle(meal);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Meal> fetchMeals() {
    final String _sql = "SELECT * FROM meals";
    // The query object comes from a shared pool with zero bind arguments and must be released
    // after use, which happens in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The cursor is returned as is rather than copied, so rows are read while the loop runs and
    // the cursor must stay open until the loop ends.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, instead of being assumed
      // from SELECT *. A missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfMealDate = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date");
      final int _cursorIndexOfMealDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_as_long");
      final int _cursorIndexOfMealDateForCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_for_checkout");
      final int _cursorIndexOfSchoolClosureDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "school_closure_description");
      final int _cursorIndexOfIsSchoolClosure = CursorUtil.getColumnIndexOrThrow(_cursor, "is_school_closure");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfIsFreeSchoolMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_school_meal");
      final int _cursorIndexOfMenuFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_file_name");
      final int _cursorIndexOfRemoteMenuID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_menu_id");
      final int _cursorIndexOfMealCostAsBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_cost_as_base_unit");
      final int _cursorIndexOfSchoolTermID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_term_id");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<Meal> _result = new ArrayList<Meal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Meal _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        // Each nullable text column is tested with isNull so that a stored NULL comes back as a
        // Java null.
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpMealDate;
        if (_cursor.isNull(_cursorIndexOfMealDate)) {
          _tmpMealDate = null;
        } else {
          _tmpMealDate = _cursor.getString(_cursorIndexOfMealDate);
        }
        final long _tmpMealDateTimestamp;
        _tmpMealDateTimestamp = _cursor.getLong(_cursorIndexOfMealDateTimestamp);
        final String _tmpMealDateForCheckout;
        if (_cursor.isNull(_cursorIndexOfMealDateForCheckout)) {
          _tmpMealDateForCheckout = null;
        } else {
          _tmpMealDateForCheckout = _cursor.getString(_cursorIndexOfMealDateForCheckout);
        }
        final String _tmpSchoolClosureDescription;
        if (_cursor.isNull(_cursorIndexOfSchoolClosureDescription)) {
          _tmpSchoolClosureDescription = null;
        } else {
          _tmpSchoolClosureDescription = _cursor.getString(_cursorIndexOfSchoolClosureDescription);
        }
        final boolean _tmpIsSchoolClosure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSchoolClosure);
        // Any nonzero value counts as true, so the 1 written by the adapters reads back as true.
        _tmpIsSchoolClosure = _tmp != 0;
        final boolean _tmpIsPaid;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPaid);
        _tmpIsPaid = _tmp_1 != 0;
        final boolean _tmpIsFreeSchoolMeal;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeSchoolMeal);
        _tmpIsFreeSchoolMeal = _tmp_2 != 0;
        final String _tmpMenuFileName;
        if (_cursor.isNull(_cursorIndexOfMenuFileName)) {
          _tmpMenuFileName = null;
        } else {
          _tmpMenuFileName = _cursor.getString(_cursorIndexOfMenuFileName);
        }
        final String _tmpRemoteMenuID;
        if (_cursor.isNull(_cursorIndexOfRemoteMenuID)) {
          _tmpRemoteMenuID = null;
        } else {
          _tmpRemoteMenuID = _cursor.getString(_cursorIndexOfRemoteMenuID);
        }
        final int _tmpMealCostAsBaseUnit;
        _tmpMealCostAsBaseUnit = _cursor.getInt(_cursorIndexOfMealCostAsBaseUnit);
        final long _tmpSchoolTermID;
        _tmpSchoolTermID = _cursor.getLong(_cursorIndexOfSchoolTermID);
        // Arguments must follow the Meal constructor's parameter order. Several of them are
        // Strings, so swapping two would still compile but would put values into the wrong fields.
        _item = new Meal(_tmpId,_tmpRemoteID,_tmpMealDate,_tmpMealDateTimestamp,_tmpMealDateForCheckout,_tmpSchoolClosureDescription,_tmpIsSchoolClosure,_tmpIsPaid,_tmpIsFreeSchoolMeal,_tmpMenuFileName,_tmpRemoteMenuID,_tmpMealCostAsBaseUnit,_tmpSchoolTermID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both steps run even if
      // building a Meal throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Meal> fetchMealsWithRemoteIDAndSchoolTermID(final String remoteID,
      final long schoolTermID) {
    // Both conditions must match. If remoteID is null, it is bound as NULL, and remote_id = NULL
    // is never true in SQL, so the result is an empty list even if rows have a NULL remote_id.
    final String _sql = "SELECT * from meals where remote_id = ? AND school_term_id = ?";
    // Reserves two bind slots, one for each ? in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (remoteID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteID);
    }
    // Slot 2 is the term id, the second placeholder in the WHERE clause.
    _argIndex = 2;
    _statement.bindLong(_argIndex, schoolTermID);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfRemoteID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_id");
      final int _cursorIndexOfMealDate = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date");
      final int _cursorIndexOfMealDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_as_long");
      final int _cursorIndexOfMealDateForCheckout = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_date_for_checkout");
      final int _cursorIndexOfSchoolClosureDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "school_closure_description");
      final int _cursorIndexOfIsSchoolClosure = CursorUtil.getColumnIndexOrThrow(_cursor, "is_school_closure");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfIsFreeSchoolMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_school_meal");
      final int _cursorIndexOfMenuFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_file_name");
      final int _cursorIndexOfRemoteMenuID = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_menu_id");
      final int _cursorIndexOfMealCostAsBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "meal_cost_as_base_unit");
      final int _cursorIndexOfSchoolTermID = CursorUtil.getColumnIndexOrThrow(_cursor, "school_term_id");
      // Rows are mapped exactly as in fetchMeals. No matching rows gives an empty list.
      final List<Meal> _result = new ArrayList<Meal>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Meal _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpRemoteID;
        if (_cursor.isNull(_cursorIndexOfRemoteID)) {
          _tmpRemoteID = null;
        } else {
          _tmpRemoteID = _cursor.getString(_cursorIndexOfRemoteID);
        }
        final String _tmpMealDate;
        if (_cursor.isNull(_cursorIndexOfMealDate)) {
          _tmpMealDate = null;
        } else {
          _tmpMealDate = _cursor.getString(_cursorIndexOfMealDate);
        }
        final long _tmpMealDateTimestamp;
        _tmpMealDateTimestamp = _cursor.getLong(_cursorIndexOfMealDateTimestamp);
        final String _tmpMealDateForCheckout;
        if (_cursor.isNull(_cursorIndexOfMealDateForCheckout)) {
          _tmpMealDateForCheckout = null;
        } else {
          _tmpMealDateForCheckout = _cursor.getString(_cursorIndexOfMealDateForCheckout);
        }
        final String _tmpSchoolClosureDescription;
        if (_cursor.isNull(_cursorIndexOfSchoolClosureDescription)) {
          _tmpSchoolClosureDescription = null;
        } else {
          _tmpSchoolClosureDescription = _cursor.getString(_cursorIndexOfSchoolClosureDescription);
        }
        final boolean _tmpIsSchoolClosure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSchoolClosure);
        _tmpIsSchoolClosure = _tmp != 0;
        final boolean _tmpIsPaid;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPaid);
        _tmpIsPaid = _tmp_1 != 0;
        final boolean _tmpIsFreeSchoolMeal;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeSchoolMeal);
        _tmpIsFreeSchoolMeal = _tmp_2 != 0;
        final String _tmpMenuFileName;
        if (_cursor.isNull(_cursorIndexOfMenuFileName)) {
          _tmpMenuFileName = null;
        } else {
          _tmpMenuFileName = _cursor.getString(_cursorIndexOfMenuFileName);
        }
        final String _tmpRemoteMenuID;
        if (_cursor.isNull(_cursorIndexOfRemoteMenuID)) {
          _tmpRemoteMenuID = null;
        } else {
          _tmpRemoteMenuID = _cursor.getString(_cursorIndexOfRemoteMenuID);
        }
        final int _tmpMealCostAsBaseUnit;
        _tmpMealCostAsBaseUnit = _cursor.getInt(_cursorIndexOfMealCostAsBaseUnit);
        final long _tmpSchoolTermID;
        _tmpSchoolTermID = _cursor.getLong(_cursorIndexOfSchoolTermID);
        // Same constructor order as in fetchMeals, so any change to Meal's parameters must be made
        // in both places.
        _item = new Meal(_tmpId,_tmpRemoteID,_tmpMealDate,_tmpMealDateTimestamp,_tmpMealDateForCheckout,_tmpSchoolClosureDescription,_tmpIsSchoolClosure,_tmpIsPaid,_tmpIsFreeSchoolMeal,_tmpMenuFileName,_tmpRemoteMenuID,_tmpMealCostAsBaseUnit,_tmpSchoolTermID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even when a column lookup throws, so neither the cursor nor the pooled query
      // is leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
