/*
 * Loads one payment transaction and its item details for display, using rows already stored
 * locally when it can. loadDetails reads the payment record and its details on the IO dispatcher,
 * keyed by transactionID, and then publishes them through LiveData on the main thread. When no
 * details are cached but a record exists, loadRemoteDetails asks the server for them, stores each
 * item locally and publishes the built list. Errors and failures post an error payload and an
 * empty list, and an unauthorised response sets the base class's unauthorised flag. transactionID
 * should be set before loadDetails runs, because a null id is looked up as 0.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.transactionhistory.transactiondetails

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.PaymentHistoryDetails
import com.drabevex.grouped.groupedparent.data.model.PaymentRecord
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentHistoryDetailsResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.convertBigDecimalToPennies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionDetailsViewModel(dataRepository: DataRepository): BaseViewModel(dataRepository) {

    /**
     * Local id of the payment record. It keys both local lookups and becomes paymentRecordID on
     * every detail row stored from the server.
     */
    var transactionID   : Long? = null
    /**
     * Stays null until the first load finishes, then holds whatever records the lookup returned,
     * which may be an empty list.
     */
    var transactionPaymentRecord    : MutableLiveData<List<PaymentRecord>?> = MutableLiveData(null)
    /**
     * Null means nothing is published yet. An empty list is only published after an error or
     * failure, or when the server returns no items.
     */
    var transactionDetails          : MutableLiveData<List<PaymentHistoryDetails>?> = MutableLiveData(null)

    var responseLD  : MutableLiveData<ResponseData?>    = MutableLiveData(null)

    fun loadDetails() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // Both queries use the same id, matched as the record's local id and as the
                // details' payment id.
                var paymentRecord   = dataRepository.localDataSource.getPaymentRecordWithLocalID(transactionID ?: 0)
                var details         = dataRepository.localDataSource.getPaymentHistoryDetailsWithPaymentID(transactionID ?: 0)

                // Switches to the main thread because these LiveData updates use value, which must
                // be set there.
                withContext(Dispatchers.Main) {
                    transactionPaymentRecord.value = paymentRecord

                    // Use cached details if present, otherwise fetch them from the server
                    if (details.isNotEmpty()) {
                        transactionDetails.value = details
                    } else {
                        // If the record lookup came back empty, nothing is fetched and
                        // transactionDetails stays null.
                        if (paymentRecord.isNotEmpty()) {
                            // Only the first record is used, and its remoteID keys the server
                            // request.
                            loadRemoteDetails(paymentRecord.get(0))
                        }
                    }
                }
            }
        }
    }

    private fun loadRemoteDetails(paymentRecord: PaymentRecord) {
        dataRepository.loadTransactionDetails(paymentRecord.remoteID, true, object: DataRepository.RequestCallback {
            override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                when (response) {
                    ResponseType.SUCCESS -> {
                        // If transactionID is null when the response arrives, the returned items
                        // are neither stored nor published.
                        transactionID?.let { id ->
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    var list: MutableList<PaymentHistoryDetails>? = mutableListOf()
                                    (data as ArrayList<PaymentHistoryDetailsResponse>).forEach { record ->

                                        Log.d("txdbg", "record thing = ${record.itemName}")

                                        var details = PaymentHistoryDetails(id = 0L,
                                                                            paymentRecordID = id,
                                                                            paymentRecordRemoteID = paymentRecord.remoteID,
                                                                            eventID = null,
                                                                            itemName = record.itemName,
                                                                            amount = convertBigDecimalToPennies(record.amount),
                                                                            remoteID = record.id,
                                                                            studentRemoteID = record.studentId,
                                                                            studentName = record.studentName,
                                                                            schoolRemoteID = record.schoolId,
                                                                            schoolName = record.schoolName,
                                                                            dateCreated = record.dateCreated,
                                                                            parentRemoteID = record.parentId)
                                        list?.add(details)
                                        // Each row is upserted in the order it is built, before
                                        // the whole list is published.
                                        dataRepository.localDataSource.upsertPaymentHistoryDetails(details)
                                    }

                                    withContext(Dispatchers.Main) {
                                        // Publishes only the rows built from this response, not a
                                        // fresh read from local storage.
                                        transactionDetails.value = list
                                    }
                                }
                            }
                        }
                    }
                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        // Falls back to a default RemoteErrorModel so observers always receive a
                        // non-null error.
                        responseLD.value = ResponseData(null, remoteErrorModel ?: RemoteErrorModel())
                        // The screen shows its failure text for an empty list.
                        transactionDetails.value = listOf()
                    }
                    // Any other response type is ignored and leaves all LiveData unchanged.
                    ResponseType.UNAUTHORISED_USER -> unauthorisedUserLD.value = true
                    else -> {}
                }
            }
        })
    }
}
