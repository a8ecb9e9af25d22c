/*
 * Summary of one message thread for a student: latest text, send time as Long, unread count and
 * sender.
 */
package com.drabevex.grouped.groupedparent.data.model

import com.drabevex.grouped.groupedparent.enums.MessageType

class MessageGroup(
    var title: String,
    var messagesType: MessageType,
    var latestMessage: String,
    var latestDateSentAsLong: Long,
    var countUnread: Int,
    var student: Student,
    var sentBy: String,
) {
    /**
     * Activity links and attachment name stay null unless set after construction.
     */
    var activityIsTicketedEvent: Boolean? = null
    var activityLocalId: Long? = null
    var activityRemoteId: String? = null

    var attachmentFileName: String? = null
}
