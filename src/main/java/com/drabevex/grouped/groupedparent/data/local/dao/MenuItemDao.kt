/*
 * Room data-access interface for the menu_items table: read all rows, insert one and get back its
 * rowid, and update or delete a row by primary key.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.MenuItem

@Dao
interface MenuItemDao {

    @Query("SELECT * FROM menu_items")
    fun fetchMenuItems():List<MenuItem>



    @Insert
    fun insertMenuItem(menuItem: MenuItem): Long

    @Delete
    fun deleteMenuItem(menuItem: MenuItem)

    @Update
    fun updateMeals(menuItem: MenuItem)

}
