/*
 * Binds MessageGroup items into RecyclerView rows showing the student's initials and school logo,
 * the title, a contextual send time, the sender, the latest message or attachment name and an
 * unread badge. Row taps go back to the SchoolMessagesAdapterInterface with the tapped group.
 * replaceData swaps the whole list and redraws every row. The click handler reads groupedMessages
 * at tap time, so it sees the latest list.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.schoolmessages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.MessageGroup
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.utilities.convertLongToContextualTime
import com.drabevex.grouped.groupedparent.utilities.getInitialsForName
import com.squareup.picasso.Picasso
import java.util.Calendar

class MainMessagesAdapter: RecyclerView.Adapter<MainMessagesAdapter.StudentAdapterViewHolder> {

    var context: Context
    /**
     * Replaced by replaceData; binding and the click handler both index into it by position.
     */
    var groupedMessages: List<MessageGroup>
    var calendarInstance: Calendar
    var schoolMessagesInterface: SchoolMessagesAdapterInterface

    constructor(context: Context, calendarInstance: Calendar, groupedMessages: List<MessageGroup>,
                schoolMessagesInterface: SchoolMessagesAdapterInterface) {
        this.context = context
        this.calendarInstance = calendarInstance
        this.groupedMessages = groupedMessages
        this.schoolMessagesInterface = schoolMessagesInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_school_message_item, parent, false)

        val studentAdapterViewHolder = StudentAdapterViewHolder(view)
        // Attached once per holder. adapterPosition is read at tap time, so the group currently
        // bound there is reported, and NO_POSITION (-1) is skipped rather than used as an index.
        studentAdapterViewHolder.messageLL.setOnClickListener {
            if (studentAdapterViewHolder.adapterPosition != RecyclerView.NO_POSITION) schoolMessagesInterface.onMessageClicked(groupedMessages[studentAdapterViewHolder.adapterPosition])
        }

        return studentAdapterViewHolder
    }

    override fun onBindViewHolder(holder: StudentAdapterViewHolder, position: Int) {
        holder.apply {
            val messageGroup = groupedMessages[position]
            // These two views sit inside the badge layout and are looked up again on each bind.
            val initialsTV = studentBadgeLayout.findViewById<TextView>(R.id.initialsTV)
            val schoolLogoIV = studentBadgeLayout.findViewById<ImageView>(R.id.schoolLogoIV)
            initialsTV.text = messageGroup.student.fullName.getInitialsForName()

            //Set school logo
            messageGroup.student.schoolAvatar?.let { schoolAvatar ->
                Picasso.get()
                        .load("${ServiceGenerator.serverUrl()}school-avatars/$schoolAvatar")
                        .placeholder(R.drawable.icn_students_blue)
                        .into(schoolLogoIV)
            }

            titleTV.text = messageGroup.title
            studentNameTV.text = messageGroup.student.fullName
            // Scaled by 1000L before formatting, e.g. 1,700,000,000 becomes 1,700,000,000,000; the
            // Long literal keeps the product in Long arithmetic.
            timeTV.text = convertLongToContextualTime(context, calendarInstance, messageGroup.latestDateSentAsLong * 1000L)
            senderTV.text = context.getString(R.string.sent_by_colon, messageGroup.sentBy)
            senderTV.setTypeface(null, determineTypeface(messageGroup))

            // A set attachmentFileName replaces the message text and adds a start file icon;
            // resource id 0 clears that icon for plain messages.
            messageTV.text = if (messageGroup.attachmentFileName == null) messageGroup.latestMessage else messageGroup.attachmentFileName
            messageTV.setCompoundDrawablesRelativeWithIntrinsicBounds(if (messageGroup.attachmentFileName == null) 0 else R.drawable.file_icon, 0, 0, 0)
            messageTV.setTypeface(null, determineTypeface(messageGroup))

            notificationTV.text = messageGroup.countUnread.toString()
            // Zero or negative counts hide the badge with INVISIBLE, which keeps its layout space.
            notificationTV.visibility = if (messageGroup.countUnread <= 0) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Yields an Android Typeface style: unread adds bold and an attachment adds italic. For
     * example, countUnread 2 with an attachment gives 3 (BOLD_ITALIC), and a read plain message
     * gives 0 (NORMAL).
     */
    private fun determineTypeface(message: MessageGroup) = when {
        message.countUnread > 0 -> if (message.attachmentFileName == null) 1 else 3
        else -> if (message.attachmentFileName == null) 0 else 2
    }


    inner class StudentAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var messageLL = view.findViewById(R.id.messageLL) as LinearLayout
        var titleTV = view.findViewById(R.id.titleTV) as TextView
        var timeTV = view.findViewById(R.id.timeTV) as TextView
        var studentNameTV = view.findViewById(R.id.studentNameTV) as TextView
        var messageTV = view.findViewById(R.id.messageTV) as TextView
        var notificationTV = view.findViewById(R.id.notificationTV) as TextView
        var senderTV = view.findViewById(R.id.senderTV) as TextView
        var studentBadgeLayout = view.findViewById(R.id.studentBadgeLayout) as ConstraintLayout
    }

    fun replaceData(messages: List<MessageGroup>) {
        groupedMessages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount() = groupedMessages.size

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position
}
