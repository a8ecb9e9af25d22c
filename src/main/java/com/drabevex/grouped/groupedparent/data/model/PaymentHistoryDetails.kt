/*
 * Holds one payment history entry as mutable properties with no logic; all fields are required at
 * construction, and only eventID may be null.
 */
package com.drabevex.grouped.groupedparent.data.model

class PaymentHistoryDetails(
    var id: Long,
    var remoteID: String,
    var studentRemoteID: String,
    var studentName: String,
    var schoolRemoteID: String,
    var schoolName: String,
    var amount: Int,
    var itemName: String,
    var dateCreated: String,
    var parentRemoteID: String,
    var paymentRecordID: Long,
    var paymentRecordRemoteID: String,
    var eventID: Long?
)
