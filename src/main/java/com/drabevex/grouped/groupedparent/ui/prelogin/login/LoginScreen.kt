/*
 * Drives a login form: it inflates the layout, pushes every edit of the email and password fields
 * to the injected view model, and lets the login button validate and submit. A login click hides
 * the keyboard and clears the banner, then either shows field errors taken from the view model's
 * input states or swaps the button for a spinner and starts the request. The result comes back
 * through responseLD, observed in subscribeUI, which restores the button, resets the value and
 * then either navigates to sync or shows an error banner. onResume separately picks a banner from
 * the view model's token-expiry and timeout flags.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.utilities.hideKeyboard

import org.koin.android.ext.android.inject

class LoginScreen : BaseFragment() {

    /**
     * Koin's inject resolves the view model lazily, on first access, which here is the version
     * lookup in onViewCreated.
     */
    private val viewModel by inject<LoginViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootView is assigned before super.onViewCreated runs, so it is already set while the
        // base class's onViewCreated executes.
        rootView = requireView().findViewById<ConstraintLayout>(R.id.rView)
        super.onViewCreated(view, savedInstanceState)
        super.recolourStatusBar(R.color.dark_1, false)

        requireView().findViewById<TextView>(R.id.versionNumberTV).text = viewModel.getVersionName()

        /**
         * Forms
         */
        requireView().findViewById<LinearLayout>(R.id.createAccountLayout).setOnClickListener {
            findNavController().navigate(R.id.action_login_to_createAccount)
        }
        requireView().findViewById<TextView>(R.id.forgottenPasswordTV).setOnClickListener {
            findNavController().navigate(R.id.action_login_to_forgottenPassword)
        }
        requireView().findViewById<EditText>(R.id.emailET)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // Each edit clears the email error message and sends the whole current text to the
                // view model, so validation state tracks the field as it changes rather than only
                // at click time.
                override fun afterTextChanged(p0: Editable?) {
                    toggleLayoutInputFormError(requireView().findViewById(R.id.emailEM), null)
                    viewModel.emailChanged(requireView().findViewById<EditText>(R.id.emailET).text.toString())
                }
            })
        requireView().findViewById<EditText>(R.id.passET)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // Same pattern as the email field: the password error is cleared and the full text
                // is handed to the view model on every change.
                override fun afterTextChanged(p0: Editable?) {
                    toggleLayoutInputFormError(requireView().findViewById(R.id.passEM), null)
                    viewModel.passwordChanged(requireView().findViewById<EditText>(R.id.passET).text.toString())
                }
            })
        // The lambda reads isKeyboardShowing when it is invoked rather than passing a value now,
        // so the helper sees the keyboard state current at that moment.
        requestFocusForInputFormLayout(
            requireActivity(),
            { isKeyboardShowing },
            requireView().findViewById(R.id.emailET),
            requireView().findViewById(R.id.emailLabelTV),
            requireView().findViewById(R.id.emailInputLL)
        )
        requestFocusForInputFormLayout(
            requireActivity(),
            { isKeyboardShowing },
            requireView().findViewById(R.id.passET),
            requireView().findViewById(R.id.passLabelTV),
            requireView().findViewById(R.id.passInputLL)
        )
        // Both NEXT and DONE on the password field go through performClick, so keyboard submission
        // takes the same onLoginClicked path as a tap; returning false leaves the action reported
        // as not consumed.
        requireView().findViewById<EditText>(R.id.passET)
            .setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    requireView().findViewById<TextView>(R.id.loginTV).performClick()
                }
                false
            })
        /**
         * End Forms
         */

        requireView().findViewById<TextView>(R.id.loginTV).setOnClickListener {
            onLoginClicked()
        }

        subscribeUI()
    }

    override fun onResume() {
        super.onResume()
        // The checks run in order, so if both the token and timeout flags are true only the
        // token-expired message appears; with neither, the banner call passes null with the
        // success type.
        if (viewModel.showTokenExpired()) {
            val errorRes = R.string.response_parent_sync_401
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), errorRes, BannerType.ERROR)
        } else if (viewModel.showTimeoutMessage()) {
            val errorRes = R.string.failed_to_sync_data_banner_message
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), errorRes, BannerType.ERROR)
        } else {
            toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null, BannerType.SUCCESS)
        }
    }

    private fun onLoginClicked() {
        hideKeyboard(activity)
        toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
        // When the form is invalid, both fields receive their error from the view model in one
        // pass, and no request is sent.
        if (!viewModel.formValid) {
            val emailError = viewModel.emailInputState.error
            toggleLayoutInputFormError(requireView().findViewById(R.id.emailEM), emailError)
            val passwordError = viewModel.passwordInputState.error
            toggleLayoutInputFormError(requireView().findViewById(R.id.passEM), passwordError)
        } else {
            // A null text goes with the spinner while the request runs; the observer later passes
            // the login label back to restore the button.
            toggleTextViewSpinner(
                requireView().findViewById(R.id.progressBar),
                requireView().findViewById(R.id.loginTV),
                null
            )
            viewModel.performLoginRequest()
        }
    }

    private fun subscribeUI() {

        viewModel.responseLD.observe(viewLifecycleOwner) { responseData ->
            responseData?.let {
                toggleTextViewSpinner(
                    requireView().findViewById(R.id.progressBar),
                    requireView().findViewById(R.id.loginTV),
                    getString(R.string.login_caps)
                )
                // Clearing the value before acting means a LiveData redelivery, such as when a new
                // view observes it again, hits the null check and does not repeat the navigation
                // or banner.
                viewModel.responseLD.value = null
                // success is compared with true, so a null success is handled as a failure and
                // shows the error banner.
                if (responseData.success == true) {
                    /** Logged in successfully */
                    findNavController().navigate(R.id.action_login_to_sync)
                } else {
                    /** Not logged in: error banner */
                    val errorRes = responseData.remoteErrorModel.errorResource
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), errorRes, BannerType.ERROR)
                }
            }
        }
    }
}
