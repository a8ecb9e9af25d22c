/*
 * Callback contract through which the filter sheet reports the applied students or a request to
 * clear the filters.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityfilters

import com.drabevex.grouped.groupedparent.data.model.Student

interface ActivityFiltersBottomSheetInterface {
    fun onFiltersApplied(selectedStudents: List<Student>)
    fun onFiltersCleared()
}
