/*
 * Shows completed payments in a RecyclerView, one row per payment with method name and amount,
 * grouped under date headers. The list is passed at construction and replaced whole by
 * replaceData, which rebinds every row. onBindViewHolder sets header visibility by comparing each
 * payment's dateCreated with the one before it. Payments that share a date must therefore be
 * adjacent in the list to show as one group.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.completedpayments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP

class PaymentsProcessingAdapter(private var payments: List<ActivityPaymentCompleted>) : RecyclerView.Adapter<PaymentsProcessingAdapter.PaymentsCompletedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentsCompletedViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.payment_completed_list_item, parent, false)
        return PaymentsCompletedViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: PaymentsCompletedViewHolder, position: Int) {
        val payment = payments[position]

        // Top padding appears only above the first row. The header rule below hides a header only
        // when position is above 0 and dateCreated equals the previous item's: dates A, A, B show
        // headers at positions 0 and 2.
        viewHolder.topPaddingView.visibility = if (position == 0) View.VISIBLE else View.GONE
        // The month header is shown only for the first item of each date group
        viewHolder.monthHeaderTV.visibility = if (position != 0 && (position <= 0 || payment.dateCreated == payments[position - 1].dateCreated)) View.GONE else View.VISIBLE
        viewHolder.paymentMethodTV.text = payment.paymentMethodName
        // amount is held in pennies and turned into the display string by convertPenniesToGBP.
        viewHolder.transactionAmountTV.text = convertPenniesToGBP(payment.amount)
        viewHolder.monthHeaderTV.text = payment.dateCreated
    }

    fun replaceData(payments: List<ActivityPaymentCompleted>) {
        this.payments = payments
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class PaymentsCompletedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var topPaddingView: FrameLayout = view.findViewById(R.id.topPaddingView)
        var monthHeaderTV: TextView = view.findViewById(R.id.monthHeaderTV)
        var paymentMethodTV: TextView = view.findViewById(R.id.paymentMethodTV)
        var transactionAmountTV: TextView = view.findViewById(R.id.transactionAmountTV)
    }

}
