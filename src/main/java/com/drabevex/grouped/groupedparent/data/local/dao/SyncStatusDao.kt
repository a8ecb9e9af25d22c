/*
 * Room data-access interface for the SyncStatus table. Its update queries carry no WHERE clause,
 * so each one changes every row in the table at once.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.SyncStatus

@Dao
interface SyncStatusDao {

    @Query("SELECT * FROM SyncStatus")
    fun fetchSyncStatus():List<SyncStatus>

    /**
     * Leaves sync_start_time as it was; the overload below also sets it.
     */
    @Query("UPDATE SyncStatus SET sync_in_progress = :inProgress")
    fun setSyncInProgress(inProgress: Boolean)

    @Query("UPDATE SyncStatus SET sync_in_progress = :inProgress, sync_start_time = :startTime")
    fun setSyncInProgress(inProgress: Boolean, startTime: Long)

    @Query("UPDATE SyncStatus SET sync_needed = :syncNeeded")
    fun updateSyncNeeded(syncNeeded: Boolean)


    /**
     * For example, with two rows in the table, both get the same latest_sync_time.
     */
    @Query("UPDATE SyncStatus SET latest_sync_time = :time")
    fun updateLatestSyncTime(time: Long)


    @Insert
    fun insertStatusRecord(syncStatus: SyncStatus): Long

    @Delete
    fun deleteSyncStatus(syncStatus: SyncStatus)

    @Update
    fun updateSyncStatus(syncStatus: SyncStatus)

}
