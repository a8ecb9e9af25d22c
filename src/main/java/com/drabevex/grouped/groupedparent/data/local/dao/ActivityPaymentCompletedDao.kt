/*
 * Room data-access interface for the completed payments of activities. Payments are found per
 * activity or by remote payment id within one activity, and are cleared per activity in one
 * statement.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted

@Dao
interface ActivityPaymentCompletedDao {

    @Query("SELECT * FROM ActivityPaymentCompleted")
    fun fetchCompletedPayments():List<ActivityPaymentCompleted>

    @Query("SELECT * FROM ActivityPaymentCompleted where activity_id = :activityID")
    fun fetchCompletedPaymentsForActivity(activityID: Long):List<ActivityPaymentCompleted>

    /**
     * Both conditions must hold, so a remote payment id stored under another activity is not
     * returned; the list is empty when no row matches both.
     */
    @Query("SELECT * FROM ActivityPaymentCompleted where remote_payment_id = :remoteID AND activity_id = :activityID")
    fun fetchCompletedPaymentWithRemoteIDAndActivityID(remoteID: String, activityID: Long):List<ActivityPaymentCompleted>

    /**
     * Deletes every completed payment for the activity and leaves other activities' rows alone.
     */
    @Query("DELETE FROM ActivityPaymentCompleted where activity_id = :activityID")
    fun deleteActivityPaymentsWithActivityId(activityID: Long)


    @Insert
    fun insertCompletedPayment(activityPaymentCompleted: ActivityPaymentCompleted): Long

    @Delete
    fun deleteCompletedPayment(activityProcessingPayment: ActivityPaymentCompleted)

    @Update
    fun updateCompletedPayment(activityPaymentCompleted: ActivityPaymentCompleted)

}
