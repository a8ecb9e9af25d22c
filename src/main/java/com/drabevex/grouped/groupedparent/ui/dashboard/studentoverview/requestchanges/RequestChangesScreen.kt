/*
 * Lets the user write a change request for one student and send it through
 * RequestChangesViewModel. Each edit copies the text into the view model and decides whether Send
 * is enabled. Tapping Send locks the field, shows a spinner in place of the button and hides the
 * keyboard before submitting. subscribeUI watches the view model's LiveData: a result restores the
 * controls, then either closes the screen on success or shows an error banner. An unauthorised
 * flag is cleared and passed to MainActivity. The student id is copied from the arguments during
 * onViewCreated, before any tap can submit.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.requestchanges

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.hideKeyboard
import com.drabevex.grouped.groupedparent.utilities.showKeyboard

import org.koin.android.ext.android.inject

class RequestChangesScreen : BaseFragment() {

    /**
     * Koin resolves this lazily on first access. The fragment only writes changeText and
     * studentRemoteId into it and observes its LiveData.
     */
    private val viewModel: RequestChangesViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_request_changes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.request_changes),
                TitleBarIcon.CLOSE_CROSS)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {

            // The close cross is the left icon and acts like the back button.
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {

            }

        }

        // The field starts empty, so Send starts disabled. Only afterTextChanged turns it on.
        requireView().findViewById<Button>(R.id.sendButton).isEnabled = false
        requireView().findViewById<EditText>(R.id.inputET).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* NO - OP */ }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { /* NO - OP */ }
            // Any non-empty text enables Send, including whitespace such as " ". The full text is
            // copied into changeText on every edit, so the submit sends exactly what is shown.
            override fun afterTextChanged(p0: Editable?) {
                requireView().findViewById<Button>(R.id.sendButton).isEnabled =
                        requireView().findViewById<EditText>(R.id.inputET).text.toString().isNotEmpty()
                viewModel.changeText = requireView().findViewById<EditText>(R.id.inputET).text.toString()
            }

        })

        // The field is disabled and the spinner replaces the button label (passed as null), so the
        // request cannot be edited or resent while it is pending. The responseLD observer undoes
        // both.
        requireView().findViewById<Button>(R.id.sendButton).setOnClickListener {
            requireView().findViewById<EditText>(R.id.inputET).isEnabled = false
            toggleTextViewSpinner(requireView().findViewById(R.id.progressBar),
                    requireView().findViewById(R.id.sendButton), null)
            requireActivity().hideKeyboard()
            viewModel.submitChangesRequest()
        }

        requireView().findViewById<EditText>(R.id.inputET).requestFocus()
        requireActivity().showKeyboard()

        // A missing argument leaves an empty id, which is still sent on submit.
        viewModel.studentRemoteId = arguments?.getString("studentRemoteId") ?: ""

        // Called last so the observers see the finished view. viewLifecycleOwner stops them when
        // the view is destroyed.
        subscribeUI()
    }

    private fun subscribeUI() {

        viewModel.unauthorisedUserLD.observe(viewLifecycleOwner, androidx.lifecycle.Observer { unauthorised ->
            unauthorised?.let { unauthorisedValue ->
                viewModel.unauthorisedUserLD.value = null
                if (unauthorisedValue) {
                    if (activity is MainActivity) {
                        (activity as MainActivity).bootUnauthorisedUser()
                    }
                }
            }
        })

        viewModel.responseLD.observe(viewLifecycleOwner, androidx.lifecycle.Observer { responseData ->
            responseData?.let { responseDataInstance ->

                requireView().findViewById<Button>(R.id.sendButton).isEnabled = true
                requireView().findViewById<EditText>(R.id.inputET).isEnabled = true
                toggleTextViewSpinner(requireView().findViewById(R.id.progressBar),
                        requireView().findViewById(R.id.sendButton), getString(R.string.send_caps))

                // A null success is treated like false, so it shows the error banner.
                if (responseDataInstance.success == true) {
                    requireActivity().onBackPressed()
                } else {
                    // errorResource is read without a null check. The view model always supplies a
                    // RemoteErrorModel for error results.
                    toggleErrorBanner(requireView().findViewById(R.id.bannerTV), responseDataInstance.remoteErrorModel.errorResource,
                            BannerType.ERROR)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This is applied on every resume, so the layout resizes above the keyboard instead of
        // being covered by it.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

}
