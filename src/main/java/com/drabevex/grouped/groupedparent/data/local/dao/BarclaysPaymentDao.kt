/*
 * Room data-access interface for BarclaysPayment rows with plain CRUD: read all rows, insert one
 * and get back the new rowid, and update or delete a row matched on the entity's primary key.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.BarclaysPayment

@Dao
interface BarclaysPaymentDao {

    @Query("SELECT * FROM BarclaysPayment")
    fun fetchPayments():List<BarclaysPayment>

    @Insert
    fun insertBarclaysPayment(barclaysPayment: BarclaysPayment): Long

    @Delete
    fun deletePayment(barclaysPayment: BarclaysPayment)

    @Update
    fun updatePayment(barclaysPayment: BarclaysPayment)

}
