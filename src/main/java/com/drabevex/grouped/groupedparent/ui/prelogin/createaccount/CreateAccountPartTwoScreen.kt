/*
 * Second step of account creation: collects a password and its confirmation, feeds every edit into
 * a view model shared across the create-account navigation graph, and on continue either shows
 * field errors or starts the create-account request. The generic layout's labels, hints and input
 * types are filled in at runtime. The outcome comes back through responseLD, which subscribeUI
 * observes. There the continue button's label is restored and the value is cleared, then the
 * screen navigates to the sync screen on success or shows an error banner otherwise.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.createaccount

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CreateAccountPartTwoScreen : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_create_account,
            container, false
        )
    }

    /**
     * Scoped to the navGraphCreateAccount back stack entry, so fragments in that graph resolve the
     * same instance and the entered data lasts while the graph stays on the back stack; the lazy
     * delegate needs the fragment attached to a NavController before first use.
     */
    private val viewModel: CreateAccountViewModel by sharedViewModel(from = {
        findNavController().getViewModelStoreOwner(
            R.id.navGraphCreateAccount
        )
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.termsAndConditionsTV).setOnClickListener {
            findNavController().navigate(R.id.action_createAccountPartTwo_to_TermsAndConditions)
        }

        requireView().findViewById<TextView>(R.id.continueButton).setOnClickListener {
            onContinueClicked()
        }

        with(requireView()) {
            findViewById<TextView>(R.id.instructionsTV).text =
                getString(R.string.please_enter_a_password)

            findViewById<TextView>(R.id.fieldOneTV).text = getString(R.string.password)
            findViewById<EditText>(R.id.fieldOneET).hint = getString(R.string.enter_a_password)
            // Combining the text class with the password variation makes the field mask its
            // characters.
            findViewById<EditText>(R.id.fieldOneET).inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<EditText>(R.id.fieldOneET).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Passing a null error for this field on each edit, then handing the full
                    // current text to the view model, keeps its validation state in step with the
                    // field.
                    toggleLayoutInputFormError(findViewById(R.id.fieldOneErrorEM), null)
                    viewModel.passwordChanged(findViewById<EditText>(R.id.fieldOneET).text.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            findViewById<TextView>(R.id.fieldTwoTV).text = getString(R.string.confirm_password)
            findViewById<EditText>(R.id.fieldTwoET).hint = getString(R.string.re_enter_password)
            findViewById<EditText>(R.id.fieldTwoET).inputType =
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            findViewById<EditText>(R.id.fieldTwoET).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    toggleLayoutInputFormError(findViewById(R.id.fieldTwoErrorEM), null)
                    viewModel.confirmPasswordChanged(findViewById<EditText>(R.id.fieldTwoET).text.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Routing the keyboard's next or done action through performClick sends it down the
            // same validation path as tapping continue. Returning false leaves the default
            // handling of the action in place.
            findViewById<EditText>(R.id.fieldTwoET).setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    findViewById<TextView>(R.id.continueButton).performClick()
                }
                false
            }
            findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
            findViewById<GroupEDTitleBar>(R.id.titleBar).darkLeftButton = false
            findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
                getString(R.string.back),
                TitleBarIcon.BACK_CHEVRON
            )
            findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object :
                TitleBarInterface {
                // The back chevron pops this screen, so the earlier step and the shared view
                // model's data remain.
                override fun leftIconClicked() {
                    findNavController().popBackStack()
                }

                override fun rightIconClicked() {}

                override fun searchClicked() {}

                override fun onSearchTextChanged(criteria: String) {}
            }
        }
        // Observing starts only after the views are set up, because the observer looks up the
        // progress bar, button and banner.
        subscribeUI()
    }

    private fun subscribeUI() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added when it is recreated.
        viewModel.responseLD.observe(viewLifecycleOwner, { data ->
            data?.let {
                requireView().apply {
                    // Passing the continue label here is the counterpart of the null label passed
                    // when the request starts in onContinueClicked.
                    toggleTextViewSpinner(
                        findViewById<ProgressBar>(R.id.progressBar),
                        findViewById<TextView>(R.id.continueButton),
                        getString(R.string.continue_caps)
                    )
                }
                // Clearing the value means a re-attached observer does not receive the same
                // response again and navigate twice; the null it then sees is skipped by the let.
                viewModel.responseLD.value = null
                when (it.success) {
                    true -> {
                        findNavController().navigate(R.id.syncScreen)
                    }
                    else -> {
                        requireView().apply {
                            // The banner text comes from the error resource carried in the
                            // response's remote error model.
                            toggleErrorBanner(findViewById(R.id.bannerTV),
                                it.remoteErrorModel.errorResource,
                                BannerType.ERROR
                            )
                        }
                    }
                }
            }
        })
    }

    private fun onContinueClicked() {
        // When the form is invalid, both fields get the errors held in the view model's input
        // states and no request is sent.
        if (!viewModel.formTwoValid) {
            requireView().apply {
                toggleLayoutInputFormError(findViewById(R.id.fieldOneErrorEM),
                    viewModel.passwordInputState.error
                )
                toggleLayoutInputFormError(findViewById(R.id.fieldTwoErrorEM),
                    viewModel.confirmPasswordInputState.error
                )
            }
        } else {
            requireView().apply {
                // The spinner is toggled before the request so the loading state shows at once;
                // subscribeUI restores it when a response arrives.
                toggleTextViewSpinner(
                    findViewById<ProgressBar>(R.id.progressBar),
                    findViewById<TextView>(R.id.continueButton),
                    null
                )
            }
            viewModel.performCreateAccountRequest()
        }
    }
}
