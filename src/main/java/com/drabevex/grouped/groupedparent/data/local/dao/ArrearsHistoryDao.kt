/*
 * Room data-access interface for the arrears_history table: a full read, a lookup by remote id,
 * and single-row insert, update and delete.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.ArrearsHistory

@Dao
interface ArrearsHistoryDao {

    @Query("SELECT * FROM arrears_history")
    fun fetchArrearsHistories():List<ArrearsHistory>

    /**
     * Gives an empty list, not null, when no row has that remote id.
     */
    @Query("SELECT * FROM arrears_history where remote_arrears_history_id = :remoteID")
    fun fetchArrearsHistoryRecordsWithRemoteID(remoteID: String):List<ArrearsHistory>



    @Insert
    fun insertArrearsHistory(arrearsHistory: ArrearsHistory): Long

    @Delete
    fun deleteArrearsHistory(arrearsHistory: ArrearsHistory)


    @Update
    fun updateArrearsHistory(arrearsHistory: ArrearsHistory)

}
