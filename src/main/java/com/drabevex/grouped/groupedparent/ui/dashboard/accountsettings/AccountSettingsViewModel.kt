/*
 * Backs a screen where a parent changes their password. Each of the three text setters stores its
 * field, recomputes formValid, and rebuilds that field's InputFieldState from a validator. Each
 * validator returns a string resource id for the first problem it finds, or null when the field is
 * acceptable. getAccountDetails loads the stored parent into parent, and
 * performChangePasswordRequest needs that parent's email before it sends anything. After a
 * successful change, performLoginRequest signs in again with the new password, and results reach
 * observers through responseLD.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.accountsettings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.LoginResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.ui.uistate.InputFieldState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountSettingsViewModel(
    dataRepository: DataRepository
) : BaseViewModel(
    dataRepository
) {

    /**
     * Raw field text stays null until the matching Changed method first runs, and the validators
     * treat null as an empty field.
     */
    var currentPassword: String? = null
    var newPassword: String? = null
    var confirmPassword: String? = null
    var parent : MutableLiveData<Parent?> = MutableLiveData(null)
    var responseLD: MutableLiveData<ResponseData?> = MutableLiveData(null)

    /**
     * Each field starts with a prompt message and a false flag, so all three begin as not valid.
     */
    var currentPasswordInputState = InputFieldState(R.string.please_enter_current_password, false)
    var newPasswordInputState = InputFieldState(R.string.please_enter_a_new_password, false)
    var confirmPasswordInputState = InputFieldState(R.string.please_confirm_your_password, false)
    /**
     * Only updateFormValidity sets this, and it is true only when all three validators return
     * null.
     */
    var formValid = false

    // Read-only view of responseLD; renamed on the JVM so it does not clash with the property getter
    @JvmName("getResponseLiveData")
    fun getResponseLD(): LiveData<ResponseData?> {
        return responseLD
    }

    /**
     * All three checks rerun on every edit, so changing newPassword can flip the confirm check
     * without any change to confirmPassword.
     */
    private fun updateFormValidity() {
        formValid = ( (validCurrentPassword() == null) &&
                (validNewPassword() == null) &&
                (validConfirmPassword() == null) )
    }

    /**
     * Whitespace-only input counts as missing: "   " trims to blank and returns the prompt id.
     */
    private fun validCurrentPassword(): Int? {
        return if( (currentPassword != null) &&
            !currentPassword!!.trim().isBlank() ) {
            null
        } else R.string.enter_your_current_password
    }

    /**
     * The checks run in order and the first failure wins. "abc" fails on length, "abcdefgh" on the
     * digit, "abcdefg1" on the uppercase letter, and "Abcdefg1" returns null. Length counts the
     * untrimmed text, so spaces count toward the eight.
     */
    private fun validNewPassword(): Int? {
        newPassword?.let {
            return if (it.length < 8) {
                R.string.password_too_short
            } else if (!it.matches(".*\\d.*".toRegex())) {
                R.string.password_must_contain_digit
            } else if (!it.matches(".*[a-z].*".toRegex())) {
                R.string.password_must_contain_lowercase_character
            } else if (!it.matches(".*[A-Z].*".toRegex())) {
                R.string.password_must_contain_uppercase_character
            } else null
        }?: return R.string.enter_a_password
    }

    /**
     * Null or blank input gives the must-confirm id. Any other input must equal newPassword
     * exactly, untrimmed.
     */
    private fun validConfirmPassword(): Int?  {
        confirmPassword?.let {
            return if (it.trim().isNotEmpty()) {
                if (it == newPassword) null else R.string.passwords_do_not_match
            } else R.string.must_confirm_password
        }?: return R.string.must_confirm_password
    }

    fun currentPasswordChanged(currentPassword: String) {
        this.currentPassword = currentPassword
        updateFormValidity()

        // Only this field's InputFieldState is rebuilt. The confirm field's state is not refreshed
        // when newPassword changes, even though formValid does reflect the change.
        validCurrentPassword().also {
            currentPasswordInputState = InputFieldState(it, it == null)
        }
    }

    fun newPasswordChanged(newPassword: String) {
        this.newPassword = newPassword
        updateFormValidity()

        validNewPassword().also {
            newPasswordInputState = InputFieldState(it, it == null)
        }
    }

    fun confirmPasswordChanged(confirmPassword: String) {
        this.confirmPassword = confirmPassword
        updateFormValidity()

        validConfirmPassword().also {
            confirmPasswordInputState = InputFieldState(it, it == null)
        }
    }

    /**
     * The local read runs on the IO dispatcher, and the result is posted back on Main, where
     * LiveData.value may be set.
     */
    fun getAccountDetails(){
        viewModelScope.launch{
            withContext(Dispatchers.IO){
                val parent = dataRepository.localDataSource.parent
                withContext(Dispatchers.Main){
                    this@AccountSettingsViewModel.parent.value = parent
                }
            }
        }
    }

    /**
     * Nothing is sent until getAccountDetails has filled parent and both passwords are non-null;
     * formValid is not consulted here.
     */
    fun performChangePasswordRequest() {
        val email = parent.value?.email
        // The values are captured now, so edits made while the request is in flight don't change
        // the credentials used for the later login.
        val cp = currentPassword
        val np = newPassword

        if(email != null && cp != null && np != null){
            dataRepository.changePassword(cp, np, true, object: DataRepository.RequestCallback {
                override fun onResponse(value: Any?, responseType: ResponseType, errorModel: RemoteErrorModel?) {
                    when(responseType) {
                        ResponseType.SUCCESS -> {
                            // Only an Int success value triggers the new login; any other value
                            // leaves responseLD untouched.
                            if( value is Int ) {
                                Log.d("acctdbg", "password change result = $value")
                                // Log in again with the new password to refresh the session
                                viewModelScope.launch {
                                    withContext(Dispatchers.IO) {
                                        performLoginRequest(email, np)
                                    }
                                }
                            }
                        }
                        ResponseType.UNAUTHORISED_USER -> {
                            // An unauthorised change is reported through the base class flag
                            // rather than responseLD.
                            unauthorisedUserLD.value = true
                        }
                        ResponseType.FAILURE -> {
                            // A missing error model is replaced with a default one, so observers
                            // always receive a non-null error.
                            responseLD.value = ResponseData(
                                remoteErrorModel = errorModel?: RemoteErrorModel()
                            )
                        }
                        ResponseType.ERROR -> {
                            responseLD.value = ResponseData(
                                remoteErrorModel = errorModel?: RemoteErrorModel()
                            )
                        }
                    }
                }
            })
        }
    }

    fun performLoginRequest(email: String, password: String) {
        // The device id is null when OneSignal has no device state, and it is passed on as null.
        val onesignalPlayerId = OneSignal.getDeviceState()?.userId
        dataRepository.logIn(email, password, onesignalPlayerId, object: DataRepository.RequestCallback {
            override fun onResponse(value: Any?, responseType: ResponseType, errorModel: (RemoteErrorModel?)) {
                when(responseType) {
                    ResponseType.SUCCESS -> {
                        if( value is LoginResponse ) {
                            viewModelScope.launch{
                                withContext(Dispatchers.IO) {
                                    // Parent data is processed before success is posted, so
                                    // observers react only after it has been handled.
                                    processParentData(email, value)
                                    withContext(Dispatchers.Main){
                                        responseLD.value = ResponseData(
                                            success = true
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Unlike the change request, a rejected login is reported as an ordinary error
                    // in responseLD.
                    ResponseType.UNAUTHORISED_USER -> {
                        responseLD.value = ResponseData(
                            remoteErrorModel = errorModel?: RemoteErrorModel()
                        )
                    }
                    ResponseType.FAILURE -> {
                        responseLD.value = ResponseData(
                            remoteErrorModel = errorModel?: RemoteErrorModel()
                        )
                    }
                    ResponseType.ERROR -> {
                        responseLD.value = ResponseData(
                            remoteErrorModel = errorModel?: RemoteErrorModel()
                        )
                    }
                }
            }
        })
    }
}
