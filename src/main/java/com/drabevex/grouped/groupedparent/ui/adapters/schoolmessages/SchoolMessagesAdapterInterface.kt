/*
 * Callback the messages adapter uses to report which message group was tapped.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.schoolmessages

import com.drabevex.grouped.groupedparent.data.model.MessageGroup

interface SchoolMessagesAdapterInterface {
    fun onMessageClicked(messageGroup: MessageGroup)
}
