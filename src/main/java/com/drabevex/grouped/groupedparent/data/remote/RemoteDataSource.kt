/*
 * Declares the asynchronous network contract the data layer uses for login and accounts, parent
 * sync, student links, messages, activity consent, file downloads and card payments. Apart from
 * refreshToken, every operation returns Unit and reports its outcome through a CallbackWithError
 * typed with the model that call yields. Many calls report only an Int on success, while others
 * yield parsed response models, some of them nullable. Most calls take a nullable auth token, but
 * parentSync requires a non-null one, and logIn, createAccount, sendForgottenPasswordRequest and
 * downloadFile take none.
 */
package com.drabevex.grouped.groupedparent.data.remote

import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.remote.requests.ExistingCardDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.NewCardDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.PaymentDetailsRequest
import com.drabevex.grouped.groupedparent.data.remote.requests.RemoveCardRequest
import com.drabevex.grouped.groupedparent.data.remote.responses.ActivityMessageResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.CardPaymentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.CreditCardDetails
import com.drabevex.grouped.groupedparent.data.remote.responses.LinkParentToStudentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.LoginResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentDetailsResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentHistoryDetailsResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.data.remote.responses.TempURLForMessageAttachmentResponse

import java.util.ArrayList

import okhttp3.ResponseBody

interface RemoteDataSource {

    /**
     * Gives callers three separate outcomes: a parsed model on success, a RemoteErrorModel on
     * error, or a plain text reason on failure.
     */
    interface CallbackWithError<S>{

        fun onSuccess(model: S)

        fun onError(error: RemoteErrorModel)

        fun onFailure(reason: String)
    }

    /**
     * playerId is nullable, so a login can be sent without one.
     */
    fun logIn(email: String, password: String, playerId: String?, callback: CallbackWithError<LoginResponse>)

    fun createAccount(name: String, email: String, password: String, callback: CallbackWithError<Int>)

    fun sendForgottenPasswordRequest(email: String, callback: CallbackWithError<Int>)

    /**
     * A null timestamp is allowed, and success may deliver a null ParentResponse, so callers must
     * handle both.
     */
    fun parentSync(timestamp: Long?, authToken: String, callback: CallbackWithError<ParentResponse?>)

    fun linkParentToStudent(reference: String, authToken: String?, callback: CallbackWithError<LinkParentToStudentResponse?>)

    /**
     * A single changes string is sent together with the list of student ids it applies to.
     */
    fun requestChangesToStudent(
            authToken: String?,
            changes: String,
            studentIds: ArrayList<String>,
            callback: CallbackWithError<Int>)

    fun markSchoolMessagesAsRead(
            authToken: String?,
            remoteStudentID: String,
            callback: CallbackWithError<Int>)

    fun changePassword(
            authToken: String?,
            oldPassword: String,
            newPassword: String,
            callback: CallbackWithError<Int>)

    fun sendActivityMessage(
            authToken: String?,
            remoteActivityId: String,
            remoteStudentID:
            String, message:
            String,
            callback: CallbackWithError<ActivityMessageResponse>)

    fun markActivityMessagesAsRead(
            authToken: String?,
            remoteStudentID: String,
            remoteActivityId: String,
            callback: CallbackWithError<Int>)

    /**
     * Has the same parameters as declineActivity, so both need the activity id and the
     * student-in-activity id.
     */
    fun consentActivity(
            authToken: String?,
            remoteActivityId: String,
            remoteStudentActivityId: String,
            callback: CallbackWithError<Int>)

    fun declineActivity(
            authToken: String?,
            remoteActivityId: String,
            remoteStudentActivityId: String,
            callback: CallbackWithError<Int>)

    /**
     * Success hands back an OkHttp ResponseBody, which the receiver must read and close.
     */
    fun downloadFile(fileUrl: String, callback: CallbackWithError<ResponseBody>)

    /**
     * Unlike the other calls, this takes a LocalDataSource and the pending request as a
     * no-argument lambda instead of a CallbackWithError.
     */
    fun refreshToken(localDataSource: LocalDataSource, refreshToken: String,  previousRequest: () -> Unit)

    fun getPaymentDetailsMobile(
            authToken: String?,
            paymentDetailsRequest: PaymentDetailsRequest,
            callback: CallbackWithError<PaymentDetailsResponse>)

    fun payWithNewCard(
            authToken: String?,
            cardDetailsRequest: NewCardDetailsRequest,
            callback: CallbackWithError<CardPaymentResponse>)

    /**
     * Success may deliver a null list as well as an empty one.
     */
    fun loadTransactionDetails(
            authToken: String?,
            remoteTransactionID: String,
            callback: CallbackWithError<ArrayList<PaymentHistoryDetailsResponse>?>)

    fun payWithStoredCard(
            authToken: String?,
            cardDetailsRequest: ExistingCardDetailsRequest,
            callback: CallbackWithError<CardPaymentResponse>)

    fun getStoredCards(authToken: String?, callback: CallbackWithError<ArrayList<CreditCardDetails>>)

    fun removeStoredCard(authToken: String?, removeCardRequest: RemoveCardRequest, callback: CallbackWithError<Int>)

    /**
     * Success yields a TempURLForMessageAttachmentResponse rather than the file body that
     * downloadFile returns.
     */
    fun downloadMessageFileAttachment(authToken: String?, messageRemoteId: String, callback: CallbackWithError<TempURLForMessageAttachmentResponse>)
}
