/*
 * Room data-access interface for CreditPayment rows with only basic operations: read the whole
 * table, insert one and get back the new rowid, and update or delete a row by the entity's primary
 * key.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.CreditPayment

@Dao
interface CreditPaymentDao {

    @Query("SELECT * FROM CreditPayment")
    fun fetchCreditPaymentItems(): List<CreditPayment>

    @Insert
    fun insertCreditPaymentItem(creditPayment: CreditPayment): Long

    @Delete
    fun deleteCreditPaymentItem(creditPayment: CreditPayment)

    @Update
    fun updateCreditPaymentItem(creditPayment: CreditPayment)

}
