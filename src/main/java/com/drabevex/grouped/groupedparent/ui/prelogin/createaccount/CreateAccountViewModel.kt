/*
 * Runs a two-form sign-up: name and email in one form, password and its confirmation in the other.
 * Each change handler stores the raw text, recomputes that form's validity flag and replaces the
 * field's InputFieldState with the validator's message resource or a valid state.
 * performCreateAccountRequest reads the stored fields, so the change handlers must be called
 * first. On success it logs in with the same email and password plus the OneSignal player id, runs
 * processParentData, and reports success or an error model through responseLD.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.createaccount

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

class CreateAccountViewModel(dataRepository: DataRepository): BaseViewModel(dataRepository) {

    /**
     * Starts as null; later holds either ResponseData(success = true) or an error model, which
     * falls back to a default RemoteErrorModel when none was returned. Observers read it through
     * responseLiveData.
     */
    var responseLD = MutableLiveData<ResponseData?>(null)
    val responseLiveData: LiveData<ResponseData?> get() = responseLD


    /**
     * Each initial state carries the message its validator returns for a null field and is marked
     * invalid, so an untouched form shows as invalid.
     */
    var nameInputState = InputFieldState(R.string.name_blank_message, false)
    var emailInputState = InputFieldState(R.string.email_blank_message, false)
    var passwordInputState = InputFieldState(R.string.password_too_short, false)
    var confirmPasswordInputState = InputFieldState(R.string.must_confirm_password, false)

        /**
         * Both flags are recomputed only inside the change handlers; nothing else resets them.
         */
        var formOneValid = false
        var formTwoValid = false
        private fun updateFormOneValidity() {
            formOneValid = validName() == null &&
                    validEmailAddress() == null
        }

        private fun updateFormTwoValidity() {
            formTwoValid = validPassword() == null &&
                    validConfirmPassword() == null
        }

        private var name: String? = null
        fun nameChanged(name: String){
            // The value is stored before validating because every validator reads the stored
            // field, not the argument.
            this.name = name
            updateFormOneValidity()
            val invalidMessageResId = validName()
            nameInputState = InputFieldState(invalidMessageResId, invalidMessageResId == null)
        }

        private var email: String? = null
        fun emailChanged(email: String){
            this.email = email
            updateFormOneValidity()
            val invalidMessageResId = validEmailAddress()
            emailInputState = InputFieldState(invalidMessageResId, invalidMessageResId == null)
        }


        private var password: String? = null
        fun passwordChanged(password: String) {
            this.password = password
            updateFormTwoValidity()
            val invalidMessageResId = validPassword()
            passwordInputState = InputFieldState(invalidMessageResId, invalidMessageResId == null)
        }

        private var confirmPassword: String? = null
        fun confirmPasswordChanged(confirmPassword: String) {
            this.confirmPassword = confirmPassword
            updateFormTwoValidity()
            val invalidMessageResId = validConfirmPassword()
            confirmPasswordInputState = InputFieldState(invalidMessageResId, invalidMessageResId == null)
        }


        //region validations
        private fun validName(): Int? {
            // Null and blank input both give name_blank_message; any non-blank text passes.
            val it = name ?: return R.string.name_blank_message
            return if (it.isBlank()) R.string.name_blank_message else null
        }



        private fun validEmailAddress(): Int? {
            val it = email ?: return R.string.email_blank_message
            return when {
                it.isBlank() -> R.string.email_blank_message
                // Uses the Android e-mail pattern, so for example "a@b" fails with
                // invalid_email_entered because the domain has no dot-separated part.
                !Patterns.EMAIL_ADDRESS.matcher(it).matches() -> R.string.invalid_email_entered
                else -> null
            }
        }

        private fun validPassword(): Int? {
            val it = password ?: return R.string.please_enter_a_password
            return when {
                // The checks run in order and the first failure wins: "abc" gives
                // password_too_short, "abcdefgh" gives the digit message, "abcdefg1" the uppercase
                // message, and "Abcdefg1" passes.
                it.length < 8 ->  R.string.password_too_short
                !"""(.*\d.*)""".toRegex().matches(it) -> R.string.password_must_contain_digit
                !"""(.*[a-z].*)""".toRegex().matches(it) -> R.string.password_must_contain_lowercase_character
                !"""(.*[A-Z].*)""".toRegex().matches(it) -> R.string.password_must_contain_uppercase_character
                else -> null
            }
        }

        private fun validConfirmPassword(): Int? {
            val it = confirmPassword ?: return R.string.must_confirm_password
            // Whitespace-only input counts as missing, but the match check compares the untrimmed
            // text exactly with the stored password. A null password therefore makes any non-empty
            // confirmation a mismatch.
            return if (it.trim().isEmpty()) R.string.must_confirm_password
            else if (it != password) R.string.passwords_do_not_match
            else null
        }
        //endregion




    fun performCreateAccountRequest(){
        // Copies go into locals so they smart-cast to non-null and the callback keeps the values
        // from the moment of the call. If any is null, nothing is sent and responseLD is not
        // touched. formOneValid and formTwoValid are not consulted here.
        val name = this.name
        val email = this.email
        val password = this.password
        Log.d("ginodbg", "sending off ${name} ${email}")
        if (name != null && email != null && password != null) {
            dataRepository.createAccount(
                name,
                email,
                password,
                object: DataRepository.RequestCallback{
                    override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                        Log.d("ginodbg", "response code = ${response.name}")
                        when(response){
                            ResponseType.SUCCESS -> {
                                // The follow-up login runs only when SUCCESS carries an Int. Any
                                // other data leaves responseLD unchanged.
                                if(data is Int){
                                    viewModelScope.launch {
                                        withContext(Dispatchers.IO){
                                            performLoginRequest(email, password)
                                        }
                                    }
                                }
                            }
                            ResponseType.FAILURE, ResponseType.ERROR -> {
                                // This assigns the value directly, which LiveData allows only on
                                // the main thread.
                                responseLD.value = ResponseData(
                                    remoteErrorModel = remoteErrorModel ?: RemoteErrorModel()
                                )
                            }
                            else -> {}
                        }
                    }
                }
            )

        }
    }


    fun performLoginRequest(email: String, password: String){
        // The id is null when OneSignal has no device state; it is passed through as it is.
        val oneSignalPlayerId = OneSignal.getDeviceState()?.userId
        Log.d("ginodbg", "oneSignalPlayerId upon login  = ${oneSignalPlayerId}")
        dataRepository.logIn(
            email,
            password,
            oneSignalPlayerId,
            object : DataRepository.RequestCallback {
                override fun onResponse(
                    data: Any?,
                    response: ResponseType,
                    remoteErrorModel: RemoteErrorModel?) {
                    when (response) {
                        ResponseType.SUCCESS -> {
                            if (data is LoginResponse) {
                                viewModelScope.launch() {
                                    withContext(Dispatchers.IO) {
                                        // processParentData runs on the IO dispatcher. The switch
                                        // back to Main is needed before assigning
                                        // responseLD.value, so success is posted only after the
                                        // parent data has been processed.
                                        processParentData(email, data)
                                        withContext(Dispatchers.Main){
                                            responseLD.value = ResponseData(success = true)
                                        }
                                    }
                                }
                            }
                        }
                        ResponseType.FAILURE, ResponseType.ERROR -> {
                            // As in the create-account callback, a FAILURE or ERROR without its
                            // own model still reaches observers with a default RemoteErrorModel.
                            responseLD.value = ResponseData(
                                remoteErrorModel = remoteErrorModel ?: RemoteErrorModel()
                            )
                        }
                        else -> {}
                    }
                }
            }
        )
    }



}
