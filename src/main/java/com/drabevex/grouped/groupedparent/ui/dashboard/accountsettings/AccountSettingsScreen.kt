/*
 * Shows the signed-in parent's email and a change-password form. Each field's edits clear that
 * field's error and pass the text to AccountSettingsViewModel. Save either shows the view model's
 * per-field errors or starts the request with a spinner on the button. LiveData observers then
 * react: the response observer restores the button and shows a success or error banner, the
 * unauthorised flag sends the user out through MainActivity, and the parent data fills in the
 * email. Observers are attached before getAccountDetails is called.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.accountsettings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity

import org.koin.android.ext.android.inject

class AccountSettingsScreen : BaseFragment() {
    /**
     * Koin provides the view model. Form state lives there, not in the views.
     */
    private val viewModel: AccountSettingsViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.account_settings), TitleBarIcon.HAMBURGER, TitleBarIcon.SHOPPING_CART)
        setupCheckoutItemBadge(requireView().findViewById(R.id.titleBar))
        // The left icon opens the drawer only when the host is MainActivity. The right icon
        // navigates to the checkout screen.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = (object : TitleBarInterface {
            override fun leftIconClicked() {
                if (activity is MainActivity) {
                    (activity as MainActivity).openDrawer()
                }
            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }
        })

        // Each of the three watchers clears its own field's error message on every edit. It then
        // pushes the full current text to the view model, which keeps the form's validity current
        // for onSaveClicked.
        requireView().findViewById<EditText>(R.id.currentPasswordET).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                toggleLayoutInputFormError(requireView().findViewById(R.id.currentPasswordEM), null)
                viewModel.currentPasswordChanged(requireView().findViewById<EditText>(R.id.currentPasswordET).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<EditText>(R.id.newPasswordET).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                toggleLayoutInputFormError(requireView().findViewById(R.id.newPasswordEM), null)
                viewModel.newPasswordChanged(requireView().findViewById<EditText>(R.id.newPasswordET).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<EditText>(R.id.confirmPasswordET).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                toggleLayoutInputFormError(requireView().findViewById(R.id.confirmPasswordEM), null)
                viewModel.confirmPasswordChanged(requireView().findViewById<EditText>(R.id.confirmPasswordET).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<Button>(R.id.saveButton).setOnClickListener {
            onSaveClicked()
        }

        subscribeUI()
        viewModel.getAccountDetails()
    }

    private fun subscribeUI() {
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val unauthorised = it
                // The flag is reset to null once read. LiveData replays its last value to new
                // observers, so without the reset a re-created view would act on the same flag
                // again.
                viewModel.unauthorisedUserLD.value = null

                if (unauthorised) {
                    if (activity is MainActivity) {
                        (activity as MainActivity).bootUnauthorisedUser()
                    }
                }
            }
        })

        viewModel.getResponseLD().observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer

            // Here the button gets its label back, which ends the spinner state that onSaveClicked
            // started with a null label.
            toggleTextViewSpinner(requireView().findViewById(R.id.progressBar), requireView().findViewById(R.id.saveButton), getString(R.string.save_changes_caps))
            // The response is cleared after use so the banner is not shown again when the view is
            // re-created.
            viewModel.responseLD.value = null

            // success is compared to true, so a null success counts as a failure and shows the
            // remote error resource.
            if (it.success == true) {
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), R.string.changes_saved, BannerType.SUCCESS)
            } else {
                toggleErrorBanner(requireView().findViewById(R.id.bannerTV), it.remoteErrorModel.errorResource, BannerType.ERROR)
            }
        })

        viewModel.parent.observe(viewLifecycleOwner, Observer {
            if(it == null) return@Observer

            // The email text is only replaced when the parent has a non-null email, so the
            // layout's default text stays otherwise.
            it.email?.let {
                requireView().findViewById<TextView>(R.id.emailTV).text = it
            }
        })
    }

    private fun onSaveClicked() {
        // Any earlier banner is cleared before each attempt.
        toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)

        if (!viewModel.formValid) {
            // When the form is invalid, each field's current error state is shown, and nothing is
            // sent to the server.
            toggleLayoutInputFormError(requireView().findViewById(R.id.currentPasswordEM), viewModel.currentPasswordInputState.error)
            toggleLayoutInputFormError(requireView().findViewById(R.id.newPasswordEM), viewModel.newPasswordInputState.error)
            toggleLayoutInputFormError(requireView().findViewById(R.id.confirmPasswordEM), viewModel.confirmPasswordInputState.error)
        } else {
            // Passing null as the label puts the button into its spinner state. The response
            // observer later undoes this.
            toggleTextViewSpinner(requireView().findViewById(R.id.progressBar), requireView().findViewById(R.id.saveButton), null)
            viewModel.performChangePasswordRequest()
        }
    }
}
