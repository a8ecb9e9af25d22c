/*
 * Room data-access interface for MealPayments rows, with an insert that replaces clashing rows and
 * deletes by local id or of the whole table.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.MealPayments

@Dao
interface MealPaymentDao {

    @Query("SELECT * FROM MealPayments")
    fun fetchMealPayments():List<MealPayments>



    /**
     * REPLACE swaps out any row that clashes on a key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMealPayment(mealPayments: MealPayments): Long

    @Delete
    fun deleteMealPayment(mealPayments: MealPayments)

    @Query("DELETE FROM MealPayments")
    fun deleteAllMealPayments()

    @Query("DELETE FROM MealPayments where id = :localId")
    fun deleteMealPaymentWithId(localId: Long)

    /**
     * Runs the same statement as deleteAllMealPayments; both empty the table.
     */
    @Query("DELETE FROM MealPayments")
    fun clearPayments()


    @Update
    fun updateMealPayment(mealPayments: MealPayments)

}
