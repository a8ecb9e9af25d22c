/*
 * Binds a list of school messages to rows of a RecyclerView. Rows that share a dateSent are
 * grouped: a date header and a divider appear only where the date changes from the previous row.
 * Taps are passed back through SchoolMessagesAdapterInterface with the tapped SchoolMessage.
 * replaceData swaps the whole list and redraws every row.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.schoolmessages

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.SchoolMessage

class SchoolMessagesAdapter(var context: Context,
                            var messages: List<SchoolMessage>,
                            var schoolMessagesInterface: SchoolMessagesAdapterInterface) : RecyclerView.Adapter<SchoolMessagesAdapter.StudentAdapterViewHolder>() {

    inner class StudentAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var headerTV: TextView = view.findViewById(R.id.headerTV)
        var titleTV: TextView = view.findViewById(R.id.titleTV)
        var senderTV: TextView = view.findViewById(R.id.senderTV)
        var messageTV: TextView = view.findViewById(R.id.messageTV)
        var messageLL: LinearLayout = view.findViewById(R.id.messageLL)
        var topDividerView = view.findViewById<View>(R.id.topDividerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentAdapterViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_school_message_item, parent, false)
        val viewHolder = StudentAdapterViewHolder(itemView)

        // The position is read when the click happens, not when the holder is created, so it stays
        // correct after the list changes. NO_POSITION is skipped because it occurs while the
        // adapter is updating.
        viewHolder.messageLL.setOnClickListener {
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) schoolMessagesInterface.onMessageClicked(messages[viewHolder.adapterPosition])
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: StudentAdapterViewHolder, position: Int) {
        val message = messages[position]

        holder.headerTV.text = message.dateSent
        holder.titleTV.text = message.title
        holder.senderTV.text = message.sentBy
        holder.messageTV.text = message.message

        // Given dates A, A, B, headers appear at positions 0 and 2, and position 1 sits under the
        // first A header.
        holder.headerTV.visibility = if (shouldShowHeader(position)) View.VISIBLE else View.GONE

        holder.topDividerView.visibility = if (shouldShowDivider(position)) View.VISIBLE else View.GONE
    }

    private fun shouldShowHeader(position: Int): Boolean {
        return position == 0 || (position > 0 && messages[position].dateSent != messages[position-1].dateSent)
    }

    /**
     * This is the same date-change test as shouldShowHeader, minus position 0. For dates A, A, B,
     * only position 2 gets a divider, so the top header has none above it.
     */
    private fun shouldShowDivider(position: Int): Boolean {
        return position != 0 && (position > 0 && messages[position].dateSent != messages[position-1].dateSent)
    }

    /**
     * notifyDataSetChanged rebinds every visible row. Every row must be rebound because each row's
     * header and divider depend on its neighbour.
     */
    fun replaceData(messages: List<SchoolMessage>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount() = messages.count()

    /**
     * IDs follow position rather than message identity, so a reordered list gives an existing
     * message a different ID.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, and RecyclerView pools holders by type, so a holder is
     * only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
