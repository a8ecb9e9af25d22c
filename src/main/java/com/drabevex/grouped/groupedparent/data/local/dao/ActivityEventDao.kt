/*
 * Room data-access interface for ActivityEvent rows, each tied to a parent activity through
 * activity_id. Callers read an activity's events, adjust its student and sibling ticket counts,
 * and can drop all its events at once with deleteEventsWithActivityId.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent

@Dao
interface ActivityEventDao {

    @Query("SELECT * FROM ActivityEvent")
    fun fetchEvents(): List<ActivityEvent>

    @Query("SELECT * FROM ActivityEvent where remote_activity_id = :remoteID AND activity_id = :activityID")
    fun fetchEventWithRemoteIDAndActivityID(remoteID: String, activityID: Long):List<ActivityEvent>

    @Query("SELECT * FROM ActivityEvent where activity_id = :activityID")
    fun fetchEventsForActivity(activityID: Long): List<ActivityEvent>

    /**
     * Changes one event, chosen by its local id, unlike the two updates below, which overwrite the
     * count on every event of the activity.
     */
    @Query("UPDATE ActivityEvent set student_quantity = :quantity where id = :eventLocalId")
    fun updateEventTickets(eventLocalId: Long, quantity:Int)

    /**
     * Takes its parameters in the opposite order to updateEventTickets: count first, id second.
     */
    @Query("UPDATE ActivityEvent set student_quantity = :ticketCount where activity_id = :activityID")
    fun updateStudentTicketCount(ticketCount: Int, activityID: Long)

    @Query("UPDATE ActivityEvent set sibling_quantity = :ticketCount where activity_id = :activityID")
    fun updateSiblingTicketCount(ticketCount: Int, activityID: Long)

    @Insert
    fun insertEvent(activityEvent: ActivityEvent): Long

    @Delete
    fun deleteEvent(activityIndividualEvent: ActivityEvent)

    /**
     * Removes every event of the activity in one statement and does nothing when there are none.
     */
    @Query("DELETE FROM ActivityEvent where activity_id = :activityID")
    fun deleteEventsWithActivityId(activityID: Long)


    @Update
    fun updateEvent(activityEvent: ActivityEvent )


}
