/*
 * Mutable payment entry for one student's meal, holding the date as a Long and as text, plus
 * arrear and outstanding flags.
 */
package com.drabevex.grouped.groupedparent.data.remote.models

class MealPaymentObject(
        var localid: Long,

        var remoteStudentID: String,

        var mealDate: Long,

        var mealDateString: String,

        var remoteMealID: String,

        var amount: Int,

        var isAnArrearPayment: Boolean,

        var isInOutstanding: Boolean,

        var studentName: String,

        var schoolName: String
)
