/*
 * Backs a login form. Each change handler stores the raw field value, recomputes formValid from
 * both validators and rebuilds that field's InputFieldState from the validator's string resource
 * id, or null when valid. performLoginRequest sends the stored credentials and the OneSignal user
 * id through dataRepository.logIn. Its callback posts a ResponseData to responseLD, after
 * processParentData on success or at once on error or failure. The two show methods read one-shot
 * flags from the local data source and clear them.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.login

import android.util.Log
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.LoginResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.ui.uistate.InputFieldState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel constructor(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Starts null, so observers get null before any attempt; success posts ResponseData(true),
     * error or failure posts one carrying a RemoteErrorModel.
     */
    var responseLD: MutableLiveData<ResponseData> = MutableLiveData(null)
    val responseLiveData: LiveData<ResponseData>
        get() = responseLD
    private var email: String? = null
    private var password: String? = null
    var formValid = false
    /**
     * Both fields start invalid; the email starts with invalid_email_entered, while
     * validEmailAddress returns the blank message for a null email.
     */
    var emailInputState = InputFieldState(errorMessage = R.string.invalid_email_entered, valid = false)
    var passwordInputState = InputFieldState(errorMessage = R.string.please_enter_a_password,  valid = false)

    private fun updateFormValidity() {
        formValid = validEmailAddress() == null && validPassword() == null
    }

    /**
     * Read-then-clear: a set flag yields true once, and later calls return false until something
     * sets it again.
     */
    fun showTimeoutMessage(): Boolean {
        val showMessage = dataRepository.localDataSource.showTimeoutMessage
        if (showMessage) {
            dataRepository.localDataSource.showTimeoutMessage = false
        }
        return showMessage
    }

    fun showTokenExpired(): Boolean {
        val showMessage = dataRepository.localDataSource.showTokenExpired
        if (showMessage) {
            dataRepository.localDataSource.showTokenExpired = false
        }
        return showMessage
    }

    fun emailChanged(email: String) {
        this.email = email
        // formValid is recomputed before emailInputState, and both use the email just stored.
        updateFormValidity()
        val message = validEmailAddress()
        emailInputState = InputFieldState(errorMessage = message, valid = message == null)
    }

    fun passwordChanged(password: String) {
        this.password = password
        updateFormValidity()
        val message = validPassword()
        passwordInputState =
            InputFieldState(errorMessage = message, valid = message == null)
    }

    /**
     * Checks in order null, blank, then pattern. For example, "   " gives email_blank_message, and
     * "abc" fails the pattern and gives invalid_email_entered.
     */
    private fun validEmailAddress(): Int? {
        if (email == null) {
            return R.string.email_blank_message
        } else
            return if (email!!.isBlank()) {
                R.string.email_blank_message
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(email!!).matches()) {
                    R.string.invalid_email_entered
                } else {
                    null
                }
            }
    }

    /**
     * Only null, empty or whitespace-only input is rejected, so " x " passes.
     */
    private fun validPassword(): Int? {
        if (password == null) {
            return R.string.please_enter_a_password
        } else
            return if (password!!.trim().isBlank()) {
                R.string.please_enter_a_password
            } else null
    }

    fun performLoginRequest() {
        // Copies to locals so the null check smart-casts them and the callback uses the values
        // from this call.
        val email = this.email
        val password = this.password
        // Only fields never changed stop the request, with nothing posted; formValid isn't
        // consulted here.
        if (email == null || password == null) {
            return
        }
        // The safe call yields a null playerId when OneSignal has no device state.
        val playerId = OneSignal.getDeviceState()?.getUserId()
        Log.d("logindbg", "oneSignalPlayerId upon login = $playerId")

        dataRepository.logIn(email, password, playerId, object : DataRepository.RequestCallback {
            override fun onResponse(data: Any?, response: ResponseType, errorModel: RemoteErrorModel?) {
                when (response) {

                    ResponseType.SUCCESS -> {
                        // A SUCCESS whose data isn't a LoginResponse posts nothing.
                        if (data is LoginResponse) {
                            viewModelScope.launch {
                                // processParentData runs on the IO dispatcher, then the result is
                                // set on Main, where LiveData.value may be assigned.
                                withContext(Dispatchers.IO){
                                    processParentData(email, data)
                                    withContext(Dispatchers.Main){
                                        responseLD.value = ResponseData(true)
                                    }
                                }
                            }
                        }
                    }

                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        // Uses a default RemoteErrorModel when the callback gives none; any other
                        // response type posts nothing.
                        responseLD.value = ResponseData(remoteErrorModel = errorModel ?: RemoteErrorModel())
                    }

                    else -> {}
                }
            }
        })
    }


}
