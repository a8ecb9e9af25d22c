/*
 * Room data-access interface for messages attached to activities. It finds unread messages per
 * activity, stamps them read in bulk and exposes the whole table as LiveData for observers.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.ActivityMessage

@Dao
interface ActivityMessageDao {


    @Query("SELECT * FROM ActivityMessage")
    fun fetchActivityMessages():List<ActivityMessage>

    @Query("SELECT * FROM ActivityMessage where activity_id = :activityID")
    fun fetchActivityMessageWithActivityID(activityID: Long):List<ActivityMessage>

    @Query("SELECT * FROM ActivityMessage where remote_message_id = :remoteID")
    fun fetchActivityMessageWithRemoteID(remoteID: String):List<ActivityMessage>

    /**
     * Compares message_read with 0, so only rows stored as false come back; an empty list means
     * the activity has no unread messages.
     */
    @Query("SELECT * FROM ActivityMessage where activity_id = :activityID and message_read = 0")
    fun getUnreadMessagesForActivity(activityID: Long):List<ActivityMessage>

    @Query("""
    UPDATE ActivityMessage 
    SET message_read = 1, date_message_read = :readTime 
    WHERE activity_id = :activityId AND message_read = 0
""")
    /**
     * The message_read = 0 filter keeps the earlier date_message_read of messages that are already
     * read. For example, calling with 100 and then with 200 leaves the rows read by the first call
     * at 100.
     */
    fun markActivityMessagesAsRead(readTime: Long, activityId: Long)

    @Query("DELETE FROM ActivityMessage where activity_id = :activityID")
    fun deleteMessagesForActivityWithId(activityID: Long)


    /**
     * Emits again after any write to ActivityMessage, including the bulk read-marking above.
     */
    @Query("SELECT * FROM ActivityMessage")
    fun fetchActivityMessagesLD(): LiveData<List<ActivityMessage>>

    @Insert
    fun insertActivityMessage(activityMessage: ActivityMessage):Long

    @Delete
    fun deleteActivityMessage(activityMessage: ActivityMessage)


    @Update
    fun updateActivityMessage(activityMessage: ActivityMessage)

}
