/*
 * Renders a list of MessageWithDetails as chat rows: a row whose sender id equals mySenderId uses
 * the right-hand bubble, and any other row uses the left-hand one. Each bubble can show an
 * attachment strip, and a date header appears when a row's date string differs from the row above
 * it. Listeners are attached once per holder and read the row's current adapterPosition when they
 * fire, so they act on whatever message the holder shows at that moment. Callers push download
 * state through updateFileDownloading and downloadFinished, or swap the whole list with
 * replaceData, and each of these triggers a rebind.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.messagedetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.MessageWithDetails
import com.drabevex.grouped.groupedparent.enums.MessageType
import com.drabevex.grouped.groupedparent.utilities.convertLongToTime

import java.util.Locale

/**
 * The list is kept as the caller passed it and changed in place: updateFileDownloading replaces
 * elements in it and downloadFinished sets isDownloading on its objects, so a caller holding the
 * same list sees those changes.
 */
class MessageDetailsAdapter(var context: Context, var messageType: MessageType,
                            var messages: MutableList<MessageWithDetails>,
                            var mySenderId: String, var locale: Locale,
                            var schoolMessagesInterface: MessageDetailsAdapterInterface) :
        RecyclerView.Adapter<MessageDetailsAdapter.DetailedMessageAdapterViewHolder>() {

    /**
     * One layout holds both the left and right variants, and onBindViewHolder chooses between them
     * through visibility. The NO_POSITION checks skip events that arrive while a row is being
     * removed or is waiting for layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedMessageAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_message_details_item, parent, false)
        val viewHolder = DetailedMessageAdapterViewHolder(view)

        viewHolder.leftMessageContentsLL.setOnClickListener {

        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        viewHolder.leftMessageContentsLL.setOnLongClickListener {
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) copyText(messages[viewHolder.adapterPosition].message)
            true
        }
        // The whole message is handed to the interface rather than just the file name, so the
        // callback can read any of its fields.
        viewHolder.leftAttachmentLL.setOnClickListener {
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) schoolMessagesInterface.onAttachmentClicked(messages[viewHolder.adapterPosition])
        }

        viewHolder.rightMessageContentsLL.setOnClickListener {

        }
        viewHolder.rightMessageContentsLL.setOnLongClickListener {
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) copyText(messages[viewHolder.adapterPosition].message)
            true
        }
        viewHolder.rightAttachmentLL.setOnClickListener {
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) schoolMessagesInterface.onAttachmentClicked(messages[viewHolder.adapterPosition])
        }

        return viewHolder
    }

    /**
     * Every visibility is set on each bind, not only when it changes, so nothing carries over when
     * a holder is bound again with new data.
     */
    override fun onBindViewHolder(holder: DetailedMessageAdapterViewHolder, position: Int) {
        val message = messages[position]
        val myMessage = senderIsMe(message.sentById)
        // Both a null and an empty file name count as no attachment.
        val hasAttachment = !message.attachmentFileName.isNullOrEmpty()
        holder.headerLL.visibility = if (shouldShowHeader(position)) View.VISIBLE else View.GONE
        holder.headerTV.text = message.dateSent
        holder.rightMessageLL.visibility = if (myMessage) View.VISIBLE else View.GONE
        holder.leftMessageLL.visibility = if (myMessage) View.GONE else View.VISIBLE
        holder.rightSenderTV.visibility = if (myMessage) View.VISIBLE else View.GONE
        holder.rightAttachmentDivider.visibility = if (myMessage && hasAttachment) View.VISIBLE else View.GONE
        holder.rightAttachmentLL.visibility = if (myMessage && hasAttachment) View.VISIBLE else View.GONE
        holder.leftAttachmentLL.visibility = if (!myMessage && hasAttachment) View.VISIBLE else View.GONE
        holder.leftAttachmentDivider.visibility = if (!myMessage && hasAttachment) View.VISIBLE else View.GONE

        if (myMessage) {
            holder.rightSenderTV.text = message.sentBy ?: context.getString(R.string.sender_unknown)
            holder.rightMessageTV.text = message.message
            // dateSentAsLong is multiplied by 1000 before formatting, so a stored value of 5
            // reaches convertLongToTime as 5000.
            holder.rightTimeTV.text = context.getString(R.string.message_time,
                    convertLongToTime(message.dateSentAsLong * 1000, locale))
            if (hasAttachment) {
                holder.attachmentNameRightTV.text = message.attachmentFileName
                // While a download runs, the progress bar takes the place of the file icon.
                // downloadFinished clears the flag to swap them back.
                holder.fileIconRightIV.visibility = if (message.isDownloading) View.GONE else View.VISIBLE
                holder.fileRightPB.visibility = if (message.isDownloading) View.VISIBLE else View.GONE
            }
        } else {
            holder.leftSenderTV.text = message.sentBy ?: context.getString(R.string.sender_unknown)
            holder.leftMessageTV.text = message.message
            holder.leftTimeTV.text = context.getString(R.string.message_time,
                    convertLongToTime(message.dateSentAsLong * 1000, locale))
            if (hasAttachment) {
                holder.attachmentNameLeftTV.text = message.attachmentFileName
                holder.fileIconLeftIV.visibility = if (message.isDownloading) View.GONE else View.VISIBLE
                holder.fileLeftPB.visibility = if (message.isDownloading) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Trims the text first, so "  hi  " is copied as "hi". A null or blank text shows the
     * could-not-copy toast. More than 10,000 characters after trimming shows the too-large toast.
     * Otherwise the text goes to the clipboard as a plain-text clip labelled with the message_text
     * string, and a confirmation toast is shown.
     */
    private fun copyText(text: String?) {
        val message = text?.trim() ?: ""
        if (message.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.message_could_not_be_copied),
                    Toast.LENGTH_LONG).show()
        } else if (message.length > 10_000) {
            Toast.makeText(context, context.getString(R.string.message_too_large_to_copy), Toast.LENGTH_LONG)
                    .show()
        } else {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(context.getString(R.string.message_text),
                    message)
            if (clip != null) {
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.message_copied), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Clears the flag on every message and rebinds all rows, because any row may be showing a
     * progress bar.
     */
    fun downloadFinished() {
        for (message in messages) {
            message.isDownloading = false
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces each entry whose id matches the given message, then refreshes the row at the last
     * matching index.
     */
    fun updateFileDownloading(messageWithDetails: MessageWithDetails) {
        var indexToUpdate = 0
        for ((i, existingMessage) in messages.withIndex()) {
            if (existingMessage.id == messageWithDetails.id) {
                messages[i] = messageWithDetails
                indexToUpdate = i
            }
        }
        notifyItemChanged(indexToUpdate)
    }

    /**
     * A null sender id never matches, because mySenderId cannot be null. Such messages are drawn
     * on the left.
     */
    private fun senderIsMe(senderId: String?): Boolean {
        return senderId == mySenderId
    }

    /**
     * Compares each row's date string with the one above it. For dates "A", "A", "B", headers show
     * at positions 0 and 2. Position 0 always gets a header.
     */
    private fun shouldShowHeader(position: Int): Boolean {
        return when {
            position == 0 -> true
            position > 0 -> messages[position].dateSent != messages[position - 1].dateSent
            else -> false
        }
    }

    /**
     * Swaps the list reference and rebinds everything. Later in-place updates then act on the new
     * list.
     */
    fun replaceData(messages: MutableList<MessageWithDetails>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Ids are simply positions, so they identify slots in the list, not particular messages.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so a holder made for one position is only ever rebound
     * to that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up the views for both sides once when the holder is created. onBindViewHolder and the
     * listeners then read these fields directly.
     */
    inner class DetailedMessageAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var headerLL: LinearLayout = view.findViewById(R.id.headerLL)
        var headerTV: TextView = view.findViewById(R.id.headerTV)
        var rightMessageLL: LinearLayout = view.findViewById(R.id.rightMessageLL)
        var rightMessageContentsLL: LinearLayout = view.findViewById(R.id.rightMessageContentsLL)
        var rightSenderTV: TextView = view.findViewById(R.id.rightSenderTV)
        var rightMessageTV: TextView = view.findViewById(R.id.rightMessageTV)
        var rightTimeTV: TextView = view.findViewById(R.id.rightTimeTV)
        var rightAttachmentLL: LinearLayout = view.findViewById(R.id.rightAttachmentLL)
        var rightAttachmentDivider: View = view.findViewById(R.id.rightAttachmentDivider)
        var attachmentNameRightTV: TextView = view.findViewById(R.id.attachmentNameRightTV)
        var fileIconRightIV: ImageView = view.findViewById(R.id.fileIconRightIV)
        var fileRightPB: ProgressBar = view.findViewById(R.id.fileRightPB)
        var leftMessageLL: LinearLayout = view.findViewById(R.id.leftMessageLL)
        var leftMessageContentsLL: LinearLayout = view.findViewById(R.id.leftMessageContentsLL)
        var leftSenderTV: TextView = view.findViewById(R.id.leftSenderTV)
        var leftMessageTV: TextView = view.findViewById(R.id.leftMessageTV)
        var leftTimeTV: TextView = view.findViewById(R.id.leftTimeTV)
        var leftAttachmentLL: LinearLayout = view.findViewById(R.id.leftAttachmentLL)
        var leftAttachmentDivider: View = view.findViewById(R.id.leftAttachmentDivider)
        var attachmentNameLeftTV: TextView = view.findViewById(R.id.attachmentNameLeftTV)
        var fileIconLeftIV: ImageView = view.findViewById(R.id.fileIconLeftIV)
        var fileLeftPB: ProgressBar = view.findViewById(R.id.fileLeftPB)

    }

}
