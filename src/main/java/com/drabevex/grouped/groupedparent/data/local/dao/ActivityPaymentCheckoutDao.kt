/*
 * Room data-access interface for checkout items. Items are looked up per local activity and
 * student, and can be removed per activity, per item id or all at once.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout

@Dao
interface ActivityPaymentCheckoutDao {

    @Query("SELECT * FROM ActivityPaymentCheckout")
    fun fetchPayments():List<ActivityPaymentCheckout>

    /**
     * Matches activity_local_id against a local Long but student_id against a String, which is
     * passed here as the remote student id.
     */
    @Query("SELECT * FROM ActivityPaymentCheckout where activity_local_id = :activityId and student_id = :remoteStudentId")
    fun fetchPaymentsForActivityIdAndStudent(activityId: Long, remoteStudentId: String):List<ActivityPaymentCheckout>

    @Query("DELETE FROM ActivityPaymentCheckout where activity_local_id = :activityID")
    fun deleteCheckoutItemsWithActivityId(activityID: Long)

    @Query("DELETE FROM ActivityPaymentCheckout where id = :itemId")
    fun deletePaymentsWithId(itemId: Long)

    /**
     * Empties the whole checkout table, whatever the activity.
     */
    @Query("DELETE FROM ActivityPaymentCheckout")
    fun clearPayments()


    @Insert
    fun insertPayment(activityPaymentCheckout: ActivityPaymentCheckout): Long

    @Delete
    fun deletePayment(activityPaymentCheckout: ActivityPaymentCheckout)

    @Update
    fun updatePayment(activityPaymentCheckout: ActivityPaymentCheckout)

}
