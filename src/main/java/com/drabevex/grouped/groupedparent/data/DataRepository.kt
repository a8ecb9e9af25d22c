/*
 * Declares the app's data entry point. Each operation takes its inputs plus a RequestCallback and
 * returns nothing, so results arrive later through onResponse rather than as return values. The
 * repository also exposes a LocalDataSource and a RemoteDataSource, so callers can reach the
 * storage and network layers directly. Every operation except logIn, createAccount,
 * sendForgottenPasswordRequest and downloadFile also takes a firstAttempt flag.
 */
package com.drabevex.grouped.groupedparent.data

import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSource
import com.drabevex.grouped.groupedparent.data.remote.requests.ExistingCardDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.NewCardDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.PaymentDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.RemoveCardRequest
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel

import java.util.ArrayList

interface DataRepository {

    interface RequestCallback {
        /**
         * data is typed Any?, so the receiver must cast it to whatever the particular request
         * yields and must handle null. response sorts the outcome into one of the four
         * ResponseType values, and remoteErrorModel is nullable, so a listener cannot assume it is
         * present even when response is not SUCCESS.
         */
        fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?)
    }


    val localDataSource: LocalDataSource

    val remoteDataSource: RemoteDataSource

    /**
     * playerId is nullable, unlike email and password.
     */
    fun logIn(email: String, password: String, playerId: String?, callback: RequestCallback)

    fun declineActivity(remoteActivityId: String, remoteStudentActivityId: String, firstAttempt: Boolean, callback: RequestCallback)

    fun consentActivity(remoteActivityId: String, remoteStudentActivityId: String, firstAttempt: Boolean, callback: RequestCallback)

    /**
     * timestamp is nullable, so a caller can request a sync without a starting time.
     */
    fun parentSync(timestamp: Long?, firstAttempt: Boolean, callback: RequestCallback)

    /**
     * This takes a remote student id as a String, while LocalDataSource.markSchoolMessagesAsRead
     * takes a local Long id and a read time.
     */
    fun markSchoolMessagesAsRead(studentRemoteId: String, firstAttempt: Boolean, callback: RequestCallback)

    fun sendActivityMessage(remoteActivityId: String, remoteStudentID: String, message: String, firstAttempt: Boolean, callback: RequestCallback)

    fun downloadMessageFileAttachment(messageRemoteId: String, firstAttempt: Boolean, callback: RequestCallback)

    fun loadTransactionDetails(remoteTransactionID: String, firstAttempt: Boolean, callback: RequestCallback)

    fun payWithNewCard(details: NewCardDetailsRequest, firstAttempt: Boolean, callback: RequestCallback)

    fun payWithStoredCard(details: ExistingCardDetailsRequest, firstAttempt: Boolean, callback: RequestCallback)

    fun getStoredCards(firstAttempt: Boolean, callback: RequestCallback)

    fun removeStoredCard(removeCardRequest : RemoveCardRequest, firstAttempt: Boolean, callback: RequestCallback)

    fun getPaymentDetailsMobile(paymentDetailsRequest: PaymentDetailsRequest, firstAttempt: Boolean, callback: RequestCallback)

    /**
     * The single changes String goes with every id in remoteStudentIds, and the parameter must be
     * a java.util.ArrayList rather than any List.
     */
    fun requestChangesToStudent(changes: String, remoteStudentIds: ArrayList<String>, firstAttempt: Boolean, callback: RequestCallback)

    fun changePassword(oldPassword: String, newPassword: String, firstAttempt: Boolean, callback: RequestCallback)

    fun linkParentToStudent(reference: String, firstAttempt: Boolean, callback: RequestCallback)

    fun createAccount(name: String, email: String, password: String, callback: RequestCallback)

    fun sendForgottenPasswordRequest(email: String, callback: RequestCallback)

    fun downloadFile(fileUrl: String, callback: RequestCallback)
}
