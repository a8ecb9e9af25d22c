/*
 * Builds the message groups shown on the messages dashboard and publishes them through LiveData:
 * one group per student for school and meal messages, and one per activity for activity messages.
 * loadMessages reads students and messages from the repository's local data source on the IO
 * dispatcher. It applies the student, type and search filters held in this view model's fields,
 * sorts the groups by latest send time and assigns the result on the main thread. The filter
 * fields are read during each load, so they must be set before loadMessages is called for a change
 * to show.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.messages

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.MessageGroup
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.enums.MessageType
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessagesViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Holds null until the first load completes; each load replaces it with a newly built list.
     */
    var groupedMessages = MutableLiveData<List<MessageGroup>>(null)

    /**
     * Reassigned from the local data source at the start of every load.
     */
    var allStudents: List<Student> = mutableListOf()

    var searchedCriteria: String? = null

    /**
     * An empty list means no student filter, and loads then cover every student.
     */
    var filteredStudents = mutableListOf<Student>()

    /**
     * Null means both message types are included.
     */
    var filteredMessageType: MessageType? = null

    /**
     * Set on the main thread just before a result is published and never reset to false in this
     * class.
     */
    var finishedLoadingOnce = false

    /**
     * A null search string counts as empty, so with searchedCriteria = "" and no other filters
     * this returns false.
     */
    fun hasSearchesOrFiltersApplied() : Boolean {
        return (searchedCriteria ?: "").isNotEmpty() || filteredStudents.isNotEmpty() || filteredMessageType != null
    }

    fun loadMessages() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val grouped = mutableListOf<MessageGroup>()

                allStudents = dataRepository.localDataSource.students

                val theStudents = mutableListOf<Student>()
                // Copies the students into a new list, so later changes to filteredStudents or
                // allStudents do not alter the list iterated below.
                theStudents.addAll(if (filteredStudents.isEmpty()) allStudents else filteredStudents)

                if(filteredMessageType == null || filteredMessageType == MessageType.SCHOOL_AND_MEAL) {
                    grouped.addAll(findGroupedSchoolAndMealMessages(theStudents))
                }

                if(filteredMessageType == null || filteredMessageType == MessageType.ACTIVITY) {
                    // Activity groups are not built from theStudents; findGroupedActivityMessages
                    // checks the student filter itself.
                    grouped.addAll(findGroupedActivityMessages())
                }

                // Puts the newest group first, e.g. groups with latest timestamps 100 and 250 end
                // as [250, 100].
                if (grouped.size > 1) {
                    grouped.sortByDescending { it.latestDateSentAsLong }
                }

                Log.d("devdbg","amount of grouped message entries = ${grouped.size} / ${if (grouped.isNotEmpty()) grouped[0].latestMessage else ""}")

                // LiveData.value must be set on the main thread, so the result is published from
                // Main.
                withContext(Dispatchers.Main) {
                    finishedLoadingOnce = true
                    groupedMessages.value = grouped
                }
            }
        }
    }

    /**
     * Makes at most one group per activity ID. A group is skipped when the activity or its student
     * cannot be found, when the student is outside a non-empty student filter, or when the
     * activity name fails the search.
     */
    private fun findGroupedActivityMessages() : List<MessageGroup> {
        val grouped = mutableListOf<MessageGroup>()

        val localDataSource = dataRepository.localDataSource
        val activityMessages = localDataSource.allActivityMessages
        activityMessages.forEach { message ->
            if (!grouped.any { it.activityLocalId == message.activityID }) {
                Log.d("devdbg","we don't already have an entry with activity id ${message.activityID}")

                val activity = localDataSource.getActivityWithLocalId(message.activityID)
                if (activity != null) {
                    // Includes the current message, so the list is newest first; e.g. timestamps
                    // 10, 30, 20 give 30 as element 0.
                    val activityMessages = activityMessages.filter { it.activityID == message.activityID }
                                                            .sortedByDescending { it.dateSentTimestamp }
                    val student = localDataSource.getStudentWithLocalID(activity.studentID)
                    if(activityMessages.isNotEmpty() && student != null) {
                        val latestMessage = activityMessages[0]

                        // The unread count covers every message of the activity, not only the
                        // latest one.
                        val messageGroup = MessageGroup(
                            activity.name,
                            MessageType.ACTIVITY,
                            latestMessage.message,
                            latestMessage.dateSentTimestamp,
                            activityMessages.count { !it.hasBeenRead },
                            student,
                            latestMessage.sentBy
                        )
                        messageGroup.activityLocalId = activity.id
                        messageGroup.activityRemoteId = activity.remoteActivityID
                        messageGroup.activityIsTicketedEvent = activity.isTicketBasedEvent

                        if (filteredStudents.isEmpty() || checkStudentInFilter(filteredStudents, student)) {

                            // Matches the title as a case-insensitive substring, e.g. "swim"
                            // matches "Swimming Club"; null accepts every title, and so does an
                            // empty string.
                            if(searchedCriteria == null || messageGroup.title.lowercase().contains(searchedCriteria!!.lowercase())) {
                                grouped.add(messageGroup)
                            }
                        }

                    }
                }
            }
        }

        return grouped

    }

    /**
     * Compares students by id rather than by object identity; returns false for a null student or
     * an empty filter list.
     */
    private fun checkStudentInFilter(filteredStudents: MutableList<Student>, theStudent: Student?): Boolean {
        filteredStudents.forEach { student ->
            if(theStudent != null && student.id == theStudent.id) {
                return true
            }
        }

        return false
    }

    /**
     * Element 0 of each student's filtered list becomes the group's latest message, so the order
     * returned by getSchoolMessagesForStudentDesc decides which message is shown.
     */
    private fun findGroupedSchoolAndMealMessages(students: MutableList<Student>): List<MessageGroup> {
        val grouped = mutableListOf<MessageGroup>()

        val localDataSource = dataRepository.localDataSource
        students.forEach {
            val wholeSchoolMessages = localDataSource.getSchoolMessagesForStudentDesc(it.id)
            // Messages without an activity (or with the nil UUID) belong to the school
            val filteredSchool = wholeSchoolMessages.filter { it.activityID == null || it.activityID == "00000000-0000-0000-0000-000000000000" }
            // Students with no school messages get no group.
            if (filteredSchool.isNotEmpty()) {
                var amtUnread = 0
                filteredSchool.forEach { message ->
                    if(!message.hasBeenRead)  {

                        Log.d("devdbg","message unread id (remote id: ${message.remoteID}) ${message.id} for student with id ${it.id} / ${it.fullName}: ${message.message} ")

                        amtUnread++
                    }
                }

                // Uses the title "School" when the student has no school name, and the search
                // below matches against that title.
                val messageGroup = MessageGroup(
                    it.schoolName ?: "School",
                    MessageType.SCHOOL_AND_MEAL,
                    filteredSchool[0].message,
                    filteredSchool[0].dateSentTimestamp,
                    amtUnread,
                    it,
                    filteredSchool[0].sentBy
                )

                // Copies the attachment name only when it is non-empty; otherwise the group keeps
                // its default value.
                if (!filteredSchool[0].attachmentName.isNullOrEmpty()) {
                    messageGroup.attachmentFileName = filteredSchool[0].attachmentName
                }

                if(searchedCriteria == null || messageGroup.title.lowercase().contains(searchedCriteria!!.lowercase())) {
                    grouped.add(messageGroup)
                }
            }
        }

        return grouped
    }
}
