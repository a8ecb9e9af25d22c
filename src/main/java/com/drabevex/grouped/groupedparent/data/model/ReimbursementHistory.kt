/*
 * Holds one reimbursement history entry as mutable properties with no logic; every field is
 * non-null and required at construction.
 */
package com.drabevex.grouped.groupedparent.data.model

class ReimbursementHistory(
    var id: Long,
    var remoteID: String,
    var currentDate: String,
    var currentDateTimestamp: Long,
    var studentName: String,
    var schoolName: String,
    var reimbursementAmount: Int,
    var hasBeenPaid: Boolean,
    var amountReimbursed: Int,
    var parentID: Long
)
