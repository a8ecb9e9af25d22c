/*
 * Lets the user change their password from the dashboard settings. The fragment wires three
 * password fields, their show/hide icons and an update button to the injected
 * ChangePasswordViewModel. Every edit clears that field's inline error and pushes the text to the
 * view model. Tapping update either starts the request behind a spinner or shows each field's
 * error, depending on the view model's formValid. Results come back through responseLD and
 * unauthorisedUserLD. Their observers reset each value to null after reading it, so a later
 * re-subscription does not handle the same result twice.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.settings.changepassword

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity

import org.koin.android.ext.android.inject

class ChangePasswordScreen : BaseFragment() {

    /**
     * Resolved lazily through Koin on first access. The view model holds the typed text, the
     * per-field input states and the three visibility flags this screen toggles.
     */
    private val viewModel: ChangePasswordViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain every view id looked up below, because each lookup goes through
        // requireView() and would fail on a missing id.
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup runs in a fixed order: title bar, field wiring, LiveData observers, then the
        // account details request. requireView() is usable from here because onCreateView has
        // already returned the inflated layout.
        super.onViewCreated(view, savedInstanceState)

        // titlebar setup
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.change_password), TitleBarIcon.BACK_ARROW)
        // Only the left icon does anything, matching the BACK_ARROW set up above. The other
        // callbacks are required by TitleBarInterface and left empty.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = (object : TitleBarInterface {
            override fun leftIconClicked() {
                // With no attached activity the safe call skips the back navigation entirely.
                activity?.onBackPressed()
            }

            override fun onSearchTextChanged(criteria: String) {}

            override fun rightIconClicked() {}

            override fun searchClicked() {}
        })

        // setup ui
        setupUI()

        // subscribe to livedata
        subscribeUI()

        // get the current user's details
        viewModel.getAccountDetails()
    }

    /**
     * Wires the three EditTexts identically: watcher, visibility icon, masked default. Only the
     * view ids and view model members differ.
     */
    private fun setupUI() {
        // set the text watchers
        requireView().findViewById<EditText>(R.id.currentPasswordET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every change to the field, including the setText("") calls on success.
            // That clear therefore also removes the inline error and sends an empty string to the
            // view model.
            override fun afterTextChanged(s: Editable?) {
                // remove any errors
                toggleLayoutInputFormError(requireView().findViewById<View>(R.id.currentPasswordEM), null)

                // let the view model know about the change
                viewModel.currentPasswordChanged(requireView().findViewById<EditText>(R.id.currentPasswordET).text.toString())
            }
        })

        requireView().findViewById<EditText>(R.id.newPasswordET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // remove any errors
                toggleLayoutInputFormError(requireView().findViewById<View>(R.id.newPasswordEM), null)

                // let the view model know about the change
                viewModel.newPasswordChanged(requireView().findViewById<EditText>(R.id.newPasswordET).text.toString())
            }
        })

        requireView().findViewById<EditText>(R.id.confirmPasswordET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {} // ignore

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {} // ignore

            override fun afterTextChanged(s: Editable?) {
                // remove any errors
                toggleLayoutInputFormError(requireView().findViewById<View>(R.id.confirmPasswordEM), null)

                // let the view model know about the change
                viewModel.confirmPasswordChanged(requireView().findViewById<EditText>(R.id.confirmPasswordET).text.toString())
            }
        })

        // change password text view
        requireView().findViewById<TextView>(R.id.changePasswordTV).setOnClickListener {
            // Validation and the request are handled in onChangeClicked, not here.
            onChangeClicked()
        }

        // img view for hiding and showing passwords
        requireView().findViewById<ImageView>(R.id.currentPasswordVisibilityIV).setOnClickListener {
            // The flag is flipped first, and the icon and input type are both derived from the new
            // value. For example, false becomes true, which shows icn_visibility_on and switches
            // to plain TYPE_CLASS_TEXT so the characters are readable.
            viewModel.currentPasswordVisible = !viewModel.currentPasswordVisible
            requireView().findViewById<ImageView>(R.id.currentPasswordVisibilityIV).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), if (viewModel.currentPasswordVisible) R.drawable.icn_visibility_on else R.drawable.icn_visibility_off
                )
            )
            // Masking needs TYPE_TEXT_VARIATION_PASSWORD combined with TYPE_CLASS_TEXT, since a
            // variation only applies together with its class.
            requireView().findViewById<EditText>(R.id.currentPasswordET).inputType =
                if (viewModel.currentPasswordVisible) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Reassigning inputType can move the cursor back to the start of the text, so the
            // selection is restored to the end of the current text.
            requireView().findViewById<EditText>(R.id.currentPasswordET).setSelection(requireView().findViewById<EditText>(R.id.currentPasswordET).text.length) // bring the cursor to the end
        }

        // img view for hiding and showing passwords
        requireView().findViewById<ImageView>(R.id.newPasswordVisibilityIV).setOnClickListener {
            // Same toggle as the current password field, driven by newPasswordVisible.
            viewModel.newPasswordVisible = !viewModel.newPasswordVisible
            requireView().findViewById<ImageView>(R.id.newPasswordVisibilityIV).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), if (viewModel.newPasswordVisible) R.drawable.icn_visibility_on else R.drawable.icn_visibility_off
                )
            )
            requireView().findViewById<EditText>(R.id.newPasswordET).inputType =
                if (viewModel.newPasswordVisible) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            requireView().findViewById<EditText>(R.id.newPasswordET).setSelection(requireView().findViewById<EditText>(R.id.newPasswordET).text.length) // bring the cursor to the end
        }

        // img view for hiding and showing passwords
        requireView().findViewById<ImageView>(R.id.confirmPasswordVisibilityIV).setOnClickListener {
            // Same toggle again, driven by confirmPasswordVisible.
            viewModel.confirmPasswordVisible = !viewModel.confirmPasswordVisible
            requireView().findViewById<ImageView>(R.id.confirmPasswordVisibilityIV).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), if (viewModel.confirmPasswordVisible) R.drawable.icn_visibility_on else R.drawable.icn_visibility_off
                )
            )
            requireView().findViewById<EditText>(R.id.confirmPasswordET).inputType =
                if (viewModel.confirmPasswordVisible) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            requireView().findViewById<EditText>(R.id.confirmPasswordET).setSelection(requireView().findViewById<EditText>(R.id.confirmPasswordET).text.length) // bring the cursor to the end
        }

        // default the edit texts up to be passwords
        requireView().findViewById<EditText>(R.id.currentPasswordET).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Set after the click listeners, so all three fields start masked whatever the icons show.
        requireView().findViewById<EditText>(R.id.newPasswordET).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        requireView().findViewById<EditText>(R.id.confirmPasswordET).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop with the fragment's view rather
     * than the fragment itself.
     */
    private fun subscribeUI() {
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner) {
            // A null value means nothing is pending, including the null this observer writes back
            // itself.
            val unauthorisedUser = it ?: return@observe
            // The value is cleared before acting, so a redelivery after the view is recreated
            // cannot boot the user a second time.
            viewModel.unauthorisedUserLD.value = null

            // an unauthorised user has to log in again
            if (unauthorisedUser && activity is MainActivity) {
                (activity as MainActivity).bootUnauthorisedUser()
            }
        }

        // Delivers the change-password result started from onChangeClicked.
        viewModel.responseLD.observe(viewLifecycleOwner) {
            // Resetting the value to null below triggers this observer again, and this early
            // return ignores that null.
            it ?: return@observe

            // hide the spinner
            toggleTextViewSpinner(
                requireView().findViewById<ProgressBar>(R.id.progressBar), requireView().findViewById<TextView>(R.id.changePasswordTV), getString(R.string.update_password)
            )

            // clear the liveData
            viewModel.responseLD.value = null

            // Only an explicit true counts as success. A false or null success falls through to
            // the error banner.
            if (it.success == true) {
                // show success
                toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), R.string.changes_saved, BannerType.SUCCESS)

                // clear the fields
                requireView().findViewById<EditText>(R.id.currentPasswordET).setText("")
                // Each setText fires that field's watcher, which clears its error and resets the
                // view model's copy of the text.
                requireView().findViewById<EditText>(R.id.newPasswordET).setText("")
                requireView().findViewById<EditText>(R.id.confirmPasswordET).setText("")

            } else {
                // The banner text comes from the remote error model's string resource rather than
                // from a fixed message.
                toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), it.remoteErrorModel.errorResource, BannerType.ERROR)
            }
        }
    }

    /**
     * The banner is hidden first, so a stale success or error message never sits next to a new
     * attempt.
     */
    private fun onChangeClicked() {
        // hide any errors
        toggleErrorBanner(requireView().findViewById<TextView>(R.id.bannerTV), null)

        // check the validity of the form
        if (viewModel.formValid) {
            // show the spinner
            toggleTextViewSpinner(requireView().findViewById<ProgressBar>(R.id.progressBar), requireView().findViewById<TextView>(R.id.changePasswordTV), null)

            // make the request
            viewModel.performChangePasswordRequest()
        } else {
            // show errors
            toggleLayoutInputFormError(requireView().findViewById<View>(R.id.currentPasswordEM), viewModel.currentPasswordInputState.error)
            // Each field shows the error from its own input state. A null error, as the watchers
            // pass, hides the message, so fields that are not in error keep no message.
            toggleLayoutInputFormError(requireView().findViewById<View>(R.id.newPasswordEM), viewModel.newPasswordInputState.error)
            // All three fields are refreshed on every failed attempt, not only the first one found
            // in error.
            toggleLayoutInputFormError(requireView().findViewById<View>(R.id.confirmPasswordEM), viewModel.confirmPasswordInputState.error)
        }
    }
}
