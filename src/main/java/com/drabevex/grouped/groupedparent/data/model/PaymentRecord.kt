/*
 * Holds one payment record as mutable properties with no logic, keeping the authorisation date as
 * a String and a Long timestamp.
 */
package com.drabevex.grouped.groupedparent.data.model

class PaymentRecord(
    var id: Long,
    var remoteID: String,
    var dateAuthorised: String,
    var dateAuthorisedTimestamp: Long,
    var amount: Int,
    var itemCount: Int,
    var itemName: String?,
    var schoolName: String?,
    var studentName: String?,
    var summaryItemName: String?,
    var parentID: Long
)
