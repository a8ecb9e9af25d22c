/*
 * Shows the user's grouped messages with a text search and with filters by message type and by
 * student, and reloads them through the view model whenever any of these change. onViewCreated
 * wires the title bar, back handling, search box and list adapter, then subscribeUI observes the
 * students, the locally stored school and activity messages, and the grouped result. Filter state
 * lives in the view model: every change sets its fields, rebuilds the filter chips with
 * updateFilterViews, then calls loadMessages. The adapter is assigned after the observers are
 * registered, which works because LiveData delivers values only once the view lifecycle is
 * started.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.messages

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.MessageGroup
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.enums.MessageType
import com.drabevex.grouped.groupedparent.enums.TitleBarIcon
import com.drabevex.grouped.groupedparent.templates.BaseFragment
import com.drabevex.grouped.groupedparent.ui.adapters.schoolmessages.MainMessagesAdapter
import com.drabevex.grouped.groupedparent.ui.adapters.schoolmessages.SchoolMessagesAdapterInterface
import com.drabevex.grouped.groupedparent.ui.custom.GroupEDTitleBar
import com.drabevex.grouped.groupedparent.ui.custom.TitleBarInterface
import com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagefilters.MessageFiltersBottomSheet
import com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagefilters.MessageFiltersBottomSheetInterface
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.drabevex.grouped.groupedparent.utilities.hideKeyboard


import org.koin.android.ext.android.inject

import java.util.Calendar

class MessagesScreen : BaseFragment() {

    /**
     * Injected through Koin. It holds filteredMessageType, filteredStudents and searchedCriteria,
     * which loadMessages reads to produce groupedMessages.
     */
    private val viewModel: MessagesViewModel by inject()
    /**
     * Assigned at the end of onViewCreated and filled only by the groupedMessages observer through
     * replaceData.
     */
    private lateinit var adapter: MainMessagesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recolourStatusBar(R.color.blue_4, true)

        // Set up the title bar
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).setup(getString(R.string.empty_string), TitleBarIcon.HAMBURGER, TitleBarIcon.SHOPPING_CART)
        // Adds the checkout item badge to the shopping cart icon that the setup call above placed
        // on the right.
        setupCheckoutItemBadge(requireView().findViewById<GroupEDTitleBar>(R.id.titleBar))

        // The left icon first closes an open search layout and hides the keyboard; only when no
        // search layout is showing does it fall through to the drawer back handling. The search
        // callbacks do nothing here because searching goes through the separate search EditText
        // below.
        requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).titleBarInterface = (object : TitleBarInterface {
            override fun leftIconClicked() {
                if (!requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).searchLayoutVisible()) checkDrawerBackPress()
                else {
                    hideKeyboard(activity)
                    requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).hideSearchLayout()
                }
            }

            override fun searchClicked() {}

            override fun rightIconClicked() {
                findNavController().navigate(R.id.checkoutScreen)
            }

            override fun onSearchTextChanged(criteria: String) {}
        })

        // Set up back press handling
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // The callback is registered with enabled set to true and is tied to
            // viewLifecycleOwner, so it handles every back press while the view exists. With a
            // search or filter applied, the first press clears the type and student filters and
            // reloads. It leaves the search text and searchedCriteria as they are. Otherwise the
            // press goes to the drawer check.
            override fun handleOnBackPressed() {
                if (viewModel.hasSearchesOrFiltersApplied()) {
                    viewModel.filteredMessageType = null
                    viewModel.filteredStudents = mutableListOf()
                    updateFilterViews()
                    viewModel.loadMessages()
                } else checkDrawerBackPress()
            }
        })

        // Set up search functionality
        requireView().findViewById<EditText>(R.id.searchMessagesET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the box has text, so an empty box shows no
                // cancel button.
                requireView().findViewById<ImageView>(R.id.cancelIV).visibility = if (requireView().findViewById<EditText>(R.id.searchMessagesET).text.isEmpty()) View.INVISIBLE else View.VISIBLE
                // The criteria is stored on every keystroke so that loadMessages, whenever it
                // runs, filters by the current text.
                viewModel.searchedCriteria = requireView().findViewById<EditText>(R.id.searchMessagesET).text.toString()
                // Only reload once the text has stayed unchanged for the delay
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    if (view != null && requireView().findViewById<EditText>(R.id.searchMessagesET).text.toString() == viewModel.searchedCriteria) {
                        viewModel.loadMessages()
                    }
                }, 500)
            }
        })

        requireView().findViewById<ImageView>(R.id.cancelIV).setOnClickListener {
            // Setting empty text fires afterTextChanged, which hides the cancel icon, stores an
            // empty criteria and schedules the reload.
            requireView().findViewById<EditText>(R.id.searchMessagesET).setText("")
        }

        subscribeUI()
        // The students are loaded after subscribeUI has registered its observer. The filter icon
        // gets its click listener only when this load emits a non-null list.
        viewModel.loadStudents()

        val messagesAdapterInterface = object : SchoolMessagesAdapterInterface {
            // Before navigating, the keyboard and the title bar search are closed so they are not
            // left open behind the details screen. The message type is passed as its toString
            // text, and remoteActivityID is read from the group whatever its type.
            override fun onMessageClicked(messageGroup: MessageGroup) {
                hideKeyboard(activity)
                requireView().findViewById<GroupEDTitleBar>(R.id.titleBar).hideSearchLayout()
                findNavController().navigate(
                    R.id.messageDetailsScreen,
                    bundleOf(
                        Pair("studentLocalId", messageGroup.student.id),
                        Pair("studentRemoteId", messageGroup.student.remoteId),
                        Pair("messageType", messageGroup.messagesType.toString()),
                        Pair("remoteActivityID", messageGroup.activityRemoteId), // if activity, then have activity id ready.
                    )
                )
            }
        }

        // Initialize adapter without grouped messages
        adapter = MainMessagesAdapter(requireContext(), Calendar.getInstance(), mutableListOf(), messagesAdapterInterface)
        requireView().findViewById<RecyclerView>(R.id.messagesRV).layoutManager = LinearLayoutManager(context) // Set up the layout manager
        requireView().findViewById<RecyclerView>(R.id.messagesRV).adapter = adapter // Set the adapter to the RecyclerView
    }

    /**
     * Reloading and rebuilding the chips on every resume makes the screen reflect filter or
     * message changes made while it was in the background.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadMessages()
        updateFilterViews()
    }

    /**
     * The container is emptied first, so repeated calls never duplicate chips. A set type adds one
     * chip labelled activities for ACTIVITY and school for any other value, then each filtered
     * student adds one chip. For example, ACTIVITY plus two students gives three chips. Clicking a
     * chip drops only that filter, rebuilds the chips and reloads.
     */
    fun updateFilterViews() {
        requireView().findViewById<ViewGroup>(R.id.filtersFB).removeAllViews()
        viewModel.filteredMessageType?.let { messageType ->

            // get the view, set the title
            val filterMessageTypeLayout = layoutInflater.inflate(R.layout.search_filter_layout, null)

            filterMessageTypeLayout.findViewById<TextView>(R.id.filterTV).text = getString(
                if (messageType == MessageType.ACTIVITY)
                    R.string.activities else R.string.school)

            // set listeners and add view
            filterMessageTypeLayout.findViewById<LinearLayout>(R.id.filterButtonLL).setOnClickListener {
                viewModel.filteredMessageType = null
                updateFilterViews()
                viewModel.loadMessages()
            }
            requireView().findViewById<ViewGroup>(R.id.filtersFB).addView(filterMessageTypeLayout)
        }

        viewModel.filteredStudents.forEach { student ->

            // get the view, set the title
            val filterMessageTypeLayout = layoutInflater.inflate(R.layout.search_filter_layout, null)
            filterMessageTypeLayout.findViewById<TextView>(R.id.filterTV).text = student.fullName
            // set listeners and add view
            filterMessageTypeLayout.findViewById<LinearLayout>(R.id.filterButtonLL).setOnClickListener {
                // The chip's student is removed from the view model's list itself, so the next
                // loadMessages and the next opening of the filter sheet both see the removal.
                viewModel.filteredStudents.remove(student)
                updateFilterViews()
                viewModel.loadMessages()
            }
            requireView().findViewById<ViewGroup>(R.id.filtersFB).addView(filterMessageTypeLayout)
        }
    }

    private fun subscribeUI() {
        // A null students value leaves the filter icon without a listener, so filters cannot be
        // opened until students have loaded.
        viewModel.students.observe(viewLifecycleOwner) { students ->
            if (students != null) {
                // The listener is replaced on each students emission, so a new sheet always
                // receives the latest student list.
                requireView().findViewById<ImageView>(R.id.filtersIV).setOnClickListener {
                    val messageFiltersBottomSheet = MessageFiltersBottomSheet()
                    messageFiltersBottomSheet.bottomSheetInterface = (object: MessageFiltersBottomSheetInterface{
                        override fun onFiltersApplied(
                            messageType: MessageType?,
                            selectedStudents: MutableList<Student>
                        ) {
                            // Applying replaces both filters at once with the sheet's choices. A
                            // null type means no type filter.
                            viewModel.filteredMessageType = messageType
                            viewModel.filteredStudents = selectedStudents
                            messageFiltersBottomSheet.dismiss()
                            updateFilterViews()
                            viewModel.loadMessages()
                        }
                        override fun onFiltersCleared() {
                            viewModel.filteredMessageType = null
                            viewModel.filteredStudents = mutableListOf()
                            messageFiltersBottomSheet.dismiss()
                            updateFilterViews()
                            viewModel.loadMessages()
                        }
                    })
                    messageFiltersBottomSheet.students = students
                    // The current filters are handed to the sheet so it opens with them already
                    // selected.
                    messageFiltersBottomSheet.selectedStudents = viewModel.filteredStudents
                    messageFiltersBottomSheet.filteredMessageType = viewModel.filteredMessageType
                    messageFiltersBottomSheet.show(parentFragmentManager, messageFiltersBottomSheet.tag)
                }
            }
        }

        // Observe school messages
        viewModel.dataRepository.localDataSource.getSchoolMessagesLD().observe(viewLifecycleOwner) { schoolMessages ->
            if (schoolMessages != null) {
                Log.d("samdbg","calling loadmessages from a change in school messages detected.")
                viewModel.loadMessages()
            }
        }

        // Observe activity messages
        viewModel.dataRepository.localDataSource.getActivityMessagesLD().observe(viewLifecycleOwner) { activityMessages ->
            if (activityMessages != null) {
                Log.d("samdbg","calling getActivityMessagesLD from a change in getActivityMessagesLD detected.")
                viewModel.loadMessages()
            }
        }

        // Observe grouped messages
        viewModel.groupedMessages.observe(viewLifecycleOwner) { groupedMessages ->

            groupedMessages?.let {

                requireView().findViewById<TextView>(R.id.headerTV).text = getString(R.string.messages)
                // An empty result shows the no-messages layout and a non-empty one hides it. The
                // adapter is updated either way.
                requireView().findViewById<LinearLayout>(R.id.noMessagesLL).visibility = if (groupedMessages.isNotEmpty()) View.GONE else View.VISIBLE

                adapter.replaceData(groupedMessages) // Update the RecyclerView with new data
            }
        }
    }

    private fun checkDrawerBackPress() {
        (activity as? MainActivity)?.checkDrawerOnBackPress()
    }

}
