/*
 * Mutable record of one meal payment for a student at a school.
 */
package com.drabevex.grouped.groupedparent.data.model

class MealPayments(
    var id: Long,
    var remoteSchoolID: String,
    var remoteStudentID: String,
    var mealDate: String,
    var mealDateTimestamp: Long,
    var amount: Int,
    var schoolName: String,
    var studentName: String,
    var remoteMealID: String?,
    var isForStudentCredit: Boolean
)
