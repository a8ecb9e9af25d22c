/*
 * Shows an activity's payment schedule as a list of rows, each with a title, an amount, a due
 * date, a paid or overdue badge and any part-payment remainder. The consent state string controls
 * what a row offers: "Pending" hides Pay now and makes taps show a consent message, "Declined"
 * hides Pay now and ignores taps, and any other value lets taps on unpaid rows reach
 * PaymentScheduleAdapterInterface. replaceData swaps the list and the consent state together and
 * rebinds the rows. The click listener reads those fields at tap time, so it acts on the latest
 * values.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.paymentschedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP

class PaymentScheduleAdapter(
    var context: Context,
    var paymentSchedules: List<ActivityPaymentSchedule>,
    var consentState: String,
    var paymentScheduleAdapterInterface: PaymentScheduleAdapterInterface
) : RecyclerView.Adapter<PaymentScheduleAdapter.ActivityOverviewAdapterViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActivityOverviewAdapterViewHolder {
        // The listener is attached once per holder here rather than on each bind, so it looks up
        // the item by the holder's current position on every tap.
        val activityOverviewAdapterViewHolder = ActivityOverviewAdapterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_payment_schedule_item, parent, false)
        )

        activityOverviewAdapterViewHolder.scheduleItemLL.setOnClickListener {

            if (consentState == "Pending") {
                Toast.makeText(
                    context,
                    context.getString(R.string.make_payment_provide_consent_message),
                    Toast.LENGTH_LONG
                )
                    .show()
            } else {
                // adapterPosition is -1 (NO_POSITION) while a row is being removed or awaits
                // layout; the bounds check below skips such taps and also positions past a list
                // that has shrunk.
                val position = activityOverviewAdapterViewHolder.adapterPosition
                if (position >= 0 && paymentSchedules.size > position) {
                    // A paid row only shows a toast, and with consent "Declined" a tap on an
                    // unpaid row does nothing at all.
                    if (paymentSchedules[position].hasBeenPaid) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.already_fully_paid_message),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else if (consentState != "Declined") {
                        paymentScheduleAdapterInterface.onPaymentItemClicked(paymentSchedules[position])
                    }
                }
            }
        }

        return activityOverviewAdapterViewHolder
    }

    override fun onBindViewHolder(
        holder: ActivityOverviewAdapterViewHolder,
        position: Int
    ) {
        val schedule = paymentSchedules[position]

        holder.titleTV.text = schedule.title
        holder.paymentAmountTV.text = convertPenniesToGBP(schedule.amount)
        holder.dueDateTV.text = "Due " + schedule.dateDue

        val hasBeenPaid = schedule.hasBeenPaid
        val itemOverdue = itemOverdue(schedule)

        // GONE collapses the Pay now space, while the badge below uses INVISIBLE so it keeps its
        // slot when hidden.
        holder.payNowLL.visibility =
            if (hasBeenPaid || consentState == "Declined" || consentState == "Pending") View.GONE else View.VISIBLE
        holder.payStateTV.visibility =
            if (hasBeenPaid || itemOverdue) View.VISIBLE else View.INVISIBLE
        // The text falls back to overdue for any unpaid item, but the badge shows only when the
        // item really is overdue, so an unpaid item not yet due shows no badge.
        holder.payStateTV.text =
            if (hasBeenPaid) context.getString(R.string.paid_caps) else context.getString(R.string.overdue_caps)
        holder.payStateTV.background = ContextCompat.getDrawable(
            context,
            if (hasBeenPaid) R.drawable.rounded_green_2_background else R.drawable.rounded_red_2_background
        )

        // Only unpaid overdue items get red due-date text; a paid item stays dark even when its
        // due date has passed.
        holder.dueDateTV.setTextColor(
            ContextCompat.getColor(
                context,
                if (hasBeenPaid) {
                    R.color.dark_4
                } else if (itemOverdue) {
                    R.color.redText
                } else {
                    R.color.dark_4
                }
            )
        )

        // Shown only for a part payment: amount 5000 with amountPaid 2000 shows 3000 pennies
        // remaining, while amountPaid 0 or 5000 hides it.
        holder.paymentRemainingTV.visibility =
            if (schedule.amountPaid > 0 && schedule.amountPaid < schedule.amount) View.VISIBLE else View.GONE 
        holder.paymentRemainingTV.text =
            convertPenniesToGBP(schedule.amount - schedule.amountPaid) + " remaining"

        // Set on every bind, so the activated state matches the current item after replaceData.
        holder.scheduleItemLL.isActivated = hasBeenPaid
    }

    // The due timestamp is in seconds
    private fun itemOverdue(activityPaymentSchedule: ActivityPaymentSchedule): Boolean {
        // Example: a due timestamp of 1700000000 seconds becomes 1700000000000 ms for comparison
        // with the current time; the Long literal keeps the product in Long arithmetic, and exact
        // equality does not count as overdue.
        return System.currentTimeMillis() > activityPaymentSchedule.dateDueTimestamp * 1000L
    }

    /**
     * Use this rather than setting the fields directly, because notifyDataSetChanged rebinds the
     * visible rows with the new badges and Pay now visibility.
     */
    fun replaceData(paymentSchedules: List<ActivityPaymentSchedule>, consentState: String) {
        this.paymentSchedules = paymentSchedules
        this.consentState = consentState
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return paymentSchedules.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Finds each child view once when the holder is created, so binding only assigns values.
     */
    inner class ActivityOverviewAdapterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var scheduleItemLL: LinearLayout = view.findViewById(R.id.scheduleItemLL)
        var titleTV: TextView = view.findViewById(R.id.titleTV)
        var paymentAmountTV: TextView = view.findViewById(R.id.paymentAmountTV)
        var payNowLL: LinearLayout = view.findViewById(R.id.payNowLL)
        var payStateTV: TextView = view.findViewById(R.id.payStateTV)
        var dueDateTV: TextView = view.findViewById(R.id.dueDateTV)
        var paymentRemainingTV: TextView = view.findViewById(R.id.paymentRemainingTV)
    }


}
