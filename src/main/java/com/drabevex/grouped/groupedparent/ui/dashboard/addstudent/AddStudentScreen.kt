/*
 * Screen where the user enters a student reference and submits it. Each edit is forwarded to
 * AddStudentViewModel, which decides form validity and sends the request. The add button swaps to
 * a spinner and starts the request, and the result comes back through responseLD. The observer in
 * subscribeUI then restores the button and either navigates to sync or shows an error banner.
 * Closing from the title bar first asks the view model, off the main thread, whether any students
 * exist, and offers logout instead of going back when none do.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.addstudent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.showKeyboard

import org.koin.android.ext.android.inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddStudentScreen: BaseFragment() {

    /**
     * Resolved lazily from Koin on first access, so the same instance serves the listeners and
     * observers set up below.
     */
    private val viewModel: AddStudentViewModel by inject()

    //region LIFECYCLE METHODS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_student, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.recolourStatusBar(R.color.white, true)

        //title bar
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .setup(getString(R.string.add_student), TitleBarIcon.CLOSE_CROSS)
        // The left icon is the close cross set up just above. The right-icon and search callbacks
        // are left empty.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                lifecycleScope.launch {
                    // hasStudents runs on the IO dispatcher, and the result is only used after
                    // switching to Main, because dialogs and back navigation must run on the UI
                    // thread.
                    withContext(Dispatchers.IO) {
                        val hasStudents = viewModel.hasStudents()
                        withContext(Dispatchers.Main) {
                            // With no students the user is offered logout rather than going back.
                            if(!hasStudents) showLogoutDialog()
                            else requireActivity().onBackPressed()
                        }
                    }
                }
            }

            override fun rightIconClicked() {
            }

            override fun onSearchTextChanged(criteria: String) {

            }

            override fun searchClicked() {

            }

        }

        //reference input
        requireView().findViewById<EditText>(R.id.referenceET).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Any shown reference error is cleared on every edit by passing null.
                // onAddButtonClicked passes the view model's error instead.
                toggleLayoutInputFormError(requireView().findViewById(R.id.invalidReferenceTV), null)
                viewModel.referenceChanged(requireView().findViewById<EditText>(R.id.referenceET).text.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // Pressing Next or Done on the keyboard goes through the same path as tapping add, via
        // performClick.
        requireView().findViewById<EditText>(R.id.referenceET).setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) requireView().findViewById<TextView>(R.id.addStudentTV).performClick()
            // Returning false leaves the action unconsumed, so the system's default handling for
            // it still runs.
            return@setOnEditorActionListener false
        }

        //add button
        requireView().findViewById<TextView>(R.id.addStudentTV).setOnClickListener {
            onAddButtonClicked()
        }

        //subscribe to livedata
        subscribeUI()

        //set focus and show keyboard
        requireView().findViewById<EditText>(R.id.referenceET).requestFocus()
        showKeyboard(requireActivity())
    }

    private fun onAddButtonClicked(){
        // The banner is cleared before each attempt so an earlier failure message does not linger.
        toggleErrorBanner(requireView().findViewById(R.id.bannerTV), null)
        // formValid reflects the latest text passed through referenceChanged. When it is false,
        // the view model's reference error is shown instead of sending anything.
        if(viewModel.formValid) {
            toggleTextViewSpinner(
                requireView().findViewById(R.id.addStudentPB),
                requireView().findViewById(R.id.addStudentTV),
                null
            )
            // No result is returned here. It arrives later through responseLD.
            viewModel.performAddReferenceRequest()
        }else toggleLayoutInputFormError(
            requireView().findViewById(R.id.invalidReferenceTV),
            viewModel.referenceInputState.error
        )
    }

    private fun subscribeUI(){

        //If the current user is unauthorised, notify MainActivity so it can boot the user from the app. The mutable LiveData observed below is reset to null so this behaviour doesn't get triggered again later
        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.unauthorisedUserLD.value = null
                val unauthorised = it
                if (unauthorised && activity is MainActivity) (activity as MainActivity).bootUnauthorisedUser()
            }
        }

        viewModel.responseLD.observe(viewLifecycleOwner){
            if(it != null){
                // The spinner is swapped back to the add label for both success and failure.
                toggleTextViewSpinner(requireView().findViewById(R.id.addStudentPB), requireView().findViewById(R.id.addStudentTV), getString(R.string.add_caps))
                // Reset to null so a later observation, such as after the view is recreated, does
                // not replay this response. The null check above skips the reset value.
                viewModel.responseLD.value = null
                // A null success counts as a failure, so the banner shows the remote error
                // resource.
                if(it.success == true) findNavController().navigate(R.id.action_addStudent_to_sync)
                else toggleErrorBanner(requireView().findViewById(R.id.bannerTV), it.remoteErrorModel.errorResource, BannerType.ERROR)
            }
        }
    }

    //endregion

    //region HELPER METHODS / LISTENERS

    //asks the user to confirm logging out, logging out on confirm
    private fun showLogoutDialog(){
        GroupEDDialog(
            requireActivity(),
            titleTextId = R.string.log_out,
            descriptionTextId = R.string.logout_description_text,
            positiveBtnTextId = R.string.confirm,
            negativeBtnTextId = R.string.cancel,
            positiveBtnClick = { logout() }
        ).show()
    }

    private fun logout(){
        // Logout runs on IO, and navigation to login only happens after it returns, back on Main.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.logout()
                withContext(Dispatchers.Main) { findNavController().navigate(R.id.action_addStudent_to_login) }
            }
        }

    }
    //endregion
}
