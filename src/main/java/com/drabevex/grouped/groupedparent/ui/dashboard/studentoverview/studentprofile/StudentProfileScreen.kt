/*
 * Shows one student's profile: a badge with initials and school logo, a credit balance coloured by
 * sign, an activity count, and links to detail screens. The student id comes from the
 * studentLocalId argument, with 0 used when it is missing, and viewModel is asked to load it.
 * Observers are registered before that first load request. Whenever the repository's activities
 * LiveData emits a non-null value the load is requested again, and each studentDetails emission
 * redraws the whole screen and rebinds its click handlers.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.enums.StudentDetailsType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import com.drabevex.grouped.groupedparent.utilities.getInitialsForName
import com.squareup.picasso.Picasso

import org.koin.android.ext.android.inject

class StudentProfileScreen : BaseFragment() {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel by inject<StudentProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_student_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        super.recolourStatusBar(R.color.light_3, true)

        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).clickableBackButtonTitle = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).darkTitleText = true
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.back), TitleBarIcon.BACK_CHEVRON)
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface =
            object: TitleBarInterface {
                override fun leftIconClicked() {
                    // The back chevron defers to the activity's back handling. The other title bar
                    // callbacks do nothing.
                    activity?.onBackPressed()
                }

                override fun rightIconClicked() {}

                override fun searchClicked() {}

                override fun onSearchTextChanged(criteria: String) {}

            }

        subscribeUI()
        viewModel.loadStudentInformation(arguments?.getLong("studentLocalId") ?: 0L)
    }

    private fun subscribeUI() {
        // Reloads on every non-null emission, including a value the LiveData already holds when
        // the observer becomes active. This keeps the activity count in step with changes to
        // activities.
        viewModel.dataRepository.localDataSource.activitiesLD.observe(viewLifecycleOwner, {activities ->
            if(activities != null) {
                Log.d("appdbg", "calling getActivitiesLD from student overviews screen.")
                viewModel.loadStudentInformation(arguments?.getLong("studentLocalId") ?: 0L)
            }
        })
        // A null value leaves the screen as it is. The lookups below use requireView, which is
        // valid here because the observer is tied to viewLifecycleOwner.
        viewModel.studentDetails.observe(viewLifecycleOwner, {studentOverview ->
            if(studentOverview != null) {

                val initialsTV = requireView().findViewById<View>(R.id.studentBadgeLayout).findViewById<TextView>(R.id.initialsTV)
                val schoolLogoIV = requireView().findViewById<View>(R.id.studentBadgeLayout).findViewById<ImageView>(R.id.schoolLogoIV)
                // Passes fullName even when it is null, leaving getInitialsForName to handle that
                // case.
                initialsTV.text = getInitialsForName(studentOverview.student?.fullName)
                // Loads a logo only when schoolAvatar is non-null. The URL is the server base
                // followed by "school-avatars/" and the avatar name, and the student icon shows
                // until the image loads.
                studentOverview.student?.schoolAvatar?.let { schoolAvatarUrl ->
                    Picasso
                        .get()
                        .load("${ServiceGenerator.serverUrl()}school-avatars/$schoolAvatarUrl")
                        .placeholder(R.drawable.icn_students_blue)
                        .into(schoolLogoIV)
                }
                // Falls back to the literal "Student" and "School" when the name or school is
                // missing.
                requireView().findViewById<TextView>(R.id.studentNameTV).text = studentOverview.student?.fullName ?: "Student"
                requireView().findViewById<TextView>(R.id.studentSchoolTV).text = studentOverview.student?.schoolName ?: "School"

                // These ids are looked up inside creditLayout because studentActivityCountLayout
                // reuses the same quantityTV and labelTV ids.
                val manageLL = requireView().findViewById<View>(R.id.creditLayout).findViewById<LinearLayout>(R.id.manageLL)
                val iconIV = requireView().findViewById<View>(R.id.creditLayout).findViewById<ImageView>(R.id.iconIV)
                val quantityTV = requireView().findViewById<View>(R.id.creditLayout).findViewById<TextView>(R.id.quantityTV)
                val labelTV = requireView().findViewById<View>(R.id.creditLayout).findViewById<TextView>(R.id.labelTV)

                // Balance in pennies, with a missing value treated as 0.
                val studentCreditBalance = studentOverview.student?.studentMealCreditAmount ?: 0

                iconIV.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_credit_white))

                // Zero counts as non-negative, so a balance of 0 gets the green backgrounds while
                // -150 would get the red ones. All three drawables below follow the same test.
                iconIV.background = ContextCompat.getDrawable(requireContext(), if(studentCreditBalance >= 0) R.drawable.rounded_dark_green_background else R.drawable.rounded_dark_red_background)
                requireView().findViewById<View>(R.id.creditLayout).background = ContextCompat.getDrawable(requireContext(), if(studentCreditBalance >= 0) R.drawable.selector_rounded_green_background else R.drawable.selector_rounded_red_background)
                manageLL.background = ContextCompat.getDrawable(requireContext(), if(studentCreditBalance >= 0) R.drawable.rounded_green_2_pt_5_background else R.drawable.rounded_red_2_pt_5_background)

                quantityTV.text = convertPenniesToGBP(studentCreditBalance)
                labelTV.text = getString(R.string.credit)

                requireView().findViewById<View>(R.id.creditLayout).setOnClickListener {
                    // Falls back to 0L, so the target screen always receives a Long id.
                    findNavController().navigate(R.id.studentPurchaseHistoryScreen, bundleOf("studentLocalId" to (studentOverview.student?.id ?: 0L)))
                }

                // Looked up within this container, not the whole view, because the same ids also
                // exist inside creditLayout.
                requireView().findViewById<View>(R.id.studentActivityCountLayout).findViewById<TextView>(R.id.quantityTV).text = studentOverview.activityCount.toString()
                // Singular only for exactly 1, so 0 and 2 both read "Activities".
                requireView().findViewById<View>(R.id.studentActivityCountLayout).findViewById<TextView>(R.id.labelTV).text = if(studentOverview.activityCount == 1) "Activity" else "Activities"
                requireView().findViewById<View>(R.id.studentActivityCountLayout).background = ContextCompat.getDrawable(requireContext(), R.drawable.selector_rounded_violet_background)
                requireView().findViewById<View>(R.id.studentActivityCountLayout).setOnClickListener {
                    findNavController().navigate(R.id.activitiesScreen, bundleOf("studentLocalId" to (studentOverview.student?.id ?: 0L)))
                }

                requireView().findViewById<View>(R.id.generalLL).setOnClickListener {
                    // Unlike the credit and activity links, this passes the id without a 0L
                    // fallback, so it can be null. screenType is the enum's toString value and
                    // selects which section studentDetailsScreen shows.
                    findNavController().navigate(R.id.studentDetailsScreen, bundleOf("studentLocalId" to studentOverview.student?.id, "screenType" to StudentDetailsType.GENERAL.toString()))
                }

                requireView().findViewById<View>(R.id.additionalInfoLL).setOnClickListener {
                    // Same destination as the general link, with only screenType changed to select
                    // the additional information section.
                    findNavController().navigate(R.id.studentDetailsScreen, bundleOf("studentLocalId" to studentOverview.student?.id, "screenType" to StudentDetailsType.ADDITIONAL_INFO.toString()))
                }

                requireView().findViewById<View>(R.id.primaryGuardianDetailsLL).setOnClickListener {
                    // Same destination again, with screenType set to select the primary guardian
                    // details.
                    findNavController().navigate(R.id.studentDetailsScreen, bundleOf("studentLocalId" to studentOverview.student?.id, "screenType" to StudentDetailsType.PRIMARY_GUARDIAN_DETAILS.toString()))
                }
            }
        })
    }

}
