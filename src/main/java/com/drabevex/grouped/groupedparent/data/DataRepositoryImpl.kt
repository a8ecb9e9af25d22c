/*
 * Wraps each remote call in one repository method that reports its outcome through a single
 * DataRepository.RequestCallback, tagging it SUCCESS, ERROR, FAILURE or UNAUTHORISED_USER. Login,
 * account creation, the forgotten-password request and downloadFile run without tokens and pass
 * every outcome straight through. Every other operation first reads the access and refresh tokens
 * from localDataSource and reports UNAUTHORISED_USER at once if either is missing. Otherwise it
 * sends the access token, and any RemoteErrorModel goes to handleErrorResponse. On an HTTP 401
 * during a first attempt, that method asks remoteDataSource to refresh the token, passing
 * localDataSource along, and replays the same operation with firstAttempt set to false. A second
 * 401 is therefore reported rather than retried again.
 */
package com.drabevex.grouped.groupedparent.data

import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.remote.RemoteDataSource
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
import okhttp3.ResponseBody
import java.net.HttpURLConnection

/**
 * Both data sources are exposed as overriding constructor properties, so callers holding a
 * DataRepository can reach the remote and local sources directly as well as through these methods.
 */
class DataRepositoryImpl(
    override val remoteDataSource: RemoteDataSource,
    override val localDataSource: LocalDataSource
) : DataRepository {

    /**
     * Needs no stored token, so errors are not routed through handleErrorResponse. A 401 from the
     * login endpoint comes back as a plain ERROR and never triggers a token refresh. The nullable
     * playerId is forwarded unchanged.
     */
    override fun logIn(email: String, password: String, playerId: String?, callback: DataRepository.RequestCallback) {
        remoteDataSource.logIn(email, password, playerId, object : RemoteDataSource.CallbackWithError<LoginResponse> {
            override fun onSuccess(model: LoginResponse) {
                // The LoginResponse is handed over untouched. Any token it contains is not written
                // to localDataSource here.
                callback.onResponse(model, ResponseType.SUCCESS, null)
            }

            override fun onError(error: RemoteErrorModel) {
                // The same RemoteErrorModel is passed both as the model and as the error argument,
                // so a listener can read it from either slot. Every ERROR path in this class
                // follows this convention.
                callback.onResponse(error, ResponseType.ERROR, error)
            }

            override fun onFailure(reason: String) {
                // For transport-level failures the model is the reason string and the error
                // argument is null. A listener therefore has to check the ResponseType before
                // casting the model.
                callback.onResponse(reason, ResponseType.FAILURE, null)
            }
        })
    }

    /**
     * Token-free like logIn. The Int delivered on success is forwarded without being interpreted
     * here.
     */
    override fun createAccount(name: String, email: String, password: String, callback: DataRepository.RequestCallback) {
        remoteDataSource.createAccount(name, email, password, object : RemoteDataSource.CallbackWithError<Int> {
            override fun onSuccess(model: Int) {
                callback.onResponse(model, ResponseType.SUCCESS, null)
            }

            override fun onError(error: RemoteErrorModel) {
                callback.onResponse(error, ResponseType.ERROR, error)
            }

            override fun onFailure(reason: String) {
                callback.onResponse(reason, ResponseType.FAILURE, null)
            }
        })
    }

    /**
     * Same token-free pattern as createAccount: errors are reported directly and are never
     * retried.
     */
    override fun sendForgottenPasswordRequest(email: String, callback: DataRepository.RequestCallback) {
        remoteDataSource.sendForgottenPasswordRequest(email, object : RemoteDataSource.CallbackWithError<Int> {
            override fun onSuccess(model: Int) {
                callback.onResponse(model, ResponseType.SUCCESS, null)
            }

            override fun onError(error: RemoteErrorModel) {
                callback.onResponse(error, ResponseType.ERROR, error)
            }

            override fun onFailure(reason: String) {
                callback.onResponse(reason, ResponseType.FAILURE, null)
            }
        })
    }

    /**
     * Callers start with firstAttempt = true. Only the retry lambda below passes false, which
     * limits each call to a single refresh-and-replay. The nullable timestamp is forwarded as is.
     */
    override fun parentSync(timestamp: Long?, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        // Both tokens are read fresh on every invocation, including the replay, so a retried call
        // uses whatever access token localDataSource holds at that moment.
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        // The refresh token is required even though only the access token is sent, because it is
        // what handleErrorResponse needs if the server answers 401.
        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.parentSync(timestamp, authenticationToken, object : RemoteDataSource.CallbackWithError<ParentResponse?> {
                override fun onSuccess(model: ParentResponse?) {
                    // The ParentResponse is nullable, so a SUCCESS can carry a null model.
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    // Example trace: the first call gets errorCode 401, the token is refreshed,
                    // and parentSync(timestamp, false, callback) runs again. If that also returns
                    // 401, the listener receives UNAUTHORISED_USER. Any other error code goes
                    // straight to ERROR.
                    handleErrorResponse(error, refreshToken, firstAttempt, { parentSync(timestamp,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            // Reached when no login state is stored. Two separate empty RemoteErrorModel instances
            // are created, so the model and the error argument are not the same object on this
            // path, unlike on the ERROR path.
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Read on each request rather than cached in a field, which is what lets a replay after
     * refresh pick up a newer token.
     */
    private fun getAuthenticationToken(): String? {
        return localDataSource.accessToken
    }

    /**
     * This refresh token is captured by each request before sending, and that captured value is
     * what a later refresh uses.
     */
    private fun getRefreshToken(): String? {
        return localDataSource.refreshToken
    }

    /**
     * Follows the shared authenticated pattern. The reference string is captured by the retry
     * lambda and resent unchanged on replay.
     */
    override fun linkParentToStudent(reference: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {

        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            // A SUCCESS can carry a null LinkParentToStudentResponse, which is passed on as is.
            remoteDataSource.linkParentToStudent(reference, authenticationToken,  object : RemoteDataSource.CallbackWithError<LinkParentToStudentResponse?> {
                override fun onSuccess(model: LinkParentToStudentResponse?) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { linkParentToStudent(reference,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * The remote method takes the access token first, then the old and new passwords, unlike this
     * method's parameter order.
     */
    override fun changePassword(oldPassword: String, newPassword: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.changePassword(authenticationToken, oldPassword, newPassword,  object : RemoteDataSource.CallbackWithError<Int> {
                override fun onSuccess(model: Int) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    // On replay both password strings are resent exactly as given.
                    handleErrorResponse(error, refreshToken, firstAttempt, { changePassword(oldPassword, newPassword, false, callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * The success model is a nullable ArrayList, so a SUCCESS may deliver either null or an empty
     * list.
     */
    override fun loadTransactionDetails(remoteTransactionID: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.loadTransactionDetails(authenticationToken, remoteTransactionID,  object : RemoteDataSource.CallbackWithError<ArrayList<PaymentHistoryDetailsResponse>?> {
                override fun onSuccess(model: ArrayList<PaymentHistoryDetailsResponse>?) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { loadTransactionDetails(remoteTransactionID,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * The retry lambda captures the same remoteStudentIds ArrayList reference. If the caller
     * changes that list before a replay runs, the replay sends the changed contents.
     */
    override fun requestChangesToStudent(changes: String, remoteStudentIds: ArrayList<String>, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            // The remote call takes the token, the changes text and the id list, in that order.
            remoteDataSource.requestChangesToStudent(authenticationToken, changes, remoteStudentIds,  object : RemoteDataSource.CallbackWithError<Int> {
                override fun onSuccess(model: Int) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { requestChangesToStudent(changes, remoteStudentIds, false, callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * After a 401 the replay resends the same activity id, student id and message text.
     */
    override fun sendActivityMessage(remoteActivityId: String, remoteStudentID: String, message: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.sendActivityMessage(authenticationToken, remoteActivityId, remoteStudentID, message,  object : RemoteDataSource.CallbackWithError<ActivityMessageResponse> {
                override fun onSuccess(model: ActivityMessageResponse) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { sendActivityMessage(remoteActivityId, remoteStudentID, message, false, callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Yields a TempURLForMessageAttachmentResponse through the token-protected path. Fetching the
     * file itself is a separate call to downloadFile.
     */
    override fun downloadMessageFileAttachment(messageRemoteId: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.downloadMessageFileAttachment(authenticationToken, messageRemoteId, object : RemoteDataSource.CallbackWithError<TempURLForMessageAttachmentResponse> {
                override fun onSuccess(model: TempURLForMessageAttachmentResponse) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { downloadMessageFileAttachment(messageRemoteId, false, callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Runs without tokens and without the 401 refresh logic, so an unauthorised response for a
     * file URL is reported as a plain ERROR carrying the RemoteErrorModel.
     */
    override fun downloadFile(fileUrl: String, callback: DataRepository.RequestCallback) {
        remoteDataSource.downloadFile(fileUrl,  object : RemoteDataSource.CallbackWithError<ResponseBody> {
            override fun onSuccess(model: ResponseBody) {
                // The ResponseBody is handed to the listener as is. Reading and closing it is left
                // to that listener.
                callback.onResponse(model, ResponseType.SUCCESS, null)
            }

            override fun onError(error: RemoteErrorModel) {
                callback.onResponse(error, ResponseType.ERROR, error)
            }

            override fun onFailure(reason: String) {
                callback.onResponse(reason, ResponseType.FAILURE, null)
            }
        })
    }

    /**
     * Uses the same authenticated pattern as declineActivity, with the same two ids. The two
     * methods differ only in which remote method they call.
     */
    override fun consentActivity(remoteActivityId: String, remoteStudentActivityId: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.consentActivity(authenticationToken, remoteActivityId, remoteStudentActivityId,  object : RemoteDataSource.CallbackWithError<Int> {
                override fun onSuccess(model: Int) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    // The replay reuses both ids with firstAttempt set to false.
                    handleErrorResponse(error, refreshToken, firstAttempt, { consentActivity(remoteActivityId, remoteStudentActivityId, false, callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Mirrors consentActivity but calls the remote decline endpoint. Success delivers an Int that
     * is forwarded unchanged.
     */
    override fun declineActivity(remoteActivityId: String, remoteStudentActivityId: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.declineActivity(authenticationToken, remoteActivityId, remoteStudentActivityId,  object : RemoteDataSource.CallbackWithError<Int> {
                override fun onSuccess(model: Int) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { declineActivity(remoteActivityId,remoteStudentActivityId,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * The same PaymentDetailsRequest instance is reused on replay, so its contents at replay time
     * are what get sent.
     */
    override fun getPaymentDetailsMobile(paymentDetailsRequest: PaymentDetailsRequest, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.getPaymentDetailsMobile(authenticationToken, paymentDetailsRequest,  object : RemoteDataSource.CallbackWithError<PaymentDetailsResponse> {
                override fun onSuccess(model: PaymentDetailsResponse) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { getPaymentDetailsMobile(paymentDetailsRequest,false,callback) }, callback)

                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Takes no arguments besides the retry flag. The stored-card list arrives as a non-null
     * ArrayList on success.
     */
    override fun getStoredCards(firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.getStoredCards(authenticationToken,  object : RemoteDataSource.CallbackWithError<ArrayList<CreditCardDetails>> {
                override fun onSuccess(model: ArrayList<CreditCardDetails>) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { getStoredCards(false, callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * A 401 on the first attempt leads to a token refresh and then a second payWithNewCard with
     * the same details object. No other error code causes a resend.
     */
    override fun payWithNewCard(details: NewCardDetailsRequest, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.payWithNewCard(authenticationToken, details,  object : RemoteDataSource.CallbackWithError<CardPaymentResponse> {
                override fun onSuccess(model: CardPaymentResponse) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { payWithNewCard(details,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Uses the shared authenticated pattern with a RemoveCardRequest. Success delivers an Int that
     * is forwarded unchanged.
     */
    override fun removeStoredCard(removeCardRequest: RemoveCardRequest, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.removeStoredCard(authenticationToken, removeCardRequest,  object : RemoteDataSource.CallbackWithError<Int> {
                override fun onSuccess(model: Int) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { removeStoredCard(removeCardRequest,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Mirrors payWithNewCard but takes an ExistingCardDetailsRequest. It shares the same
     * single-retry-on-401 behaviour.
     */
    override fun payWithStoredCard(details: ExistingCardDetailsRequest, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.payWithStoredCard(authenticationToken, details,  object : RemoteDataSource.CallbackWithError<CardPaymentResponse> {
                override fun onSuccess(model: CardPaymentResponse) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { payWithStoredCard(details,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Takes the student's remote id, which is captured for the replay. Success delivers an Int
     * that is forwarded unchanged.
     */
    override fun markSchoolMessagesAsRead(studentRemoteId: String, firstAttempt: Boolean, callback: DataRepository.RequestCallback) {
        val authenticationToken = getAuthenticationToken()
        val refreshToken = getRefreshToken()

        if (authenticationToken != null && refreshToken != null) {
            remoteDataSource.markSchoolMessagesAsRead(authenticationToken, studentRemoteId,  object : RemoteDataSource.CallbackWithError<Int> {
                override fun onSuccess(model: Int) {
                    callback.onResponse(model, ResponseType.SUCCESS, null)
                }

                override fun onError(error: RemoteErrorModel) {
                    handleErrorResponse(error, refreshToken, firstAttempt, { markSchoolMessagesAsRead(studentRemoteId,false,callback) }, callback)
                }

                override fun onFailure(reason: String) {
                    callback.onResponse(reason, ResponseType.FAILURE, null)
                }
            })
        } else {
            callback.onResponse(RemoteErrorModel(), ResponseType.UNAUTHORISED_USER, RemoteErrorModel())
        }
    }

    /**
     * Shared error routing for all token-protected calls. Non-401 codes become ERROR. A 401 with
     * firstAttempt true triggers a refresh followed by previousRequest. A 401 with firstAttempt
     * false becomes UNAUTHORISED_USER. The callback parameter is used only for the reported
     * outcomes, never for the refresh branch.
     */
    private fun handleErrorResponse(
            error: RemoteErrorModel,
            refreshToken: String,
            firstAttempt: Boolean,
            previousRequest: () -> Unit,
            callback: DataRepository.RequestCallback) {
        // HttpURLConnection.HTTP_UNAUTHORIZED is 401. Any other code, for example 500 or 404, is
        // treated as an ordinary ERROR regardless of firstAttempt.
        if (error.errorCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
            callback.onResponse(error, ResponseType.ERROR, error)
        } else if (firstAttempt) {
            // The refresh uses the refresh token captured when the failing request started. This
            // branch never calls callback itself, so the listener hears back only through the
            // replayed request that previousRequest starts.
            remoteDataSource.refreshToken(localDataSource, refreshToken) {
                previousRequest()
            }
        } else {
            // Reached when a replay made after a refresh still gets 401, so the listener learns
            // that the session is no longer authorised and no further retry is made.
            callback.onResponse(error, ResponseType.UNAUTHORISED_USER, error)
        }
    }
}
