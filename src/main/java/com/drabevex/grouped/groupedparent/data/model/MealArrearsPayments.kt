/*
 * Mutable record of one amount owed for a student's meal at a school.
 */
package com.drabevex.grouped.groupedparent.data.model

class MealArrearsPayments(
    var id: Long,
    var remoteID: String,
    var remoteStudentID: String,
    var studentName: String,
    var mealDateTimestamp: String,
    var schoolName: String,
    var remoteSchoolID: String,
    var amount: Int,
    var mealDate: String,
    var mealDateLong: Long,
    var isOutstanding: Boolean
)
