/*
 * Holds one school message as mutable properties with no logic; only attachmentName and activityID
 * may be null, and messageType is a plain String.
 */
package com.drabevex.grouped.groupedparent.data.model

class SchoolMessage(
    var id: Long,
    var remoteID: String,
    var title: String,
    var message: String,
    var dateSent: String,
    var dateSentTimestamp: Long,
    var dateReceivedTimestamp: Long,
    var hasBeenRead: Boolean,
    var attachmentName: String?,
    var sentBy: String,
    var messageType: String,
    var activityID: String?,
    var unreadMessageCount: Int,
    var studentID: Long
)
