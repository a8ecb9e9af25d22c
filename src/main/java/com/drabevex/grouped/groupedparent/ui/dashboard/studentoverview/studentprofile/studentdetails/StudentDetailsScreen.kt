/*
 * Shows one student's details as a column of editable rows and lets the user send a request to
 * change them. onViewCreated reads the screen type and student id from the arguments, sets up the
 * title bar and the request button, and subscribes to the view model's LiveData before asking it
 * to load the student. When studentDetails emits, the screen type picks which labelled rows to
 * build. Each edit, typed or picked from the date dialog, is logged in the view model, and the
 * request button is enabled only once its editedFields is non-empty. Confirming the dialog shows a
 * spinner and submits text built by the view model. The response then clears the spinner and shows
 * either a success dialog or an error banner.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile.studentdetails

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.enums.BannerType
import com.drabevex.grouped.groupedparent.enums.StudentDetailsType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.utilities.tintImageViewDrawable
import org.koin.android.ext.android.inject
import java.util.Calendar

class StudentDetailsScreen : BaseFragment() {

    /**
     * Koin resolves this lazily, on first access, which happens in onViewCreated.
     */
    private val viewModel: StudentDetailsViewModel by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // rootView is assigned before the base onViewCreated is called, so the layout's rView is
        // already set when that call runs.
        super.rootView = requireView().findViewById<ConstraintLayout>(R.id.rView)
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.light_3, true)

        // A missing argument falls back to GENERAL, but a string that matches no constant makes
        // valueOf throw IllegalArgumentException.
        viewModel.screenType = StudentDetailsType.valueOf(
            arguments?.getString("screenType") ?: StudentDetailsType.GENERAL.toString()
        )

        // Each of these four statements looks up the same title bar view again.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .setup(getString(R.string.back), TitleBarIcon.BACK_CHEVRON)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar)
            .titleBarInterface = object : TitleBarInterface {
                override fun leftIconClicked() {
                    // If the fragment is detached, activity is null and nothing happens.
                    activity?.onBackPressed()
                }

                override fun rightIconClicked() {

                }

                override fun searchClicked() {}

                override fun onSearchTextChanged(criteria: String) {}

            }

        // Observers are attached before loadStudentInformation is called, so the result it
        // produces reaches them.
        setupUI()
        subscribeUI()

        // Without a studentLocalId argument, 0 is passed to the loader.
        val localId = arguments?.getLong("studentLocalId") ?: 0L

        viewModel.loadStudentInformation(localId)
    }

    private fun updateRequestChangesButton() {
        // Called after the rows are built and after every edit, so the button tracks whether any
        // field has been logged as edited.
        requireView().findViewById<TextView>(R.id.requestChangesTV).isEnabled = viewModel.editedFields.isNotEmpty()
    }

    private fun setupUI() {
        // The listener is always set, but a disabled TextView does not deliver clicks, so the
        // dialog only opens once something has been edited.
        requireView().findViewById<TextView>(R.id.requestChangesTV).setOnClickListener {
            showConfirmationDialog()
        }
    }

    private fun showConfirmationDialog() {
        // The spinner shown on confirm is only hidden again in the responseLD observer, once a
        // response arrives.
        GroupEDDialog(
            requireContext(),
            titleTextId = R.string.request_changes,
            descriptionTextId = R.string.request_changes_description,
            positiveBtnTextId = R.string.confirm,
            negativeBtnTextId = R.string.cancel,
            positiveBtnClick = {
                toggleSpinner(true)
                viewModel.submitChangesRequest(viewModel.generateChangesText(requireContext()))
            }
        ).show()
    }

    /**
     * No positive click handler is given, so the button only dismisses the dialog.
     */
    private fun showSuccessDialog() {
        GroupEDDialog(
            requireContext(),
            badgeResource = R.drawable.icn_check_circle_green,
            titleTextId = R.string.changes_submitted,
            descriptionTextId = R.string.changes_submitted_description,
            positiveBtnTextId = R.string.ok_caps,
            badgeBackground = R.drawable.rounded_green_3_background,
        ).show()
    }

    /**
     * While spinning, the button text is replaced with the empty_string resource so the progress
     * bar stands in for the label. Afterwards the request_changes text is restored.
     */
    private fun toggleSpinner(isSpinning: Boolean) {
        requireView().findViewById<TextView>(R.id.requestChangesTV).text =
            if (isSpinning) getString(R.string.empty_string) else getString(R.string.request_changes)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = if (isSpinning) View.VISIBLE else View.GONE
    }

    private fun subscribeUI() {
        // The value is reset to null as soon as it is handled, so a re-attached observer does not
        // get the same response again. The null check skips the emission caused by that reset.
        viewModel.responseLD.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.responseLD.value = null
                toggleSpinner(false)
                // success is compared with true, so a null success is handled as a failure.
                if (it.success == true) {
                    showSuccessDialog()
                } else {
                    toggleErrorBanner(
                        requireView().findViewById<TextView>(R.id.bannerTV),
                        it.remoteErrorModel.errorResource,
                        BannerType.ERROR
                    )
                }
            }
        }
        viewModel.studentDetails.observe(viewLifecycleOwner) {
            if (it != null) {
                requireView().findViewById<TextView>(R.id.headerTV).text = getString(viewModel.getTitleResource())
                // The order of the createFieldView calls sets the order of the rows in
                // studentFieldsLL.
                when (viewModel.screenType) {
                    StudentDetailsType.GENERAL -> {
                        createFieldView(R.string.first_name_caps)
                        createFieldView(R.string.surname_caps)
                        createFieldView(R.string.dob_caps)
                        createFieldView(R.string.gender_caps)
                        createFieldView(R.string.address_line_1_caps)
                        createFieldView(R.string.address_line_2_caps)
                        createFieldView(R.string.city_caps)
                        createFieldView(R.string.postcode_caps)
                        createFieldView(R.string.year_group_caps)
                        // Only this last GENERAL row passes isFinalField. The other lists leave it
                        // false for every row, so none of their rows gets the Done action.
                        createFieldView(R.string.class_name_caps, true)
                    }
                    StudentDetailsType.ADDITIONAL_INFO -> {
                        createFieldView(R.string.eligible_free_school_meals_caps)
                        createFieldView(R.string.medical_details_caps)
                        createFieldView(R.string.dietary_requirements_caps)
                    }
                    StudentDetailsType.PRIMARY_GUARDIAN_DETAILS -> {
                        createFieldView(R.string.title_caps)
                        createFieldView(R.string.guardian_first_name_caps)
                        createFieldView(R.string.guardian_surname_caps)
                        createFieldView(R.string.relationship_to_student_caps)
                        createFieldView(R.string.guardian_address_line_1_caps)
                        createFieldView(R.string.guardian_address_line_2_caps)
                        createFieldView(R.string.guardian_city_caps)
                        createFieldView(R.string.guardian_postcode_caps)
                        createFieldView(R.string.email_caps)
                        createFieldView(R.string.contact_number_caps)
                        createFieldView(R.string.additional_info_caps)
                        createFieldView(R.string.details_shareable_guardians_caps)
                    }
                    else -> {}
                }

                updateRequestChangesButton()
            }
        }
    }

    /**
     * Builds one row: a label, then either a text input or a tappable date text chosen by
     * getFieldType, plus a matching icon. It wires up edit logging and appends the row to
     * studentFieldsLL.
     */
    private fun createFieldView(fieldLabelResource: Int, isFinalField: Boolean = false) {
        // Inflated without a parent. The addView at the end attaches it.
        val layout = layoutInflater.inflate(R.layout.input_field_layout, null)
        val fieldLabelTV = layout.findViewById<TextView>(R.id.fieldLabelTV)
        fieldLabelTV.text = getString(fieldLabelResource)
        val fieldLayoutLL =
            layout.findViewById<LinearLayout>(com.drabevex.grouped.groupedparent.R.id.fieldLL)
        val fieldInputET =
            layout.findViewById<EditText>(com.drabevex.grouped.groupedparent.R.id.fieldInputET)
        val calendarTV =
            layout.findViewById<TextView>(com.drabevex.grouped.groupedparent.R.id.fieldInputTV)
        val editIconIV = layout.findViewById<ImageView>(R.id.editInputFieldIV)
        val fieldType = viewModel.getFieldType(fieldLabelResource)

        // The icon `when` below is used as a value with no else branch, so FieldType has only
        // INPUT_FIELD and CALENDAR. Exactly one of the two input views is therefore visible.
        fieldInputET.isVisible = fieldType == StudentDetailsViewModel.FieldType.INPUT_FIELD
        calendarTV.isVisible = fieldType != StudentDetailsViewModel.FieldType.INPUT_FIELD

        requireContext().tintImageViewDrawable(editIconIV, R.color.dark_1)
        editIconIV.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                when (fieldType) {
                    StudentDetailsViewModel.FieldType.INPUT_FIELD -> R.drawable.icn_edit
                    StudentDetailsViewModel.FieldType.CALENDAR -> R.drawable.calendar_icon
                }
            )
        )

        when (fieldType) {
            StudentDetailsViewModel.FieldType.INPUT_FIELD -> {
                // The stored value is set before the TextWatcher is added, so filling the field in
                // is not logged as an edit.
                fieldInputET.setText(viewModel.getFieldData(fieldLabelResource))

                // Keyboard state is passed as a lambda, so isKeyboardShowing is read each time it
                // is invoked rather than once here.
                requestFocusForInputFormLayout(
                    requireActivity(),
                    { super.isKeyboardShowing },
                    fieldInputET,
                    fieldLabelTV,
                    fieldLayoutLL
                )

                fieldInputET.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Every change logs the field's whole current text under its label
                        // resource, even when the text ends up the same as the loaded value.
                        viewModel.logEditedField(fieldLabelResource, fieldInputET.text.toString())
                        updateRequestChangesButton()
                    }

                })

                fieldInputET.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Moves the cursor to the end of the existing text whenever the field
                        // gains focus.
                        fieldInputET.setSelection(fieldInputET.text.toString().length)
                    }
                    fieldLayoutLL.background = ContextCompat.getDrawable(requireContext(),
                        if (hasFocus) R.drawable.input_field_light_selected else R.drawable.input_field_light_unselected)
                    // INVISIBLE, not GONE, keeps the icon's space so the row does not shift while
                    // it has focus.
                    editIconIV.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
                }
                if (isFinalField) {
                    // The final field offers Done, and either Next or Done clears its focus.
                    // Returning false lets the editor's default handling of the action still run.
                    fieldInputET.imeOptions = EditorInfo.IME_ACTION_DONE
                    fieldInputET.setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                            fieldInputET.clearFocus()
                        }
                        return@setOnEditorActionListener false
                    }
                }
            }
            StudentDetailsViewModel.FieldType.CALENDAR -> {
                // Date rows cannot be typed into. They change only through the picker.
                calendarTV.text = viewModel.getFieldData(fieldLabelResource)
                calendarTV.setOnClickListener {
                    showDatePicker(fieldLabelResource, calendarTV)
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.studentFieldsLL).addView(layout)
    }

    private fun showDatePicker(fieldLabelResource: Int, fieldInputTV: TextView) {
        // The picker always opens on today's date, not the date already shown in the row.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog(
            // the context
            requireActivity(),
            // listener to perform task
            // when date is selected
            DatePickerDialog.OnDateSetListener { _, mYear, mMonth, mDay ->
                Log.d("devdbg", "$mYear $mMonth $mDay")
                // The picker's month is zero-based, hence the +1. For example, picking 5 March
                // 2015 gives mMonth 2 and the text "5 / 3 / 2015", with spaces and no zero
                // padding.
                val date = "${mDay} / ${mMonth + 1} / $mYear"
                fieldInputTV.text = date

                // The view model stores exactly the string shown in the row.
                viewModel.logEditedField(fieldLabelResource, date)
                updateRequestChangesButton()
            },
            // default date when dialog
            // is opened
            year, month, day
        )

        dpd.show()

    }

}
