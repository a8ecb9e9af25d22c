package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.Parent

@Dao
interface ParentDao {

    @Query("SELECT * FROM parents")
    fun fetchParents():List<Parent>

    /**
     * With no ORDER BY, SQLite decides which row comes back when there are several, and null
     * comes back when there are none.
     */
    @Query("SELECT * FROM parents limit 1")
    fun fetchParent():Parent?


    @Insert
    fun insertParent(parent: Parent):Long

    @Delete
    fun deleteParent(parent: Parent)

    /**
     * Removes every parent row.
     */
    @Query("DELETE FROM parents")
    fun deleteAllParents()

    @Update
    fun updateParent(parent: Parent)

}
