/*
 * Shows a bottom sheet where the user types a student reference that must be exactly 11 characters
 * long. A tick icon appears while the text is valid. Tapping add either shows the
 * invalid-reference message or swaps the button label for a spinner and passes the text to
 * bottomSheetInterface. The listener reports a failure back through showError, which restores the
 * button and shows the message. All state lives in view visibility and text, so there is no
 * separate flag for a request in flight.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.addstudent

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevex.grouped.groupedparent.R

open class AddStudentBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set by the host before the user submits. If it is null, tapping add still shows the spinner
     * but nothing is notified.
     */
    var bottomSheetInterface: AddStudentBottomSheetInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_student_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<EditText>(R.id.referenceET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit hides an earlier error, including one shown by showError.
                requireView().findViewById<TextView>(R.id.invalidReferenceTV).visibility = View.GONE
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the field
                // does not shift as the text becomes valid.
                requireView().findViewById<ImageView>(R.id.validReferenceIV).visibility = if (isValidReference()) View.VISIBLE else View.INVISIBLE
            }
        })

        requireView().findViewById<TextView>(R.id.addStudentTV).setOnClickListener {
            requireView().findViewById<TextView>(R.id.invalidReferenceTV).visibility = View.GONE
            if(isValidReference()) {
                // Clearing the label and showing the spinner marks the request as pending. Only
                // showError puts the label back, so a listener that never calls it leaves the
                // spinner running.
                requireView().findViewById<TextView>(R.id.addStudentTV).text = ""
                requireView().findViewById<ProgressBar>(R.id.addStudentPB).visibility = View.VISIBLE
                bottomSheetInterface?.onReferenceSubmitted(requireView().findViewById<EditText>(R.id.referenceET).text.toString())
            } else {
                requireView().findViewById<TextView>(R.id.invalidReferenceTV).visibility = View.VISIBLE
            }
        }
    }

    // A reference is considered valid when it is exactly 11 characters long
    private fun isValidReference(): Boolean {
        // Null text gives a null length, which is not equal to 11, so the reference counts as
        // invalid.
        return requireView().findViewById<EditText>(R.id.referenceET).text?.length == 11
    }

    /**
     * Uses requireView, so it must only be called while this sheet's view exists, or it throws.
     */
    fun showError(message: String) {

        requireView().findViewById<TextView>(R.id.invalidReferenceTV).text = message
        requireView().findViewById<TextView>(R.id.invalidReferenceTV).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.addStudentTV).text = getString(R.string.add_student)
        requireView().findViewById<ProgressBar>(R.id.addStudentPB).visibility = View.GONE
    }

}
