/*
 * Callback that TransactionHistoryAdapter uses to pass the tapped payment record.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.transactionhistory

import com.drabevex.grouped.groupedparent.data.model.PaymentRecord

interface TransactionHistoryAdapterInterface {

    fun onItemSelected(paymentRecord: PaymentRecord)

}
