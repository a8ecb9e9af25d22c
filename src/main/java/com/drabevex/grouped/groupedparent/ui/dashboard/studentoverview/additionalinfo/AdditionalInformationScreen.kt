/*
 * Builds a read-only screen from one stored student, found by the studentLocalId fragment
 * argument. onCreateView inflates the layout. onViewCreated then sets up the title bar, subscribes
 * to the view model's studentDetails and asks it to load the student. When a student arrives, the
 * observer fills three labelled rows through setupInformationLayout.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.additionalinfo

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

/**
 * Shows the selected student's school meals eligibility, medical details
 * and dietary requirements.
 */
class AdditionalInformationScreen : BaseFragment() {

    /**
     * Koin resolves this lazily, on first access in onViewCreated, not when the fragment is
     * constructed.
     */
    private val viewModel by inject<AdditionalInformationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the view to the fragment framework; true would add it to
        // the container twice.
        return inflater.inflate(R.layout.fragment_additional_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title bar is looked up again on the next line, and both lookups need the view that
        // onCreateView returned.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.additional_info), TitleBarIcon.BACK_ARROW)
        // Only the left back arrow does anything: it hands off to the activity's back handling, so
        // this screen closes like a system back press.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {

            }
        }

        subscribeUI()

        // This runs on every view creation, so returning to this screen re-reads the student given
        // as the studentLocalId argument.
        viewModel.loadStudentInformation(arguments?.getLong("studentLocalId") ?: 0L)
    }

    private fun subscribeUI() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so the
        // layout lookups are never made after that and a recreated view does not
        // stack observers.
        viewModel.studentDetails.observe(viewLifecycleOwner, Observer {
            // The LiveData starts as null, so the rows stay as inflated until the load sets a
            // student.
            it?.let { student ->
                setupInformationLayout(
                    requireContext(),
                    requireView().findViewById(R.id.eligibleForSchoolMealsLayout),
                    R.string.eligible_free_school_meals_caps,
                    getString(if (student.isFreeSchoolMeals) R.string.yes_caps else R.string.no_caps)
                )
                // The medical and dietary texts go through as stored, while the meals flag above
                // becomes a yes or no string resource.
                setupInformationLayout(
                    requireContext(),
                    requireView().findViewById(R.id.medicalDetailsLayout),
                    R.string.medical_details_caps,
                    student.studentInfoMedicalDetails
                )
                setupInformationLayout(
                    requireContext(),
                    requireView().findViewById(R.id.dietaryRequirementsLayout),
                    R.string.dietary_requirements_caps,
                    student.studentInfoDietaryRequirements
                )
            }
        })
    }
}
