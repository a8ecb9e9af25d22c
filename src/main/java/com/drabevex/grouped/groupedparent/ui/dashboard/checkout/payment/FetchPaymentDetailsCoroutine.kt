/*
 * Builds a payment-details request from the current checkout and sends it through the repository
 * on the main thread. A success that carries a PaymentDetailsResponse stores the record id and
 * generation time on the view model, then goes on to load stored cards. Errors and failures go to
 * responseLD. An unauthorised reply sets unauthorisedUserLD.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.requests.PaymentDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentDetailsResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentViewModel.fetchPaymentDetailsCoroutine() {
    val request: PaymentDetailsRequest = convertCheckoutToRequest()
    withContext(Dispatchers.Main) {
        dataRepository.getPaymentDetailsMobile(request, true, object : DataRepository.RequestCallback {
            override fun onResponse(
                data: Any?,
                response: ResponseType,
                remoteErrorModel: RemoteErrorModel?
            ) {
                when (response) {
                    ResponseType.SUCCESS -> {
                        // A success whose data is not a PaymentDetailsResponse is reported like an
                        // error. An empty RemoteErrorModel is used when none was supplied.
                        if (data is PaymentDetailsResponse) {
                            paymentRecordId = data.paymentRecordId
                            paymentTime = data.generationTime
                            // The record id and time are assigned first, so they are already set
                            // when fetchStoredCards runs.
                            fetchStoredCards()
                        } else responseLD.value = ResponseData(
                            remoteErrorModel = remoteErrorModel
                                ?: RemoteErrorModel()
                        )
                    }
                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        responseLD.value = ResponseData(
                            remoteErrorModel = remoteErrorModel
                                ?: RemoteErrorModel()
                        )
                    }
                    // Any other response type matches the empty else branch and changes nothing.
                    ResponseType.UNAUTHORISED_USER -> unauthorisedUserLD.value = true
                    else -> {}
                }
            }
        })
    }
}
