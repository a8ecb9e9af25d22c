/*
 * Room data-access interface for meal arrears payments. It lists the rows not marked as
 * processing, flips that flag on a single row, and removes rows by remote id or all at once.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments

@Dao
interface MealArrearsPaymentsDao {

    @Query("SELECT * FROM MealArrearsPayments")
    fun fetchMealArrearsPayments():List<MealArrearsPayments>

    @Query("SELECT * FROM MealArrearsPayments where remote_arrears_id = :remoteID")
    fun fetchMealArrearsPaymentWithRemoteID(remoteID: String):List<MealArrearsPayments>

    /**
     * Room stores a Boolean as 1 or 0, so this returns the rows whose flag is false; after
     * updateOutstandingStatus(id, true), that row drops out of this list.
     */
    @Query("SELECT * FROM MealArrearsPayments WHERE is_oustanding_payment_processing = 0")
    fun fetchOutstandingArrearsPayments(): List<MealArrearsPayments>

    @Query("UPDATE MealArrearsPayments SET is_oustanding_payment_processing = :status WHERE id = :localId")
    fun updateOutstandingStatus(localId: Long, status: Boolean)

    @Query("DELETE FROM MealArrearsPayments where remote_arrears_id = :remoteID")
    fun deleteMealArrearsWithRemoteID(remoteID: String)

    /**
     * With REPLACE, any existing row that clashes on the primary key or a unique index is removed
     * and the new row is inserted, instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMealArrearsPayment(mealArrearsPayments: MealArrearsPayments): Long

    @Delete
    fun deleteMealArrearsPayment(mealArrearsPayments: MealArrearsPayments)

    @Query("DELETE FROM MealArrearsPayments")
    fun deleteAllMealArrearsPayments()

    /**
     * Runs the same statement as deleteAllMealArrearsPayments.
     */
    @Query("DELETE FROM MealArrearsPayments")
    fun clearCheckoutItems()


    @Update
    fun updateMealArrearsPayment(mealArrearsPayments: MealArrearsPayments)

}
