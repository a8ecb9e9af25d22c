/*
 * Plain summary of one activity for a student, not a Room table; the date fields start at zero or
 * empty until set.
 */
package com.drabevex.grouped.groupedparent.data.model

class ActivityOverview(
    var activityLocalId: Long,
    var isTicketedEvent: Boolean,
    var title: String,
    var student: Student
) {
    var countEventDates = 0
    var startDateLong: Long = 0
    var endDateLong: Long = 0
    var startDateString = ""
    var endDateString = ""
}
