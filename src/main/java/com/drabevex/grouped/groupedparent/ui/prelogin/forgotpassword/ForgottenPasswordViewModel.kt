/*
 * Holds the email typed on the forgotten-password screen and validates it on each change. It
 * records the result in formValid and emailInputState for the screen to read. It also sends the
 * request through DataRepository and posts the outcome to responseLD.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.forgotpassword

import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.ui.uistate.InputFieldState

import com.drabevex.grouped.groupedparent.data.DataRepository

class ForgottenPasswordViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * This field is public and mutable so that the screen can reset it to null after handling a
     * result. Observers use the read-only responseLiveData.
     */
    var responseLD: MutableLiveData<ResponseData> = MutableLiveData(null)
    val responseLiveData: LiveData<ResponseData>
        get() = responseLD

    var emailInputState: InputFieldState
    private var email: String? = null

    var formValid: Boolean = false

    init {
        emailInputState = InputFieldState(R.string.invalid_email_entered, false)
    }

    private fun updateFormValidity(){
        formValid = this.validEmailAddress() == null
    }

    fun emailChanged(email: String) {
        this.email = email
        updateFormValidity()

        val error = validEmailAddress()
        emailInputState = InputFieldState(error, error == null)
    }

    /**
     * Returns a string resource id for the first error found, or null when the email is valid. For
     * example, null gives the blank message, "   " also gives the blank message, and text that is
     * not blank but fails the email pattern gives the invalid-email message.
     */
    private fun validEmailAddress(): Int? {
        this.email?.also{
            return when {
                it.isBlank() -> R.string.email_blank_message
                !Patterns.EMAIL_ADDRESS.matcher(it).matches() -> R.string.invalid_email_entered
                else -> null
            }
        }

        return R.string.email_blank_message
    }

    fun performForgottenPasswordRequest() {
        // The request is skipped when no email has been entered. Validation reports an error for a
        // null email, so formValid is never true in that case.
        this.email?.also{
            dataRepository.sendForgottenPasswordRequest(it, object : DataRepository.RequestCallback{
                override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                    when (response) {
                        ResponseType.SUCCESS -> {
                            data?.let{
                                // A success is posted only when the payload is an Int. Any other
                                // success payload leaves the LiveData unchanged.
                                if (it is Int){
                                    responseLD.value = ResponseData(true)
                                }
                            }
                        }
                        // A missing error model is replaced with a default RemoteErrorModel,
                        // because the screen reads errorResource from it without a null check.
                        ResponseType.ERROR, ResponseType.FAILURE -> responseLD.value = ResponseData(remoteErrorModel = remoteErrorModel ?: RemoteErrorModel())
                        else -> { /* No Action */ }
                    }
                }
            })
        }
    }

}
