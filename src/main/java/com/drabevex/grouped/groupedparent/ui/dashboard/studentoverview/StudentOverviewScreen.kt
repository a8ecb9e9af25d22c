/*
 * Shows the parent's linked students as a list of rows and lets them link another student by
 * entering a reference in a bottom sheet. onViewCreated wires the title bar and the add button,
 * subscribes to the view model, then asks it to load the overviews. Three LiveData sources drive
 * the screen: the add-reference result, which either shows an error inside the sheet or dismisses
 * it and reloads; the overview list, which rebuilds the rows; and the local activities data, whose
 * changes trigger another load. The click handler and the result observer share the bottom sheet
 * field.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.StudentOverview
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.addstudent.AddStudentBottomSheet
import com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.addstudent.AddStudentBottomSheetInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import com.drabevex.grouped.groupedparent.utilities.getInitialsForName
import com.squareup.picasso.Picasso
import org.koin.android.ext.android.inject

class StudentOverviewScreen : BaseFragment() {

    /**
     * Koin resolves the view model lazily, on first access.
     */
    private val viewModel: StudentOverviewViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_student_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recolourStatusBar(R.color.light_3, true)

        // The title text is an empty string resource, with a hamburger icon on the left and a
        // shopping cart on the right.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(resources.getString(R.string.empty_string), TitleBarIcon.HAMBURGER, TitleBarIcon.SHOPPING_CART)
        setupCheckoutItemBadge(requireView().findViewById(R.id.titleBar))
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object: TitleBarInterface{
            override fun searchClicked() {

            }

            override fun leftIconClicked() {
                // Copying the property into a local val lets the `is MainActivity` check
                // smart-cast it, because the fragment's activity getter is not a stable value.
                val activity = activity
                if (activity is MainActivity) {
                    activity.openDrawer()
                }
            }

            override fun onSearchTextChanged(criteria: String) {

            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }

        }

        requireView().findViewById<TextView>(R.id.addStudentTV).setOnClickListener {
            // The sheet is created and given its listener only on the first tap. Later taps reuse
            // the same instance, so submitted references keep reaching the view model.
            if (addStudentBottomSheet == null){
                addStudentBottomSheet = AddStudentBottomSheet()
                addStudentBottomSheet?.bottomSheetInterface = object: AddStudentBottomSheetInterface{
                    override fun onReferenceSubmitted(reference: String) {
                        Log.d("appdbg", "data received: $reference")

                        viewModel.performAddReferenceRequest(reference)
                    }


                }
            }

            // showNow adds the sheet synchronously, so isAdded is already true for a second quick
            // tap and the sheet is not shown twice.
            if (addStudentBottomSheet?.isAdded != true) {
                addStudentBottomSheet?.showNow(parentFragmentManager, addStudentBottomSheet?.tag)
            }

        }

        // Observers are attached before the first load is requested.
        subscribeUI()

        viewModel.loadStudentOverviews()


    }

    private fun subscribeUI() {
        viewModel.responseLD.observe(viewLifecycleOwner) {
            if (it != null) {

                // Clearing the value means each result is handled once. The re-dispatch of null,
                // and any later re-observation after the view is recreated, fall through the null
                // check above.
                viewModel.responseLD.value = null

                // success is nullable and only an explicit false or true acts. A failure maps the
                // error model's string resource into the sheet. A success closes the sheet,
                // reloads the list and shows a toast.
                if (it.success == false) { ///SHOW ERROR
                    addStudentBottomSheet?.showError( resources.getString( it.remoteErrorModel.errorResource ) )
                } else if (it.success == true) {
                    addStudentBottomSheet?.dismiss()
                    viewModel.loadStudentOverviews()
                    Toast.makeText(requireContext(), "Student successfully linked!", Toast.LENGTH_LONG).show()
                }

            }
        }

        // Each non-null list replaces all rows through populateStudentsLayout.
        viewModel.studentsBasicOverviews.observe(viewLifecycleOwner) {
            if (it != null){
                populateStudentsLayout( it )
            }
        }

        // Any non-null emission of the locally stored activities reloads the overviews, so each
        // row's activity count follows local changes.
        viewModel.dataRepository.localDataSource
            .activitiesLD
            .observe( viewLifecycleOwner, Observer {
                if (it != null){
                    Log.d("appdbg", "calling getActivitiesLD from student overviews screen.")
                    viewModel.loadStudentOverviews()
                }
            })
    }

    /**
     * The container is emptied first so that repeated loads (initial, after linking, after
     * activity changes) replace rows instead of appending duplicates.
     */
    private fun populateStudentsLayout(students : List<StudentOverview>) {
        ///CLEAR CONTAINER FIRST
        requireView().findViewById<LinearLayout>(R.id.studentsLL).removeAllViews()

        for (studentOverview in students) {
            // The row is inflated with no parent, so its root's XML layout params are not applied
            // before addView.
            val view = layoutInflater.inflate(R.layout.students_list_item , null)

            val studentLL = view.findViewById<LinearLayout>(R.id.studentLL)

            val nameTextView = view.findViewById<TextView>(R.id.studentFullNameTV)
            val schoolNameTextView = view.findViewById<TextView>(R.id.studentSchoolNameTV)
            val creditAmountTextView = view.findViewById<TextView>(R.id.studentCreditAmountTV)
            val activitiesCountTextView = view.findViewById<TextView>(R.id.studentActivitiesCountTV)

            val initialsContainer = view.findViewById<ConstraintLayout>(R.id.initialsContainer)
            val initialsTextView = initialsContainer.findViewById<TextView>(R.id.initialsTV)
            val schoolLogoImgView = initialsContainer.findViewById<ImageView>(R.id.schoolLogoIV)

            nameTextView.text = studentOverview.student?.fullName
            schoolNameTextView.text = studentOverview.student?.schoolName
            // A missing student or credit amount is shown as 0 pennies.
            creditAmountTextView.text = convertPenniesToGBP( studentOverview.student?.studentMealCreditAmount ?: 0 )
            // The noun is singular only for exactly one: a count of 1 gives "1 Activity", and 0 or
            // 3 give "0 Activities" or "3 Activities".
            activitiesCountTextView.text = "${studentOverview.activityCount} ${if (studentOverview.activityCount == 1) "Activity" else "Activities"}"

            initialsTextView.text = getInitialsForName( studentOverview.student?.fullName )

            // The logo is requested only when the student has a schoolAvatar. Its URL is the
            // server base followed by "school-avatars/" and the avatar value, and the blue
            // students icon shows until the image loads.
            studentOverview.student?.schoolAvatar?.let {
                Picasso.get()
                    .load( "${ServiceGenerator.serverUrl()}school-avatars/$it" )
                    .placeholder( R.drawable.icn_students_blue )
                    .into( schoolLogoImgView )
            }


            // The student profile receives the student's id under "studentLocalId", which is null
            // if the overview has no student.
            studentLL.setOnClickListener {
                findNavController().navigate(R.id.studentProfileScreen, bundleOf(
                    "studentLocalId" to studentOverview.student?.id
                ))
            }

            requireView().findViewById<LinearLayout>(R.id.studentsLL).addView(view)
        }
    }

    /**
     * Null until the add button is first tapped. As a fragment field it outlives a recreated view.
     */
    private var addStudentBottomSheet : AddStudentBottomSheet ? = null


}
