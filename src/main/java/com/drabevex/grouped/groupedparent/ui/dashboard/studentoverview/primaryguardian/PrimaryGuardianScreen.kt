/*
 * Shows the primary guardian details of one student as labelled rows. When the view is created, it
 * sets up the title bar with a back arrow and subscribes to the view model's studentDetails. It
 * then asks the view model to load the student whose local id is in the fragment arguments, using
 * 0 when that argument is missing. Each non-null Student that arrives sends every row layout to
 * setupInformationLayout with its label resource and the matching guardian field.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.primaryguardian

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.setupInformationLayout
import org.koin.android.ext.android.inject

class PrimaryGuardianScreen : BaseFragment() {

    private val viewModel: PrimaryGuardianViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_primary_guardian, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.primary_guardian_details_title), TitleBarIcon.BACK_ARROW)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                // The back arrow acts like the system Back action; if the fragment is no longer
                // attached, activity is null and the tap does nothing.
                activity?.onBackPressed()
            }

            override fun rightIconClicked() {

            }
        }

        // The observer is registered before the load starts, so it is already in place when the
        // loaded value is posted.
        subscribeUI()

        // This runs on every view creation, so returning from the back stack re-reads the
        // student given as the studentLocalId argument.
        viewModel.loadStudentInformation(arguments?.getLong("studentLocalId") ?: 0L)
    }

    private fun subscribeUI() {
        // The observer is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed, and a recreated view registers a new one. LiveData also hands its current
        // value to a newly active observer, so a student loaded earlier can fill the rows before
        // the reload finishes.
        this.viewModel.studentDetails.observe(this.viewLifecycleOwner, Observer{ student ->
            if (student != null) {
                // requireContext and requireView do not throw here, because the observer only runs
                // while the view lifecycle is active.
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.titleLayout), R.string.title_caps, student.guardianTitle)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.firstNameLayout), R.string.first_name_caps, student.guardianFirstName)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.surnameLayout), R.string.surname_caps, student.guardianLastName)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.relationshipToStudentLayout), R.string.relationship_to_student_caps, student.guardianRelationshipToStudent)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.addressLineOneLayout), R.string.address_line_1_caps, student.guardianAddressLineOne)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.addressLineTwoLayout), R.string.address_line_2_caps, student.guardianAddressLineTwo)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.cityLayout), R.string.city_caps, student.guardianAddressTown)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.postcodeLayout), R.string.postcode_caps, student.guardianAddressPostcode)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.emailLayout), R.string.email_caps, student.guardianEmail)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.contactNumberLayout), R.string.contact_number_caps, student.guardianContactNumber)
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.additionalInfoLayout), R.string.additional_info_caps, student.guardianAdditionalInformation)
                // The boolean shareable flag is shown as the yes or no caps string rather than as
                // true or false.
                setupInformationLayout(this.requireContext(), this.requireView().findViewById<View>(R.id.detailsShareableLayout), R.string.details_shareable_guardians_caps, if (student.guardianDetailsShareableWithGuardians) getString(R.string.yes_caps) else getString(R.string.no_caps))
            }
        })
    }
}
