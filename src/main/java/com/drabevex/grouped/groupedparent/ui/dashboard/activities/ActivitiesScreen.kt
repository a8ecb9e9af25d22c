/*
 * Shows the list of activity overviews, narrowed by a search field and by a set of students picked
 * in a bottom sheet. Once onViewCreated has wired the title bar, search field, list adapter and
 * back handling, it observes the repository's activities LiveData. Each non-null value reloads the
 * data through the view model on the IO dispatcher, then refreshes the list, the filter button and
 * the filter chips on the main thread. The search text and the chosen students are kept on the
 * view model, and every list refresh reads them back through getFilteredActivityOverviews.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.ActivityOverview
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.activityoverview.ActivityOverviewsAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.activityoverview.ActivityOverviewsAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityfilters.ActivityFiltersBottomSheet
import com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityfilters.ActivityFiltersBottomSheetInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.hideKeyboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

class ActivitiesScreen: BaseFragment() {

    /**
     * Injected through Koin. The search text, the chosen students and the argsProcessed flag are
     * kept here rather than in the fragment.
     */
    private val viewModel: ActivitiesViewModel by inject()
    /**
     * Built in onViewCreated; until then updateActivityViews does nothing because of the safe
     * call.
     */
    private var adapter: ActivityOverviewsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_activities, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        super.recolourStatusBar(R.color.violet_4, true)

        // Bundle.getLong returns 0 for a missing key, so this is null only when the fragment has
        // no arguments bundle at all.
        val studentLocalId = arguments?.getLong("studentLocalId")

        // The argsProcessed flag lets the argument be copied into the view model only once, so a
        // later onViewCreated cannot overwrite the stored student id again.
        if (studentLocalId != null && !viewModel.argsProcessed) {
            viewModel.studentIdParameter = studentLocalId
            viewModel.argsProcessed = true
        }


        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.empty_string), TitleBarIcon.HAMBURGER, TitleBarIcon.SHOPPING_CART)
        setupCheckoutItemBadge(requireView().findViewById<GroupEDTitleBar>(R.id.titleBar))
        // The left icon opens the drawer only when the host is MainActivity; the right icon
        // navigates to the checkout screen.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = object : TitleBarInterface {
            override fun leftIconClicked() {
                val activity = activity
                if (activity is MainActivity) {
                    activity.openDrawer()
                }
            }

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }

            override fun searchClicked() {

            }

            override fun onSearchTextChanged(criteria: String) {

            }

        }


        requireView().findViewById<EditText>(R.id.searchActivitiesET).addTextChangedListener(object : TextWatcher {
            // Runs after every edit, including the programmatic clear done by the cancel icon.
            override fun afterTextChanged(s: Editable?) {

                //only show the cancel image if the search field is populated
                requireView().findViewById<View>(R.id.cancelIV).visibility = if (requireView().findViewById<EditText>(R.id.searchActivitiesET).text.isNullOrEmpty()) View.GONE else View.VISIBLE

                //update the view model with our search criteria
                viewModel.searchedCriteria = requireView().findViewById<EditText>(R.id.searchActivitiesET).text.toString()

                //wait a half second before updating the views, and only update them if the
                //search text hasn't changed since. this way the activities list is refreshed
                //once after the user stops typing instead of on every single character

                Handler(Looper.getMainLooper()).postDelayed({
                    // Reads the criteria when the delayed block runs, not when it was posted, and
                    // compares it with the field's text at that moment.
                    val searchCriteria = viewModel.searchedCriteria
                    // The view is null if it was destroyed during the 500 ms delay, and the block
                    // then returns without touching any views.
                    val currentView = view ?: return@postDelayed
                    if (currentView.findViewById<EditText>(R.id.searchActivitiesET)?.text.toString() == searchCriteria){
                        updateActivityViews()
                    }
                }, 500)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        requireView().findViewById<EditText>(R.id.searchActivitiesET).setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(requireActivity())
            }
            // Returning false leaves the IME action to its default handling after the keyboard is
            // hidden.
            false
        }

        requireView().findViewById<View>(R.id.cancelIV).setOnClickListener {
            // Setting empty text goes through the TextWatcher above, which hides this icon, clears
            // the stored criteria and schedules a list refresh.
            requireView().findViewById<EditText>(R.id.searchActivitiesET).setText("")
        }

        //setup the RV
        requireView().findViewById<RecyclerView>(R.id.activitiesRV).layoutManager = LinearLayoutManager(requireContext())

        // Starts with an empty list; rows arrive through replaceData once loadActivities has
        // finished.
        adapter = ActivityOverviewsAdapter(requireActivity(), mutableListOf(), object : ActivityOverviewsAdapterInterface {

            override fun onActivityClicked(activityOverview: ActivityOverview?) {
                if (activityOverview != null) {
                    Log.d("ginodbg", "sending through activity id ${activityOverview.activityLocalId}")
                    hideKeyboard(getActivity())
                    // Passes the activity's local id and the student's remote id, using an empty
                    // string when remoteId is null.
                    findNavController().navigate(
                        R.id.activityOverviewScreen,
                        bundleOf(
                            "activityID" to activityOverview.activityLocalId,
                            "studentRemoteId" to (activityOverview.student.remoteId ?: "")
                        )
                    )
                }
            }

        })
        requireView().findViewById<RecyclerView>(R.id.activitiesRV).adapter = adapter



        setupBackPressListener()

        //setup viewmodel monitoring
        setupUI()
    }

    private fun setupUI() {

        // Tied to viewLifecycleOwner, so the observer is removed with the view. Null values are
        // ignored, and each non-null value triggers a full reload.
        viewModel.dataRepository.localDataSource.activitiesLD.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                Log.d("ginodbg", "a change has been detected in activities. reloading activity data.")
                loadActivities()
            }
        })

    }

    private fun loadActivities() {

        // The coroutine is cancelled when the view is destroyed. The nested Main context is needed
        // because views can only be changed on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.loadActivities()
                withContext(Dispatchers.Main) {
                    updateActivityViews()
                    // Called on every load, so the filter button's click listener is replaced each
                    // time rather than added to.
                    setupBottomSheet()
                    updateFilterViews()
                }
            }
        }
    }

    private fun setupBottomSheet() {
        // Each tap builds a new bottom sheet that receives every student and the current
        // selection.
        requireView().findViewById<View>(R.id.filtersIV).setOnClickListener {
            val bottomSheetFragment = ActivityFiltersBottomSheet()
            bottomSheetFragment.bottomSheetInterface = object : ActivityFiltersBottomSheetInterface {

                override fun onFiltersApplied(selectedStudents: List<Student>) {
                    // Copied into a mutable list so that a chip's remove call in updateFilterViews
                    // can change it.
                    viewModel.filteredStudents = selectedStudents.toMutableList()
                    bottomSheetFragment.dismiss()
                    updateFilterViews()
                    updateActivityViews()
                }

                override fun onFiltersCleared() {
                    // Clearing the filters leaves the search text in place.
                    viewModel.filteredStudents = mutableListOf()
                    bottomSheetFragment.dismiss()
                    updateFilterViews()
                    updateActivityViews()
                }

            }
            Log.d("ginodbg", "bottom sheet students = ${viewModel.filteredStudents.size}")
            bottomSheetFragment.students = viewModel.allStudents
            bottomSheetFragment.selectedStudents = viewModel.filteredStudents
            bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)

        }
    }

    private fun setupBackPressListener() {

        // Created enabled and registered with viewLifecycleOwner, so it stays active only while
        // this view exists.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                Log.d("ginodbg", "handleOnBackPressed / ${viewModel.hasSearchesOrFiltersApplied()}")
                // While the view model reports searches or filters, back clears only the student
                // filters and refreshes the list. Otherwise the press goes to MainActivity's
                // drawer handling.
                if (viewModel.hasSearchesOrFiltersApplied()) {
                    viewModel.filteredStudents = mutableListOf()
                    updateFilterViews()
                    updateActivityViews()
                } else {
                    checkDrawerBackPress()
                }
            }

        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun checkDrawerBackPress() {
        val activity = activity
        if (activity is MainActivity) {
            activity.checkDrawerOnBackPress()
        }
    }

    /**
     * Replaces the whole adapter list with the view model's result for the current search text and
     * students.
     */
    private fun updateActivityViews() {
        adapter?.replaceData(viewModel.getFilteredActivityOverviews())
    }

    /**
     * Rebuilds the chips from scratch each time. For example, with students A and B selected,
     * tapping A's chip leaves [B], redraws one chip and refilters the list.
     */
    private fun updateFilterViews() {
        requireView().findViewById<FlexboxLayout>(R.id.filtersFB).removeAllViews()

        for (student in viewModel.filteredStudents) {
            // Inflated with no parent, so it is attached only by the addView call below.
            val filterView = layoutInflater.inflate(R.layout.search_filter_layout, null)

            val filterTV = filterView.findViewById<TextView>(R.id.filterTV)
            filterTV.text = student.fullName

            filterView.findViewById<LinearLayout>(R.id.filterButtonLL).setOnClickListener {
                // Removes the student from the view model's list itself, then rebuilds the chips
                // and the list from it.
                viewModel.filteredStudents.remove(student)
                updateFilterViews()
                updateActivityViews()
            }

            requireView().findViewById<FlexboxLayout>(R.id.filtersFB).addView(filterView)
        }

        // Hides the chip area when no chips remain, such as after the last filter is removed or
        // all filters are cleared.
        requireView().findViewById<FlexboxLayout>(R.id.filtersFB).visibility = if (requireView().findViewById<FlexboxLayout>(R.id.filtersFB).childCount <= 0) View.GONE else View.VISIBLE

    }


}
