/*
 * Builds per-student activity overview rows from the repository's local students, activities and
 * activity events, narrowed by an optional name search and a set of chosen students.
 * loadActivities must run first, because it fills the three lists that
 * getFilteredActivityOverviews reads and applies any pending student ID by adding that student to
 * filteredStudents. The view layer sets searchedCriteria, filteredStudents and studentIdParameter
 * directly, and an empty filteredStudents means every student is shown.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities

import android.util.Log

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.data.model.ActivityOverview
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.templates.BaseViewModel

class ActivitiesViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    var allStudents = listOf<Student>()
    var activities = listOf<Activity>()
    var allActivityEvents = listOf<ActivityEvent>()
    var filteredStudents = mutableListOf<Student>()
    var searchedCriteria: String = ""
    /**
     * Pending student to pre-select. It is set to null once that student is added to
     * filteredStudents, so later reloads do not add it again.
     */
    var studentIdParameter: Long? = null
    var argsProcessed: Boolean = false

    fun loadActivities() {
        allStudents = dataRepository.localDataSource.students
        activities = dataRepository.localDataSource.activities
        allActivityEvents = dataRepository.localDataSource.activityEvents
        Log.d("appdbg", "loading activities, id parameter = ${studentIdParameter}")
        if (studentIdParameter != null){
            processStudentIdParameter()
        }
    }

    // Adds the student matching studentIdParameter to the filter, then consumes the parameter
    private fun processStudentIdParameter(){
        allStudents.forEach { student ->
            student.id?.let { id ->
                if (id == studentIdParameter){
                    // The duplicate check compares ids, so a student already in the filter is not
                    // added a second time.
                    var alreadyExists = false
                    filteredStudents.forEach { existingSt ->
                        if (existingSt.id == student.id){
                            alreadyExists = true
                        }
                    }
                    // When the student is already present the parameter stays set and is checked
                    // again on the next load.
                    if (!alreadyExists){
                        filteredStudents.add(student)
                        studentIdParameter = null
                    }
                }
            }
        }
    }

    /**
     * Returns the first event, in allActivityEvents order, whose activityID matches, or null when
     * the activity has no events.
     */
    private fun getFirstTicketedEventForActivity(activityID: Long): ActivityEvent? {
        allActivityEvents.forEach {
            if (it.activityID == activityID) {
                return it
            }
        }
        return null
    }

    private fun countActivityEvents(activityID: Long): Int {
        var count = 0
        allActivityEvents.forEach {
            if (it.activityID == activityID) {
                count++
            }
        }
        return count
    }

    fun getFilteredActivityOverviews(): List<ActivityOverview> {
        val activityOverviews = mutableListOf<ActivityOverview>()
        val allActivities = activities
        val searchedCriteria = searchedCriteria
        // With no students chosen every student is used, otherwise only the chosen ones; for
        // example, choosing 1 of 3 students keeps only that student's activities.
        val studentList: List<Student> = if (filteredStudents.isEmpty()) allStudents else filteredStudents
        Log.d("appdbg", "getFilteredActivityOverviews: \n-${allActivities.size} total activities.\n-Searched criteria: $searchedCriteria\n-Activity Type Filter: \n-${studentList.size} filtered student(s)")
        studentList.forEach { eachStudent ->
            val thisStudentAllActivities = allActivities.filter { it.studentID == eachStudent.id }
            // Every activity is kept unless a search term is set, in which case the name must
            // contain it case-insensitively; for example, "swim" matches "Swimming Club".
            val filteredActivities = thisStudentAllActivities.filter { activity ->
                if (searchedCriteria.isEmpty() && filteredStudents.isEmpty()){
                    true
                }else{
                    if (searchedCriteria.isNotEmpty()){
                        activity.name.lowercase().contains(searchedCriteria.lowercase())
                    }else{
                        true
                    }
                }
            }
            filteredActivities.forEach { eachActivity ->
                val overview = ActivityOverview(eachActivity.id, eachActivity.isTicketBasedEvent, eachActivity.name, eachStudent)
                // Ticketed activities take their dates from their events. With exactly one event,
                // that event's date becomes the start date. With zero or several events the dates
                // stay unset and only countEventDates is filled.
                if (overview.isTicketedEvent){
                    overview.countEventDates = countActivityEvents(activityID = overview.activityLocalId)
                    if (overview.countEventDates == 1){
                        getFirstTicketedEventForActivity(overview.activityLocalId)?.let{
                            overview.startDateString = it.eventDate
                            overview.startDateLong = it.eventDateTimestamp
                        }
                    }
                }else{
                    // Non-ticketed activities carry their own start and end dates, copied straight
                    // across.
                    overview.startDateString = eachActivity.startDate
                    overview.startDateLong = eachActivity.startDateTimestamp

                    overview.endDateString = eachActivity.endDate
                    overview.endDateLong = eachActivity.endDateTimestamp
                }
                activityOverviews.add(overview)
            }
        }
        Log.d("appdbg", "${activityOverviews.size} overviews found.")
        return activityOverviews
    }

    /**
     * True when a search term is set or at least one student is chosen.
     */
    fun hasSearchesOrFiltersApplied() : Boolean{
        return searchedCriteria.isNotEmpty() || filteredStudents.isNotEmpty()
    }

}
