/*
 * Room data-access interface for an activity's payment schedule entries. Callers fetch them by
 * local id, by activity, or by remote plan id within an activity, and clear an activity's entries
 * with one delete.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule

@Dao
interface ActivityPaymentScheduleDao {

    @Query("SELECT * FROM ActivityPaymentSchedule")
    fun fetchPaymentSchedules():List<ActivityPaymentSchedule>

    /**
     * Returns a List even though it filters on id; an empty list means no such local row.
     */
    @Query("SELECT * FROM ActivityPaymentSchedule where id = :localId")
    fun fetchActivityPaymentScheduleWithLocalId(localId: Long):List<ActivityPaymentSchedule>

    @Query("SELECT * FROM ActivityPaymentSchedule where activity_id = :activityID")
    fun fetchPaymentScheduleForActivity(activityID: Long):List<ActivityPaymentSchedule>

    /**
     * The remote_payment_plan_id match is scoped to one activity, so the same remote id under
     * another activity is ignored.
     */
    @Query("SELECT * FROM ActivityPaymentSchedule where remote_payment_plan_id = :remoteID AND activity_id = :activityID")
    fun fetchActivityPaymentScheduleWithRemoteID(remoteID: String, activityID: Long):List<ActivityPaymentSchedule>

    /**
     * Removes all schedule rows for the activity and leaves other activities' schedules untouched.
     */
    @Query("DELETE FROM ActivityPaymentSchedule where activity_id = :activityID")
    fun deleteSchedulesWithActivityId(activityID: Long)


    @Insert
    fun insertPaymentSchedule(activityPaymentSchedule: ActivityPaymentSchedule): Long

    @Delete
    fun deletePaymentSchedule(activityPaymentSchedule: ActivityPaymentSchedule)

    @Update
    fun updatePaymentSchedule(activityPaymentSchedule: ActivityPaymentSchedule)

}
