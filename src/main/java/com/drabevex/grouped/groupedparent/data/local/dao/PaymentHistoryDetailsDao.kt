/*
 * Room data-access interface for PaymentHistoryDetails rows. It looks rows up on the remote
 * transaction id and remote payment id columns and writes single rows.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.PaymentHistoryDetails

@Dao
interface PaymentHistoryDetailsDao {


    @Query("SELECT * FROM PaymentHistoryDetails")
    fun fetchPaymentHistoryDetails():List<PaymentHistoryDetails>

    /**
     * The Long passed in is compared with remote_transaction_id, not with the local id column.
     */
    @Query("SELECT * FROM PaymentHistoryDetails where remote_transaction_id = :localID")
    fun fetchPaymentHistoryWithLocalID(localID: Long):List<PaymentHistoryDetails>

    /**
     * Likewise compares the Long passed in with remote_payment_id.
     */
    @Query("SELECT * FROM PaymentHistoryDetails where remote_payment_id = :localID")
    fun fetchPaymentHistoryWithLocalPaymentID(localID: Long):List<PaymentHistoryDetails>


    @Insert
    fun insertPaymentHistoryDetails(paymentHistoryDetails: PaymentHistoryDetails): Long

    @Delete
    fun deletePaymentHistoryDetails(paymentHistoryDetails: PaymentHistoryDetails)

    @Update
    fun updatePaymentHistoryDetails(paymentHistoryDetails: PaymentHistoryDetails)

}
