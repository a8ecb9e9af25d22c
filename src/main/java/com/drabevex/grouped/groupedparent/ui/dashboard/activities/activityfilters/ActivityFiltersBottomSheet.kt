/*
 * Bottom sheet that lists students as toggleable name chips and reports the chosen set to a
 * listener. The host sets students, selectedStudents and bottomSheetInterface before the view is
 * created. Each tap edits selectedStudents in place and redraws the whole chip list. The apply and
 * clear buttons hand control back through the interface and do not close the sheet themselves.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityfilters

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.Student

open class ActivityFiltersBottomSheet : BottomSheetDialogFragment() {

    var bottomSheetInterface: ActivityFiltersBottomSheetInterface? = null
    var students = listOf<Student>()
    /**
     * Edited in place by chip taps and passed as-is to onFiltersApplied.
     */
    var selectedStudents = mutableListOf<Student>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_filters_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.applyFiltersTV).setOnClickListener {
            bottomSheetInterface?.onFiltersApplied(selectedStudents)
        }
        requireView().findViewById<TextView>(R.id.clearFiltersTV).setOnClickListener {
            bottomSheetInterface?.onFiltersCleared()
        }
        buildStudentsLayout()
        Log.d("appdbg", "selected students dsfegarg = ${selectedStudents.size}")
    }

    private fun buildStudentsLayout(){
        selectedStudents.forEach {
            Log.d("appdbg", "selected student name = ${it.fullName} / ${it.id}")
        }
        // The container is emptied first because each tap rebuilds every chip; without this the
        // chips would repeat.
        requireView().findViewById<FlexboxLayout>(R.id.studentNameFB).removeAllViews()
        students.forEach { student ->
            val studentNameLayout = layoutInflater.inflate(R.layout.student_name_activity_filter_layout, null)
            val studentTV = studentNameLayout.findViewById<TextView>(R.id.studentTV)
            studentTV.text = student.fullName
            // A chip shows as activated when any selected student has the same id. Taps add or
            // remove students using the list's own equality check on Student.
            val isSelected = selectedStudents.firstOrNull { it.id == student.id}
            studentTV.isActivated = isSelected != null
            Log.d("appdbg", "student ${student.fullName} / ${student.id} isactivated = ${selectedStudents.contains(student)} / contains = ${selectedStudents.contains(student)}")
            studentTV.setOnClickListener {
                if (selectedStudents.contains(student)){
                    selectedStudents.remove(student)
                }else{
                    selectedStudents.add(student)
                }
                // Redraws the list so the tapped chip's activated state reflects the change.
                buildStudentsLayout()
            }
            requireView().findViewById<FlexboxLayout>(R.id.studentNameFB).addView(studentNameLayout)
        }
    }
}
