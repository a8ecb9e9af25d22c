/*
 * A bottom sheet where the user picks one of three message categories and toggles any number of
 * students, then reports the choice through a listener. The caller's filteredMessageType, students
 * and selectedStudents are read when the view is created, in onViewCreated through setupUI.
 * checkedId stores the view id of the chosen category option. updateCheckedButtonBackgrounds
 * highlights the option that matches it. buildStudentsLayout redraws the student chips from
 * selectedStudents after every tap. Applying turns checkedId back into a MessageType and passes it
 * with the selected students to the listener.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagefilters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.enums.MessageType

class MessageFiltersBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds a view id of one of the three category TextViews, not a MessageType; null means no
     * option matches.
     */
    var checkedId: Int? = null
    var bottomSheetInterface: MessageFiltersBottomSheetInterface? = null
    /**
     * Read once in setupUI to choose which category starts highlighted; later changes are not
     * picked up.
     */
    var filteredMessageType: MessageType? = null
    var students: List<Student> = mutableListOf()
    /**
     * Chip taps change this list in place, and the same list reference is handed to
     * onFiltersApplied.
     */
    var selectedStudents: MutableList<Student> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.message_filters_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        requireView().findViewById<TextView>(R.id.allMessagesTV).setOnClickListener {
            // The check only avoids reassigning an equal id, so tapping the selected option again
            // keeps it selected instead of turning it off.
            if (checkedId == null || checkedId != requireView().findViewById<TextView>(R.id.allMessagesTV).id) {
                checkedId = requireView().findViewById<TextView>(R.id.allMessagesTV).id
            }
            updateCheckedButtonBackgrounds()
        }
        requireView().findViewById<TextView>(R.id.schoolMessagesTV).setOnClickListener {
            if (checkedId == null || checkedId != requireView().findViewById<TextView>(R.id.schoolMessagesTV).id) {
                checkedId = requireView().findViewById<TextView>(R.id.schoolMessagesTV).id
            }
            updateCheckedButtonBackgrounds()
        }
        requireView().findViewById<TextView>(R.id.activityMessagesTV).setOnClickListener {
            if (checkedId == null || checkedId != requireView().findViewById<TextView>(R.id.activityMessagesTV).id) {
                checkedId = requireView().findViewById<TextView>(R.id.activityMessagesTV).id
            }
            updateCheckedButtonBackgrounds()
        }

        requireView().findViewById<TextView>(R.id.applyFiltersTV).setOnClickListener {
            // With no listener set, tapping apply does nothing, and the sheet is not dismissed
            // here.
            bottomSheetInterface?.let {
                // For example, if checkedId equals the activity option's id, the result is
                // ACTIVITY; the all-messages id falls through to null, meaning no type filter.
                val messageType: MessageType? = when {
                    checkedId != null && checkedId == requireView().findViewById<TextView>(R.id.schoolMessagesTV).id -> MessageType.SCHOOL_AND_MEAL
                    checkedId != null && checkedId == requireView().findViewById<TextView>(R.id.activityMessagesTV).id -> MessageType.ACTIVITY
                    else -> null
                }

                it.onFiltersApplied(messageType, selectedStudents)
            }
        }

        requireView().findViewById<TextView>(R.id.clearFiltersTV).setOnClickListener {
            // Resets the category to all messages before notifying the listener.
            checkedId = requireView().findViewById<TextView>(R.id.allMessagesTV).id
            bottomSheetInterface?.let {
                it.onFiltersCleared()
            }
        }

        // Any type other than SCHOOL_AND_MEAL or ACTIVITY, including null, starts with all
        // messages highlighted.
        checkedId = when {
            filteredMessageType == MessageType.SCHOOL_AND_MEAL -> requireView().findViewById<TextView>(R.id.schoolMessagesTV).id
            filteredMessageType == MessageType.ACTIVITY -> requireView().findViewById<TextView>(R.id.activityMessagesTV).id
            else -> requireView().findViewById<TextView>(R.id.allMessagesTV).id
        }
        updateCheckedButtonBackgrounds()
        buildStudentsLayout()
    }

    /**
     * Each option gets the rounded drawable only when its id equals checkedId and a null
     * background otherwise, so at most one option is highlighted at a time.
     */
    private fun updateCheckedButtonBackgrounds() {
        requireView().findViewById<TextView>(R.id.allMessagesTV).background = when {
            checkedId == null || checkedId != requireView().findViewById<TextView>(R.id.allMessagesTV).id -> null
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_medium_light_3)
        }
        requireView().findViewById<TextView>(R.id.schoolMessagesTV).background = when {
            checkedId == null || checkedId != requireView().findViewById<TextView>(R.id.schoolMessagesTV).id -> null
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_medium_light_3)
        }
        requireView().findViewById<TextView>(R.id.activityMessagesTV).background = when {
            checkedId == null || checkedId != requireView().findViewById<TextView>(R.id.activityMessagesTV).id -> null
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.rounded_background_medium_light_3)
        }
    }

    private fun buildStudentsLayout() {
        // Removes the old chips first, so rebuilding after every tap does not add duplicate
        // entries.
        requireView().findViewById<ViewGroup>(R.id.studentNameFB).removeAllViews()
        for (student in students) {
            val layout = layoutInflater.inflate(R.layout.student_name_activity_filter_layout, null)
            layout.findViewById<TextView>(R.id.studentTV).apply {
                text = student.fullName
                // A chip shows as selected when any selected entry has the same id, even if it is
                // a different object.
                isActivated = selectedStudents.any { it.id == student.id}
                setOnClickListener {
                    selectedStudents.apply {
                        // Toggles membership using equality, then rebuilds the whole list so every
                        // chip's activated state matches the new selection.
                        if (contains(student)) remove(student) else add(student)
                    }
                    buildStudentsLayout()
                }
            }
            requireView().findViewById<ViewGroup>(R.id.studentNameFB).addView(layout)
        }
    }

}
