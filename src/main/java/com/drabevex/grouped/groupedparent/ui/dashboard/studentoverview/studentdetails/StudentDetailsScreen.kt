/*
 * Shows one student's details in a fragment with a back-arrow title bar. Once the view exists,
 * onViewCreated sets up the title bar, registers an observer on the view model's studentDetails
 * and then asks the view model to load the student named in the fragment arguments. The loaded
 * student comes back through that LiveData to the observer in subscribeUI. The observer writes the
 * title and ten labelled rows.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.setupInformationLayout
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Read-only view of the student whose local ID is given as the studentLocalId argument; fields stay
 * empty until the view model publishes that student.
 */
class StudentDetailsScreen : BaseFragment() {

    /**
     * Koin resolves this lazily on first use, which is in onViewCreated, so it is never touched
     * before the view exists.
     */
    private val viewModel: StudentDetailsViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_student_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title starts as a generic caption and is replaced by the student's full name once
        // one arrives.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(
            getString(R.string.student_details),
            TitleBarIcon.BACK_ARROW
        )
        // Only the left back arrow is set up, so only leftIconClicked acts; it uses the activity's
        // back handling and does nothing when the fragment has no activity.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {

            }

        }

        // This runs on every view creation, so returning to this screen re-reads the student
        // rather than reusing the last one shown.
        subscribeUI()
        // A missing arguments bundle falls back to 0L, and Bundle.getLong also returns 0 for an
        // absent key, so both cases request local ID 0.
        viewModel.loadStudentInformation(arguments?.getLong("studentLocalId") ?: 0L)
    }

    private fun subscribeUI() {
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and a new one is added on the next onViewCreated; observers never pile up. LiveData
        // gives a newly added observer its current value, so a student it already holds is drawn
        // at once and redrawn when the new load publishes.
        viewModel.studentDetails.observe(
            viewLifecycleOwner,
            Observer<Student?> { studentInformation ->
                if (studentInformation != null) {
                    // A null value, such as the initial one, leaves every field as it was; when
                    // fullName is null the title keeps the generic caption.
                    requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setTitle(
                        studentInformation.fullName ?: getString(R.string.student_details)
                    )

                    // Each row pairs a layout from fragment_student_details with its caption
                    // resource and the matching Student field. Values are passed as they are,
                    // nulls included, so setupInformationLayout decides how an empty field looks.
                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.firstNameLayout),
                        R.string.first_name_caps,
                        studentInformation.firstName
                    )

                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.surnameLayout),
                        R.string.surname_caps,
                        studentInformation.lastName
                    )

                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.dobLayout),
                        R.string.dob_caps,
                        studentInformation.dateOfBirthString
                    )

                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.genderLayout),
                        R.string.gender_caps,
                        studentInformation.gender
                    )

                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.addressLineOneLayout),
                        R.string.address_line_1_caps,
                        studentInformation.studentAddressLineOne
                    )

                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.addressLineTwoLayout),
                        R.string.address_line_2_caps,
                        studentInformation.studentAddressLineTwo
                    )

                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.cityLayout),
                        R.string.city_caps,
                        studentInformation.studentAddressTown
                    )

                    // Only the postcode is changed before display: it is uppercased in the default
                    // locale, so "sw1a 1aa" shows as "SW1A 1AA". A null postcode stays null
                    // through the safe call.
                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.postcodeLayout),
                        R.string.postcode_caps,
                        studentInformation.studentAddressPostcode?.uppercase(Locale.getDefault())
                    )

                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.yearGroupLayout),
                        R.string.year_group_caps,
                        studentInformation.schoolYear
                    )

                    // Every row is refilled on each non-null value, so a reload replaces the
                    // values rather than adding to them.
                    setupInformationLayout(
                        requireContext(),
                        requireView().findViewById(R.id.classNameLayout),
                        R.string.class_name_caps,
                        studentInformation.schoolClass
                    )
                }
            }
        )
    }
}
