/*
 * Runs the forgotten-password screen: it sends each edit of the email field to
 * ForgottenPasswordViewModel for validation, and it sends the request when the user taps send or
 * presses the keyboard's next or done action. Send first checks the view model's formValid flag.
 * An invalid form shows the field error. A valid one swaps the button for a spinner and starts the
 * request. The result comes back through responseLiveData, which restores the button and then
 * shows either a success dialog or an error banner.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog

import org.koin.android.ext.android.inject

class ForgottenPasswordScreen : BaseFragment() {

    private val viewModel: ForgottenPasswordViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_forgotten_password, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootView is assigned before the super call so that it is already set when the base
        // implementation runs.
        rootView = requireView().findViewById(R.id.rView)
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkLeftButton = false

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.back),
            TitleBarIcon.BACK_CHEVRON
        )

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object :
            TitleBarInterface {
            // The back chevron pops this screen and returns to the previous destination.
            override fun leftIconClicked() {
                findNavController().popBackStack()
            }

            override fun rightIconClicked() {

            }

            override fun onSearchTextChanged(criteria: String) {

            }

            override fun searchClicked() {

            }
        }

        requireView().findViewById<EditText>(R.id.emailET).addTextChangedListener(object : TextWatcher {
            // The old error is cleared on every edit, and then the view model revalidates the full
            // current text, so formValid always matches the latest input.
            override fun afterTextChanged(s: Editable?) {
                toggleLayoutInputFormError(requireView().findViewById(R.id.emailEM), null)
                viewModel.emailChanged(requireView().findViewById<EditText>(R.id.emailET).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        with(requireView().findViewById<EditText>(R.id.emailET)){
            // Both the next and done keyboard actions behave as a tap on send. Returning false
            // leaves the action unconsumed, so the default editor handling still runs.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {

                    requireView().findViewById<TextView>(R.id.sendButton).performClick()

                }
                false
            }
        }

        requireView().findViewById<TextView>(R.id.sendButton).setOnClickListener {

            onSendClicked()

        }

        // The isKeyboardShowing lambda is passed instead of its value, so the current keyboard
        // state is read each time it is needed.
        requestFocusForInputFormLayout(
            requireActivity(),
            { isKeyboardShowing },
            requireView().findViewById<EditText>(R.id.emailET),
            requireView().findViewById(R.id.emailLabelTV),
            requireView().findViewById(R.id.emailInputLL)
        )

        subscribeUI()

    }

    /**
     * The banner is cleared first so that an error from an earlier attempt never stays on screen
     * during a new one.
     */
    private fun onSendClicked() {
        toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
        // formValid starts false. If the field was never edited, the error shown comes from the
        // initial emailInputState, which is the invalid-email message.
        if (!viewModel.formValid)
            toggleLayoutInputFormError(requireView().findViewById(R.id.emailEM), viewModel.emailInputState.error)
        else {
            // Passing null text hides the button label behind the spinner. subscribeUI restores
            // the label when a response arrives.
            toggleTextViewSpinner(
                requireView().findViewById(R.id.progressBar),
                requireView().findViewById(R.id.sendButton),
                null
            )
            viewModel.performForgottenPasswordRequest()
        }
    }

    private fun showEmailSentDialog() {
        GroupEDDialog(
            requireContext(),
            R.drawable.icn_check_circle_green,
            badgeBackground = R.drawable.rounded_green_3_background,
            titleTextId = R.string.email_sent_title,
            descriptionTextId = R.string.email_sent_description,
            positiveBtnTextId = R.string.return_to_login,
            positiveBtnClick = { findNavController().popBackStack() }
        ).show()
    }

    private fun subscribeUI() {

        // Only non-null values are handled. Writing null back afterwards marks the result as
        // consumed, so when the observer is attached again with a new view lifecycle, the same
        // dialog or banner is not shown twice.
        viewModel.responseLiveData.observe(viewLifecycleOwner){ data ->
            if (data != null) {
                toggleTextViewSpinner(
                    requireView().findViewById(R.id.progressBar),
                    requireView().findViewById(R.id.sendButton),
                    getString(R.string.send_caps)
                )
                viewModel.responseLD.value = null
                // success is a nullable Boolean, so any value other than true, including null,
                // takes the error-banner branch.
                if (data.success == true) showEmailSentDialog()
                else toggleErrorBanner(requireView().findViewById(R.id.bannerTV), data.remoteErrorModel.errorResource, BannerType.ERROR)
            }
        }
    }
}
