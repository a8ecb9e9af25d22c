/*
 * Mutable term record: start and end kept both as optional text and Long timestamps, plus meal
 * cost and menu name.
 */
package com.drabevex.grouped.groupedparent.data.model

class SchoolTerm(
    // Local id
    var id: Long,
    // Remote identifier
    var remoteId: String?,
    var startDate: String?,
    var endDate: String?,
    var startDateTimestamp: Long,
    var endDateTimestamp: Long,
    var mealCost: Int,
    var menuName: String?,

    var studentID: Long
)
