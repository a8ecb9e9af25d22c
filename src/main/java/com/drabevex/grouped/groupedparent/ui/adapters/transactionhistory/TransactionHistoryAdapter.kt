/*
 * Shows payment records in a RecyclerView under month headings and passes taps on a row to the
 * listener. onCreateViewHolder inflates a row and attaches a click handler that looks up the
 * tapped record by the holder's current position. onBindViewHolder fills in the amount, count and
 * date, and decides whether to show the month header by comparing each record with the one before
 * it. Only neighbouring records are compared, so a month gets a single header only if its payments
 * sit next to each other in the list. replaceData swaps the whole list and redraws every row.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.transactionhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.PaymentRecord
import com.drabevex.grouped.groupedparent.utilities.convertSecondsToMonthAndYear
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP

class TransactionHistoryAdapter(
    var context: Context,
    var payments: List<PaymentRecord>,
    var adapterInterface: TransactionHistoryAdapterInterface
) :
    RecyclerView.Adapter<TransactionHistoryAdapter.TransactionHistoryAdapterViewHolder>() {


    inner class TransactionHistoryAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var contentRL: RelativeLayout = view.findViewById(R.id.contentRL)
        var transactionAmountTV: TextView = view.findViewById(R.id.transactionAmountTV)
        var transactionCountTV: TextView = view.findViewById(R.id.transactionCountTV)
        var transactionDateTV: TextView = view.findViewById(R.id.transactionDateTV)
        var monthHeaderTV: TextView = view.findViewById(R.id.monthHeaderTV)
        var topPaddingView: FrameLayout = view.findViewById(R.id.topPaddingView)

    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position; onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHistoryAdapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_payment_history, parent, false)

        val viewHolder = TransactionHistoryAdapterViewHolder(view)

        viewHolder.contentRL.setOnClickListener {
            // The position is read when the click happens, not when the row is bound. This way it
            // matches the current list. It is NO_POSITION while the holder is being removed or the
            // data is changing, and such clicks are dropped.
            val position = viewHolder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapterInterface.onItemSelected(payments[position])
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: TransactionHistoryAdapterViewHolder, position: Int) {
        val item = payments[position]

        // The month text is worked out for both this record and the previous one. Whether a header
        // shows depends only on whether the two strings are equal. For example, position 0 always
        // shows a header, while position 3 in the same month as position 2 hides it.
        val paymentMonthHeading = convertSecondsToMonthAndYear(context, item.dateAuthorisedTimestamp)

        // Show the month header only on the first payment of each month
        val firstRecordOfMonth = position <= 0 ||
                paymentMonthHeading != convertSecondsToMonthAndYear(context, payments[position - 1].dateAuthorisedTimestamp)

        // Both branches set the header text and padding visibility, so a rebound holder never
        // keeps the values from an earlier bind.
        holder.monthHeaderTV.text = if (firstRecordOfMonth) paymentMonthHeading else ""
        holder.topPaddingView.visibility = if (firstRecordOfMonth) View.VISIBLE else View.GONE

        holder.transactionCountTV.text = context.getString(R.string.bracketed_number, item.itemCount)
        holder.transactionDateTV.text = item.dateAuthorised
        // The amount is stored in pennies and turned into GBP text here.
        holder.transactionAmountTV.text = convertPenniesToGBP(item.amount)

    }

    /**
     * The list is stored as given and every row is invalidated, with no per-item change
     * notifications.
     */
    fun replaceData(payments: List<PaymentRecord>) {
        this.payments = payments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
