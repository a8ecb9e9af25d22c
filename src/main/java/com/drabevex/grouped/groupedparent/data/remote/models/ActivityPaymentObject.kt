/*
 * Mutable payment entry for one student in one activity, optionally tied to an event, with the
 * ticket count derivable from the amount.
 */
package com.drabevex.grouped.groupedparent.data.remote.models

class ActivityPaymentObject(
        var localID: Long,
        var amount: Int,
        var remoteActivityID: String,
        var remoteStudentInActivityID: String,
        var localActivityID: Long,
        var activityName: String,
        var remoteStudentID: String,
        var isTicketBased: Boolean,
        var costPerTicket: Int,
        var databaseQuantityOfTickets: Int,
        var localEventID: Long?,
        var eventDate: String,
        var studentName: String,
        var schoolName: String
){
        /**
         * Accepts an Int and widens it to the Long field.
         */
        fun setLocalID(localID: Int) {
                this.localID = localID.toLong()
        }

        /**
         * Integer division truncates, so an amount of 1050 with a costPerTicket of 500 gives 2. A
         * zero or negative cost returns 0 instead of dividing.
         */
        fun calculateQuantityOfTickets(): Int{
                return if(costPerTicket > 0){
                        amount / costPerTicket
                } else 0
        }
}
