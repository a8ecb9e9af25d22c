/*
 * Drives a change-password form and its server requests. Each of the three change handlers stores
 * its text, recomputes formValid from all three validators and replaces that field's
 * InputFieldState. performChangePasswordRequest sends the change and, on success, calls
 * performLoginRequest with the parent's email and the new password. A successful login passes the
 * response to processParentData and then posts success to responseLD, while failures post a
 * ResponseData with a RemoteErrorModel. getAccountDetails must have filled parent first, because
 * the request silently does nothing without an email.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.settings.changepassword

import android.annotation.SuppressLint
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

class ChangePasswordViewModel(dataRepository: DataRepository) :
    BaseViewModel(dataRepository) {

    /** ********** FORM ********** */

    var currentPassword: String? = null
    var newPassword: String? = null
    private var confirmPassword: String? = null

    var currentPasswordVisible = false
    var newPasswordVisible = false
    var confirmPasswordVisible = false

    /**
     * Recomputed on every field change from all three validators, so a field never typed into
     * (still null) keeps the form invalid.
     */
    var formValid = false

    /**
     * Filled by getAccountDetails; its email is the identity used for the re-login after a
     * successful change.
     */
    var parent = MutableLiveData<Parent>(null)
    var responseLD = MutableLiveData<ResponseData>(null)

    val responseLiveData: LiveData<ResponseData>
        get() = responseLD

    /**
     * Start invalid with a prompt message; each change handler replaces the object rather than
     * mutating it, so readers must re-read the property to see updates.
     */
    var currentPasswordInputState =
        InputFieldState(errorMessage = R.string.please_enter_current_password, valid = false)
    var newPasswordInputState =
        InputFieldState(errorMessage = R.string.please_enter_a_new_password, valid = false)
    var confirmPasswordInputState =
        InputFieldState(errorMessage = R.string.please_confirm_your_password, valid = false)

    private fun updateFormValidity() {
        formValid =
            validCurrentPassword() == null &&
                    validNewPassword() == null &&
                    validConfirmPassword() == null
    }

    /**
     * Null, empty and whitespace-only input all give the same message, e.g. "   " trims to "" and
     * returns enter_your_current_password.
     */
    private fun validCurrentPassword(): Int? {
        currentPassword?.trim()?.let {
            if (it.isBlank()) return R.string.enter_your_current_password
        } ?: return R.string.enter_your_current_password
        return null
    }

    /**
     * Rules are checked in order and the first failure wins; the value is not trimmed, so spaces
     * count toward the length. Example: "Abc1" fails on length, and "abcdefg1" (8 chars, digit,
     * lowercase) fails on the missing uppercase letter.
     */
    private fun validNewPassword(): Int? {
        newPassword?.let {
            if (it.length < 8) return R.string.password_too_short
            if (!it.matches(".*\\d.*".toRegex())) return R.string.password_must_contain_digit
            if (!it.matches(".*[a-z].*".toRegex())) return R.string.password_must_contain_lowercase_character
            if (!it.matches(".*[A-Z].*".toRegex())) return R.string.password_must_contain_uppercase_character
        } ?: return R.string.please_enter_a_password
        return null
    }

    /**
     * A whitespace-only confirmation counts as missing; otherwise the untrimmed text must equal
     * newPassword exactly.
     */
    private fun validConfirmPassword(): Int? {
        confirmPassword?.let {
            if (it.trim().isNotEmpty()) {
                if (it != newPassword) return R.string.passwords_do_not_match
            } else return R.string.must_confirm_password
        } ?: return R.string.must_confirm_password
        return null
    }

    // ------------- Triggered by User Input ---------------- //

    fun currentPasswordChanged(currentPassword: String) {
        this.currentPassword = currentPassword
        updateFormValidity()

        val invalidMsgId = validCurrentPassword()
        currentPasswordInputState = InputFieldState(
            errorMessage = invalidMsgId,
            valid = (invalidMsgId == null)
        )
    }

    /**
     * Editing the new password after the confirmation updates formValid through
     * updateFormValidity, but confirmPasswordInputState keeps its old value until the confirmation
     * itself is edited again.
     */
    fun newPasswordChanged(newPassword: String) {
        this.newPassword = newPassword
        updateFormValidity()

        val invalidMsgId = validNewPassword()
        newPasswordInputState = InputFieldState(
            errorMessage = invalidMsgId,
            valid = (invalidMsgId == null)
        )
    }

    fun confirmPasswordChanged(confirmPassword: String) {
        this.confirmPassword = confirmPassword
        updateFormValidity()

        val invalidMsgId = validConfirmPassword()
        confirmPasswordInputState = InputFieldState(
            errorMessage = invalidMsgId,
            valid = (invalidMsgId == null)
        )
    }

    /**
     * Does not consult formValid; it only requires the email and both passwords to be non-null.
     * Local copies let the null checks smart-cast and fix the values the callback will use.
     */
    fun performChangePasswordRequest() {
        val email = parent.value?.email
        val currentPwd = currentPassword
        val newPwd = newPassword

        Log.d("devdbg", "performChangePasswordRequest happening $email")

        // If any value is null, no request is made and responseLD is not touched.
        if (email != null && currentPwd != null && newPwd != null) {

            dataRepository.changePassword(
                currentPwd,
                newPwd,
                true,
                object : DataRepository.RequestCallback {
                    @SuppressLint("NullSafeMutableLiveData")
                    override fun onResponse(
                        data: Any?,
                        response: ResponseType,
                        remoteErrorModel: RemoteErrorModel?
                    ) {

                        Log.d("devdbg", "response is: $response")
                        when (response) {
                            ResponseType.SUCCESS -> {
                                // A SUCCESS whose data is not an Int posts nothing, so observers
                                // get no response.
                                if (data is Int) {
                                    // password change successful
                                    Log.d("devdbg", "password change result = $data")
                                    viewModelScope.launch {
                                        withContext(Dispatchers.IO) {

                                            // Logging in again with the new password both confirms
                                            // the new credentials and refreshes the stored parent
                                            // data.
                                            performLoginRequest(email, newPwd)

                                        }
                                    }

                                }
                            }
                            ResponseType.ERROR -> {
                                // ERROR and FAILURE are handled identically; a missing error model
                                // falls back to a default RemoteErrorModel so observers always get
                                // a non-null error.
                                val errorModel = (remoteErrorModel ?: RemoteErrorModel())
                                responseLD.value = ResponseData(
                                    success = null,
                                    errorModel
                                )
                            }
                            ResponseType.FAILURE -> {
                                val errorModel = (remoteErrorModel ?: RemoteErrorModel())
                                responseLD.value = ResponseData(
                                    success = null,
                                    errorModel
                                )
                            }
                            // During the change, an unauthorised result goes to unauthorisedUserLD
                            // instead of responseLD, unlike the login callback below.
                            ResponseType.UNAUTHORISED_USER -> {
                                unauthorisedUserLD.value = true
                            }
                            else -> {}
                        }
                    }
                })

        }
    }

    /**
     * Called from the change flow on an IO coroutine. The OneSignal user id may be null, for
     * example before device registration, and is passed on as is.
     */
    fun performLoginRequest(email: String, password: String) {

        val oneSignalPlayerId = OneSignal.getDeviceState()?.userId
        Log.d("devdbg", "oneSignalPlayerId upon login  = $oneSignalPlayerId")

        dataRepository.logIn(
            email,
            password,
            oneSignalPlayerId,
            object : DataRepository.RequestCallback {
                @SuppressLint("NullSafeMutableLiveData")
                override fun onResponse(
                    data: Any?,
                    response: ResponseType,
                    remoteErrorModel: RemoteErrorModel?
                ) {

                    when (response) {
                        ResponseType.SUCCESS -> {
                            // processParentData runs on IO, then the success post switches to Main
                            // because LiveData.value may only be set on the main thread. Success
                            // is posted only after processing returns.
                            if (data is LoginResponse) {
                                viewModelScope.launch {
                                    withContext(Dispatchers.IO) {
                                        processParentData(email, data)
                                        withContext(Dispatchers.Main) {
                                            responseLD.value = ResponseData(
                                                success = true
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        ResponseType.ERROR -> {
                            responseLD.value = ResponseData(
                                success = null,
                                remoteErrorModel ?: RemoteErrorModel()
                            )
                        }
                        ResponseType.FAILURE -> {
                            responseLD.value = ResponseData(
                                success = null,
                                remoteErrorModel ?: RemoteErrorModel()
                            )
                        }
                        // Here an unauthorised login is reported to observers as an ordinary error
                        // response rather than through unauthorisedUserLD.
                        ResponseType.UNAUTHORISED_USER -> {
                            responseLD.value = ResponseData(
                                success = null,
                                remoteErrorModel ?: RemoteErrorModel()
                            )
                        }
                        else -> {}
                    }
                }
            })

    }

    /**
     * Reads the locally stored parent on IO, then assigns it on Main. Because it is asynchronous,
     * parent may still be null if a change request is started immediately after calling this.
     */
    fun getAccountDetails() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val p = dataRepository.localDataSource.parent

                withContext(Dispatchers.Main) {
                    parent.value = p
                }
            }
        }
    }
}
