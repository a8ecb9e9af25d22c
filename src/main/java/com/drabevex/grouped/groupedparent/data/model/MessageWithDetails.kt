/*
 * Holds one message as mutable properties with no logic; every constructor parameter except
 * messageType, which defaults to null, must be passed.
 */
package com.drabevex.grouped.groupedparent.data.model

import com.drabevex.grouped.groupedparent.enums.MessageType

class MessageWithDetails(

    var messageType: MessageType? = null,
    var id: Long,
    var remoteId: String,
    var message: String,
    var dateSent: String,
    var dateSentAsLong: Long,
    var isHasBeenRead: Boolean
) {
    /**
     * These body properties are not constructor parameters, so they start as null, zero or false
     * until assigned after construction.
     */
    var title: String? = null
    var activityId: Long = 0
    var sentBy: String? = null
    var sentById: String? = null
    var attachmentFileName: String? = null
    var isGroupMessage: Boolean = false
    var respondingTo: String? = null
    var isDownloading: Boolean = false
    var studentId: Long = 0
}
