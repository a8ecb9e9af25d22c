/*
 * Room data-access interface that only inserts PopulateDatabase rows and reads them all back;
 * nothing here updates or deletes them.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.drabevex.grouped.groupedparent.data.model.PopulateDatabase

@Dao
interface PopulateDatabaseDao {

    @Query("SELECT * FROM PopulateDatabase")
    fun fetchPopulated(): List<PopulateDatabase>

    @Insert
    fun populateDatabase(populateDatabase: PopulateDatabase): Long

}
