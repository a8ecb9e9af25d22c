/*
 * Room data-access interface for PaymentRecord rows. Rows are looked up by remote payment id (a
 * String) or local id (a Long), and single rows can be inserted, updated or deleted.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.PaymentRecord

@Dao
interface PaymentRecordDao {

    @Query("SELECT * FROM PaymentRecord")
    fun fetchPaymentRecords():List<PaymentRecord>

    @Query("SELECT * FROM PaymentRecord where remote_payment_id = :remoteID")
    fun fetchPaymentRecordsWithRemoteID(remoteID: String):List<PaymentRecord>

    /**
     * Returns a List even for a local id; it is empty when no row has that id.
     */
    @Query("SELECT * FROM PaymentRecord where id = :localID")
    fun fetchPaymentRecordWithLocalID(localID: Long):List<PaymentRecord>



    @Insert
    fun insertPaymentRecord(paymentRecord: PaymentRecord): Long

    @Delete
    fun deletePaymentRecord(paymentRecord: PaymentRecord)

    @Update
    fun updatePaymentRecord(paymentRecord: PaymentRecord)

}
