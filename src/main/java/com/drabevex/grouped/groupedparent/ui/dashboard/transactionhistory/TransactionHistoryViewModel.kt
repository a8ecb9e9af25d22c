/*
 * Keeps the transaction history screen's payment records in LiveData, which starts as null and is
 * treated by the screen like an empty list. loadTransactionHistory reads the records from the
 * repository's local data source on the IO dispatcher and then publishes them on the main thread.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.PaymentRecord
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionHistoryViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    var paymentRecords: MutableLiveData<List<PaymentRecord>> = MutableLiveData(null)

    fun loadTransactionHistory() {
        viewModelScope.launch {
            // Read from local storage off the main thread, then publish on the main thread
            withContext(Dispatchers.IO) {
                val transactionRecords = dataRepository.localDataSource.paymentRecords
                withContext(Dispatchers.Main) {
                    // Setting value directly must happen on the main thread, which is why this
                    // switches to Main and does not assign from the IO context.
                    paymentRecords.value = transactionRecords
                }
            }
        }
    }
}
