/*
 * Wraps each remote API operation of the parent app in an asynchronous Retrofit call and reports
 * the result through a three-way callback. Every method builds a fresh GroupEdAPIClient through
 * ServiceGenerator.createService, passing the caller's auth token (or null) together with the
 * "Android" client id and apiKey, then enqueues one request. A 2xx reply goes to onSuccess, any
 * other HTTP status goes to onError as a RemoteErrorModel pairing the status code with a
 * RequestType, and a call that gets no usable reply goes to onFailure as the throwable's string.
 * The only state is the constant apiKey. refreshToken is the one method that writes anywhere: it
 * stores new tokens in the LocalDataSource and then reruns the caller's request.
 */
package com.drabevex.grouped.groupedparent.data.remote

import android.util.Log

import com.drabevex.grouped.groupedparent.data.enums.RequestType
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no per-call state, so methods need no setup order and may run at the same time. Because
 * each call is enqueued, callbacks arrive in the order replies complete, not the order the methods
 * were called.
 */
class RemoteDataSourceImpl : RemoteDataSource {
    // App key sent to the API with requests
    private val apiKey = "YOUR_APP_KEY"
    /**
     * Does not store the returned tokens in any LocalDataSource; the caller gets the LoginResponse
     * and must keep the tokens itself. A null playerId is sent as an empty string, so the API
     * always gets a value in that position.
     */
    override fun logIn(
        email: String,
        password: String,
        playerId: String?,
        callback: RemoteDataSource.CallbackWithError<LoginResponse>
    ) {
        // Unlike the other calls, clientId and apiKey are passed to createService as null.
        // Instead the login call carries "Android" and apiKey as its own arguments, and there is
        // no auth token.
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, null, null, null)

