/*
 * Lists the individual items of a payment in a RecyclerView, showing item name, amount, student
 * and school, with no click handling. onCreateViewHolder inflates one layout for every row, and
 * onBindViewHolder fills it from the list held in payments. replaceData swaps that list and
 * redraws all rows.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.transactionhistory.transactiondetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.PaymentHistoryDetails
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP

class TransactionDetailsAdapter(
    var context: Context,
    var payments: List<PaymentHistoryDetails>
) :
    RecyclerView.Adapter<TransactionDetailsAdapter.TransactionHistoryAdapterViewHolder>() {

    inner class TransactionHistoryAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var itemNameTV: TextView = view.findViewById(R.id.itemNameTV)
        var itemAmountTV: TextView = view.findViewById(R.id.itemAmountTV)
        var studentNameTV: TextView = view.findViewById(R.id.studentNameTV)
        var schoolNameTV: TextView = view.findViewById(R.id.schoolNameTV)

    }

    /**
     * Each position becomes its own view type, so a holder is only recycled for the same position.
     * The viewType argument is not used when inflating.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionHistoryAdapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_transaction_history_detail, parent, false)

        return TransactionHistoryAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: TransactionHistoryAdapterViewHolder, position: Int) {
        val item = payments[position]

        holder.itemNameTV.text = item.itemName
        // The amount is held in pennies and shown as GBP text.
        holder.itemAmountTV.text = convertPenniesToGBP(item.amount)
        holder.studentNameTV.text = item.studentName
        holder.schoolNameTV.text = item.schoolName

    }

    /**
     * The new list replaces the old one as given, and every row is invalidated at once.
     */
    fun replaceData(payments: List<PaymentHistoryDetails>) {
        this.payments = payments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    /**
     * The ID is just the position, so it moves with the row when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
