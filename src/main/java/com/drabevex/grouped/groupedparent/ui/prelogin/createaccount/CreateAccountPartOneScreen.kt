/*
 * First step of account creation collects a name and an email and feeds every edit into a
 * CreateAccountViewModel shared across the create-account navigation graph. onViewCreated wires
 * the two inputs, the keyboard action, the title bar and the continue button. onContinueClicked is
 * the gate that either shows the field errors or navigates to part two. Each edit clears that
 * field's error, so an error stays visible only until the user changes the field again.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.createaccount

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
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CreateAccountPartOneScreen: BaseFragment() {

    /**
     * The view model is scoped to the navGraphCreateAccount back-stack entry, so every screen in
     * that graph gets the same instance. The entered name and email survive moving between parts
     * until the graph is popped.
     */
    private val viewModel: CreateAccountViewModel by sharedViewModel(from = { this.findNavController().getViewModelStoreOwner(R.id.navGraphCreateAccount) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_account, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootView is assigned before super.onViewCreated, so the base setup that runs next
        // already finds this layout in it.
        rootView = requireView().findViewById<ConstraintLayout>(R.id.rView)
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.termsAndConditionsTV).setOnClickListener {
            findNavController().navigate(R.id.action_createAccountPartOne_to_TermsAndConditions)
        }

        requireView().findViewById<TextView>(R.id.continueButton).setOnClickListener {
            findNavController().navigate(R.id.action_createAccountPartOne_to_action_createAccountPartTwo)
        }

        // On every change, the name error is cleared by passing null, and the current text is
        // pushed to the view model, which owns validation.
        requireView().findViewById<EditText>(R.id.fieldOneET).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                toggleLayoutInputFormError(requireView().findViewById(R.id.fieldOneErrorEM), null)
                viewModel.nameChanged(requireView().findViewById<EditText>(R.id.fieldOneET).text.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // The email field follows the same pattern: its error is cleared, then the view model
        // receives the new text.
        requireView().findViewById<EditText>(R.id.fieldTwoET).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                toggleLayoutInputFormError(requireView().findViewById(R.id.fieldTwoErrorEM), null)
                viewModel.emailChanged(requireView().findViewById<EditText>(R.id.fieldTwoET).text.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        // Pressing Next or Done on the email keyboard triggers the continue button's current click
        // handler, so keyboard submits go through the same validation. Returning false leaves the
        // action unconsumed, so the default editor handling still runs.
        requireView().findViewById<EditText>(R.id.fieldTwoET).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                requireView().findViewById<TextView>(R.id.continueButton).performClick()
            }
            false
        }

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkLeftButton = false
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.back), TitleBarIcon.BACK_CHEVRON)
        // The left chevron pops this screen off the back stack, and the remaining callbacks do
        // nothing.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object: TitleBarInterface {
            override fun leftIconClicked() {
                findNavController().popBackStack()
            }

            override fun rightIconClicked() {}
            override fun onSearchTextChanged(criteria: String) {}
            override fun searchClicked() {}
        }

        // Taps go through onContinueClicked, so navigation to part two depends on the view model's
        // validation.
        requireView().findViewById<TextView>(R.id.continueButton).setOnClickListener {
            onContinueClicked()
        }

        // The keyboard state is passed as a lambda, so its current value is read each time it is
        // needed rather than fixed at setup.
        requestFocusForInputFormLayout(requireActivity(), { isKeyboardShowing }, requireView().findViewById<EditText>(R.id.fieldOneET), requireView().findViewById<TextView>(R.id.fieldOneTV),
                requireView().findViewById<LinearLayout>(R.id.fieldOneInputLL))

        requestFocusForInputFormLayout(requireActivity(), { isKeyboardShowing }, requireView().findViewById<EditText>(R.id.fieldTwoET), requireView().findViewById<TextView>(R.id.fieldTwoTV),
                requireView().findViewById<LinearLayout>(R.id.fieldTwoInputLL))
    }

    private fun onContinueClicked() {
        // When the form is invalid, both fields are refreshed from the view model's input states
        // together and the user stays here. Only when formOneValid is true does the screen
        // navigate to part two.
        if (!viewModel.formOneValid) {
            toggleLayoutInputFormError(requireView().findViewById(R.id.fieldOneErrorEM), viewModel.nameInputState.error)
            toggleLayoutInputFormError(requireView().findViewById(R.id.fieldTwoErrorEM), viewModel.emailInputState.error)
        } else {
            findNavController().navigate(R.id.action_createAccountPartOne_to_action_createAccountPartTwo)
        }

    }
}
