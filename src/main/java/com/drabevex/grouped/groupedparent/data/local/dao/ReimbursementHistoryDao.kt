/*
 * Room data-access interface for ReimbursementHistory rows: read all rows, find rows by remote
 * reimbursement history id, and insert, update or delete single rows.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.ReimbursementHistory

@Dao
interface ReimbursementHistoryDao {

    @Query("SELECT * FROM ReimbursementHistory")
    fun fetchReimbursementHistory():List<ReimbursementHistory>

    @Query("SELECT * FROM ReimbursementHistory where remote_reimbursement_history_id = :remoteID")
    fun fetchReimbursementHistoryRecordsWithRemoteID(remoteID: String):List<ReimbursementHistory>



    @Insert
    fun insertReimbursementHistory(reimbursementHistory: ReimbursementHistory): Long

    @Delete
    fun deleteReimbursementHistory(reimbursementHistory: ReimbursementHistory)


    @Update
    fun updateReimbursementHistory(reimbursementHistory: ReimbursementHistory)

}