        Log.d("ginodbg", "player id going up to the api = $playerId")
        // Arguments go in this order: the literal "password", email, password, the player id or
        // "", the platform literal and apiKey.
        client.login(
            "password", email, password, playerId?:"", "Android", apiKey
        ).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                if (response.isSuccessful)
                    // A 2xx reply with no body still yields an empty LoginResponse(), so onSuccess
                    // for login never receives null.
                    callback.onSuccess(response.body() ?: LoginResponse())
                else
                    callback.onError(RemoteErrorModel(response.code(), RequestType.LOGIN))
            }
            // onFailure covers transport errors and replies whose body cannot be converted; the
            // caller gets only text such as the exception class and message, never a status code.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Takes no result callback. previousRequest is invoked exactly once whatever happens: after a
     * 2xx reply, after a non-2xx reply, or after a transport failure. The retried request
     * therefore runs with fresh tokens only when the refresh succeeded, and with the old ones
     * otherwise.
     */
    override fun refreshToken(
        localDataSource: LocalDataSource,
        refreshToken: String,
        previousRequest: () -> Unit
    ) {
        // The auth token passed to createService is null, so this request is not authenticated by
        // the expired access token; the refresh token goes in the request arguments instead.
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, null, clientId = "Android", apiKey = apiKey)
        // The literal "refresh_token" comes first, then the refresh token, the platform literal
        // and apiKey.
        client.refreshToken(
            "refresh_token", refreshToken, "Android", apiKey
        ).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                // This runs for every HTTP status, not only 2xx. Retrofit's body() is null for a
                // non-2xx reply, so the tokens are stored only for a 2xx reply and otherwise
                // left as they were.
                if (response.isSuccessful) {
                    // Both fields are taken from the same body. If a 2xx body lacks access_token,
                    // the stored access token becomes null rather than keeping its old value.
                    localDataSource.accessToken = response.body()?.access_token
                    localDataSource.refreshToken = response.body()?.refresh_token
                }
                // The retry runs only after both tokens are written. Invoking it before the
                // assignments would send the retried request with the old access token.
                previousRequest?.invoke()
            }
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // The tokens are left unchanged here, but the original request is still rerun.
                previousRequest?.invoke()
            }
        })
    }
    /**
     * The password is sent twice, as the third and fourth arguments of register. onSuccess
     * receives the HTTP status code, for example 201, not a parsed body, so the Int type parameter
     * carries the status.
     */
    override fun createAccount(
        name: String,
        email: String,
        password: String,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, null, clientId = "Android", apiKey = apiKey)
        client.register(
            name, email, password, password
        ).enqueue(object : Callback<Int> {
            override fun onResponse(
                call: Call<Int>,
                response: Response<Int>
            ) {
                if (response.isSuccessful)
                    // Reports the status code itself; a 200 reply gives onSuccess(200).
                    callback.onSuccess(response.code())
                else
                    callback.onError(RemoteErrorModel(response.code(), RequestType.CREATE_ACCOUNT))
            }
            override fun onFailure(call: Call<Int>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Sends only the email, with no auth token. As in createAccount, success is reported as the
     * status code.
     */
    override fun sendForgottenPasswordRequest(
        email: String,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, null, clientId = "Android", apiKey = apiKey)
        client.forgottenPassword(
            email
        ).enqueue(object : Callback<Int> {
            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                if (response.isSuccessful)
                    callback.onSuccess(response.code())
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.FORGOTTEN_PASSWORD
                        )
                    )
            }
            override fun onFailure(call: Call<Int>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Unlike most methods here, authToken is non-null. A null timestamp is sent as "0" and any
     * other value as its decimal string, so null gives "0" and 1234L gives "1234". The literal
     * "close" is the first argument.
     */
    override fun parentSync(
        timestamp: Long?,
        authToken: String,
        callback: RemoteDataSource.CallbackWithError<ParentResponse?>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.parentSyncWithTimestamp(
            "close", timestamp?.toString() ?: "0"
        ).enqueue(object : Callback<ParentResponse> {
            override fun onResponse(
                call: Call<ParentResponse>,
                response: Response<ParentResponse>
            ) {
                // a 304 (not modified) is treated as success, with no body
                if (response.isSuccessful || response.code() == 304)
                    // Retrofit counts 304 as unsuccessful, so body() is null for it. The caller
                    // therefore receives null both for 304 and for a 2xx reply with an empty body,
                    // and cannot tell the two apart from this value.
                    callback.onSuccess(response.body())
                else
                    callback.onError(RemoteErrorModel(response.code(), RequestType.PARENT_SYNC))
            }
            override fun onFailure(call: Call<ParentResponse>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Sends the reference string to link a student to the signed-in parent. The body, which may be
     * null, is passed on unchanged.
     */
    override fun linkParentToStudent(
        reference: String,
        authToken: String?,
        callback: RemoteDataSource.CallbackWithError<LinkParentToStudentResponse?>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.linkParentToStudent(
            reference
        ).enqueue(object : Callback<LinkParentToStudentResponse> {
            override fun onResponse(
                call: Call<LinkParentToStudentResponse>,
                response: Response<LinkParentToStudentResponse>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body())
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.LINK_PARENT_TO_STUDENT
                        )
                    )
            }
            override fun onFailure(call: Call<LinkParentToStudentResponse>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * The old password is sent before the new one. Both are Strings, so swapping them would still
     * compile. Success is reported as the status code.
     */
    override fun changePassword(
        authToken: String?,
        oldPassword: String,
        newPassword: String,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.changePassword(
            oldPassword,
            newPassword
        ).enqueue(object : Callback<Int> {
            override fun onResponse(
                call: Call<Int>,
                response: Response<Int>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.code())
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.CHANGE_PASSWORD
                        )
                    )
            }
            override fun onFailure(call: Call<Int>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Fetches the detail rows for one transaction id. A 2xx reply with no body passes null, not an
     * empty list, to onSuccess.
     */
    override fun loadTransactionDetails(
        authToken: String?,
        remoteTransactionID: String,
        callback: RemoteDataSource.CallbackWithError<ArrayList<PaymentHistoryDetailsResponse>?>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.getPaymentHistoryDetails(
            remoteTransactionID
        ).enqueue(object : Callback<ArrayList<PaymentHistoryDetailsResponse>> {
            override fun onResponse(
                call: Call<ArrayList<PaymentHistoryDetailsResponse>>,
                response: Response<ArrayList<PaymentHistoryDetailsResponse>>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body())
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.GET_PAYMENT_HISTORY_DETAILS
                        )
                    )
            }
            override fun onFailure(
                call: Call<ArrayList<PaymentHistoryDetailsResponse>>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Sends the free-text changes and all student ids in one request, so a single success or error
     * covers every student in the list. Success is reported as the status code.
     */
    override fun requestChangesToStudent(
        authToken: String?,
        changes: String,
        studentIds: ArrayList<String>,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.requestChangesToStudentData(
            changes,
            studentIds
        ).enqueue(object : Callback<Int> {
            override fun onResponse(
                call: Call<Int>,
                response: Response<Int>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.code())
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.REQUEST_CHANGES_TO_STUDENT_DATA
                        )
                    )
            }
            override fun onFailure(call: Call<Int>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Unlike the other authenticated calls, this one also passes the platform literal and apiKey
     * as its own arguments, in addition to giving them to createService. The argument order is
     * activity id, student id, then message text.
     */
    override fun sendActivityMessage(
        authToken: String?,
        remoteActivityId: String,
        remoteStudentID: String,
        message: String,
        callback: RemoteDataSource.CallbackWithError<ActivityMessageResponse>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.sendActivityMessage(
            remoteActivityId,
            remoteStudentID,
            message,
            "Android",
            apiKey
        ).enqueue(object : Callback<ActivityMessageResponse> {
            override fun onResponse(
                call: Call<ActivityMessageResponse>,
                response: Response<ActivityMessageResponse>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.SEND_ACTIVITY_MESSAGE
                        )
                    )
            }

            override fun onFailure(call: Call<ActivityMessageResponse>, t: Throwable) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Asks the server about the attachment of one message and returns its
     * TempURLForMessageAttachmentResponse. No file content is fetched here; downloadFile is the
     * method in this class that fetches a URL's raw bytes.
     */
    override fun downloadMessageFileAttachment(
        authToken: String?,
        messageRemoteId: String,
        callback: RemoteDataSource.CallbackWithError<TempURLForMessageAttachmentResponse>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.getTempURLForMessageAttachment(
            messageRemoteId
        ).enqueue(object : Callback<TempURLForMessageAttachmentResponse> {
            override fun onResponse(
                call: Call<TempURLForMessageAttachmentResponse>,
                response: Response<TempURLForMessageAttachmentResponse>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.GET_TEMP_URL_FOR_MESSAGE_ATTACHMENT
                        )
                    )
            }

            override fun onFailure(
                call: Call<TempURLForMessageAttachmentResponse>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Passes a null auth token, so the URL must be reachable without the user's token. The caller
     * receives the raw OkHttp ResponseBody unread and must read and close it.
     */
    override fun downloadFile(
        fileUrl: String,
        callback: RemoteDataSource.CallbackWithError<ResponseBody>
    ) {
        val client =
            ServiceGenerator.createService(
                GroupEdAPIClient::class.java,
                null,
                clientId = "Android",
                apiKey = apiKey
            )
        client.downloadFile(
            fileUrl
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    // contentLength() returns -1 when the server gave no length, so a log value of
                    // -1 does not mean the body is empty.
                    Log.d("ginodbg", "successful download. response body = ${response.body()?.contentLength()}")
                    callback.onSuccess(response.body()!!)
                } else {
                    Log.d("ginodbg", "errored download. response body = ${response.code()}")
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.DOWNLOAD_FILE_CONTENT
                        )
                    )
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // This logs the throwable and then reports it as text, the same as every other
                // onFailure in this class.
                Log.d("ginodbg", "failure download. response body = $t")
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Differs from declineActivity only in the endpoint and the RequestType. The activity id goes
     * first and the student-activity id second; both are Strings, so swapping them would still
     * compile. Success is reported as the status code.
     */
    override fun consentActivity(
        authToken: String?,
        remoteActivityId: String,
        remoteStudentActivityId: String,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.giveConsentToActivity(
            remoteActivityId,
            remoteStudentActivityId
        ).enqueue(object : Callback<Int> {
            override fun onResponse(
                call: Call<Int>,
                response: Response<Int>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.code())
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.GIVE_ACTIVITY_CONSENT
                        )
                    )
            }
            override fun onFailure(
                call: Call<Int>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Mirrors consentActivity. The RequestType DECLINE_ACTIVITY_CONSENT lets an error handler tell
     * a failed decline from a failed consent.
     */
    override fun declineActivity(
        authToken: String?,
        remoteActivityId: String,
        remoteStudentActivityId: String,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.declineConsentToActivity(
            remoteActivityId,
            remoteStudentActivityId
        ).enqueue(object : Callback<Int> {
            override fun onResponse(
                call: Call<Int>,
                response: Response<Int>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.code())
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.DECLINE_ACTIVITY_CONSENT
                        )
                    )
            }
            override fun onFailure(
                call: Call<Int>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Sends the PaymentDetailsRequest object as given and returns the parsed
     * PaymentDetailsResponse.
     */
    override fun getPaymentDetailsMobile(
        authToken: String?,
        paymentDetailsRequest: PaymentDetailsRequest,
        callback: RemoteDataSource.CallbackWithError<PaymentDetailsResponse>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.getPaymentDetailsMobile(
            paymentDetailsRequest
        ).enqueue(object : Callback<PaymentDetailsResponse> {
            override fun onResponse(
                call: Call<PaymentDetailsResponse>,
                response: Response<PaymentDetailsResponse>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.GET_PAYMENT_DETAILS
                        )
                    )
            }
            override fun onFailure(
                call: Call<PaymentDetailsResponse>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }

    /**
     * Needs only the auth token. On success it returns the parsed list of stored cards.
     */
    override fun getStoredCards(
        authToken: String?,
        callback: RemoteDataSource.CallbackWithError<ArrayList<CreditCardDetails>>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.getStoredCards().enqueue(object : Callback<ArrayList<CreditCardDetails>?> {
            override fun onResponse(
                call: Call<ArrayList<CreditCardDetails>?>,
                response: Response<ArrayList<CreditCardDetails>?>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.GET_STORED_CARDS
                        )
                    )
            }
            override fun onFailure(
                call: Call<ArrayList<CreditCardDetails>?>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }

    /**
     * Charges a card whose details are in NewCardDetailsRequest and returns the
     * CardPaymentResponse. Failed HTTP statuses are tagged PAY_WITH_NEW_CARD, so they can be told
     * apart from stored-card payments.
     */
    override fun payWithNewCard(
        authToken: String?,
        cardDetailsRequest: NewCardDetailsRequest,
        callback: RemoteDataSource.CallbackWithError<CardPaymentResponse>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.payWithNewCard(cardDetailsRequest).enqueue(object : Callback<CardPaymentResponse> {
            override fun onResponse(
                call: Call<CardPaymentResponse>,
                response: Response<CardPaymentResponse>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.PAY_WITH_NEW_CARD
                        )
                    )
            }
            override fun onFailure(
                call: Call<CardPaymentResponse>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }

    /**
     * Unlike createAccount, changePassword and the consent calls, onSuccess here receives the Int
     * parsed from the reply body, not the HTTP status code.
     */
    override fun removeStoredCard(
        authToken: String?,
        removeCardRequest: RemoveCardRequest,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.removeStoredCard(removeCardRequest).enqueue(object : Callback<Int?> {
            override fun onResponse(
                call: Call<Int?>,
                response: Response<Int?>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.REMOVE_STORED_CARD
                        )
                    )
            }
            override fun onFailure(
                call: Call<Int?>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }

    /**
     * Same flow as payWithNewCard, but it sends an ExistingCardDetailsRequest and tags errors
     * PAY_WITH_STORED_CARD.
     */
    override fun payWithStoredCard(
        authToken: String?,
        cardDetailsRequest: ExistingCardDetailsRequest,
        callback: RemoteDataSource.CallbackWithError<CardPaymentResponse>
    ) {
        val client =
            ServiceGenerator.createService(GroupEdAPIClient::class.java, authToken, clientId = "Android", apiKey = apiKey)
        client.payWithStoredCard(cardDetailsRequest).enqueue(object : Callback<CardPaymentResponse> {
            override fun onResponse(
                call: Call<CardPaymentResponse>,
                response: Response<CardPaymentResponse>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.PAY_WITH_STORED_CARD
                        )
                    )
            }
            override fun onFailure(
                call: Call<CardPaymentResponse>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }

    /**
     * Marks the school messages of one student as read. As in removeStoredCard, onSuccess receives
     * the Int from the reply body rather than the status code.
     */
    override fun markSchoolMessagesAsRead(
        authToken: String?,
        remoteStudentID: String,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(
                GroupEdAPIClient::class.java,
                authToken,
                clientId = "Android",
                apiKey = apiKey
            )
        client.markSchoolMessagesAsRead(remoteStudentID).enqueue(object : Callback<Int?> {
            override fun onResponse(
                call: Call<Int?>,
                response: Response<Int?>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.MARK_SCHOOL_MESSAGES_AS_READ
                        )
                    )
            }
            override fun onFailure(
                call: Call<Int?>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }
    /**
     * Same flow as markSchoolMessagesAsRead, but scoped to one activity of one student. onSuccess
     * receives the body's Int, and errors are tagged MARK_ACTIVITY_MESSAGES_AS_READ.
     */
    override fun markActivityMessagesAsRead(
        authToken: String?,
        remoteStudentID: String,
        remoteActivityId: String,
        callback: RemoteDataSource.CallbackWithError<Int>
    ) {
        val client =
            ServiceGenerator.createService(
                GroupEdAPIClient::class.java,
                authToken,
                clientId = "Android",
                apiKey = apiKey
            )
        // The activity id goes first: the activity id and the student id are both Strings, and
        // swapping them would still compile.
        client.markActivityMessagesAsRead(
            remoteActivityId,
            remoteStudentID
        ).enqueue(object : Callback<Int?> {
            override fun onResponse(
                call: Call<Int?>,
                response: Response<Int?>
            ) {
                if (response.isSuccessful)
                    callback.onSuccess(response.body()!!)
                else
                    callback.onError(
                        RemoteErrorModel(
                            response.code(),
                            RequestType.MARK_ACTIVITY_MESSAGES_AS_READ
                        )
                    )
            }
            override fun onFailure(
                call: Call<Int?>,
                t: Throwable
            ) {
                callback.onFailure(t.toString())
            }
        })
    }
}
