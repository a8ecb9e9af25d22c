/*
 * Binds activity overviews to RecyclerView rows showing title, date text, student name and an
 * icon, and passes tapped items to the callback given at construction. Each holder gets one click
 * listener when it is created, and that listener finds the item from the holder's position at tap
 * time. replaceData swaps the whole list and triggers a full rebind.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.activityoverview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.ActivityOverview

class ActivityOverviewsAdapter(
    var context: Context,
    var activityOverviews: List<ActivityOverview>,
    var activityOverviewsAdapterInterface: ActivityOverviewsAdapterInterface
) : RecyclerView.Adapter<ActivityOverviewsAdapter.ActivityOverviewAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityOverviewAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_activity_overview_item, parent, false)
        val viewHolder = ActivityOverviewAdapterViewHolder(view)


        // The position is read at tap time, not captured at bind time. The bounds check skips
        // NO_POSITION (-1) and any index past a list that replaceData shortened before the row was
        // rebound.
        viewHolder.activityLL.setOnClickListener {
            val adapterPosition = viewHolder.adapterPosition
            if (adapterPosition >= 0 && activityOverviews.size > adapterPosition) {
                activityOverviewsAdapterInterface.onActivityClicked(activityOverviews[adapterPosition])
            }
        }


        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ActivityOverviewAdapterViewHolder, position: Int) {
        val activityOverview = activityOverviews[position]
        viewHolder.activityNameTV.text = activityOverview.title
        // Ticketed events with more than one date show a fixed label. For example, countEventDates
        // 3 gives "Multiple dates", while a ticketed event with 1 date, or any non-ticketed
        // activity, shows startDateString.
        viewHolder.activityDateTV.text = if (activityOverview.isTicketedEvent && activityOverview.countEventDates > 1) "Multiple dates" else activityOverview.startDateString
        viewHolder.studentNameTV.text = activityOverview.student.fullName
        viewHolder.activityIconIV.setImageDrawable(ContextCompat.getDrawable(context,
            if (activityOverview.isTicketedEvent) R.drawable.tickets_icon
            else R.drawable.icn_activity_details))

        // Only the last row shows its bottom padding view: with 4 items, position 3 is VISIBLE and
        // positions 0 to 2 are GONE.
        viewHolder.bottomPaddingView.visibility = if (position == activityOverviews.size - 1) View.VISIBLE else View.GONE
    }

    fun replaceData(activities: List<ActivityOverview>) {
        this.activityOverviews = activities
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return activityOverviews.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position is its own view type, so a recycled holder is reused only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ActivityOverviewAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var activityLL: LinearLayout = view.findViewById(R.id.activityLL)
        var activityDateTV: TextView = view.findViewById(R.id.activityDateTV)
        var activityNameTV: TextView = view.findViewById(R.id.activityNameTV)
        var studentNameTV: TextView = view.findViewById(R.id.studentNameTV)
        var activityIconIV: ImageView = view.findViewById(R.id.activityIconIV)
        var bottomPaddingView: View = view.findViewById(R.id.bottomPaddingView)

    }
}
