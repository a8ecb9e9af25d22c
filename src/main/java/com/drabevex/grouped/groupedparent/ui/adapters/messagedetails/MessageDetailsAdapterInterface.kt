/*
 * Callbacks for taps on a message or its attachment, each receiving the tapped MessageWithDetails.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.messagedetails

import com.drabevex.grouped.groupedparent.data.model.MessageWithDetails

interface MessageDetailsAdapterInterface {
    fun onAttachmentClicked(messageWithDetails: MessageWithDetails)
    fun onMessageClicked(messageWithDetails: MessageWithDetails)
}
