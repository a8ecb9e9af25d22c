/*
 * Callback through which PaymentScheduleAdapter passes on a tapped schedule item for payment.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.paymentschedule

import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule

interface PaymentScheduleAdapterInterface {
    fun onPaymentItemClicked(activityPaymentSchedule: ActivityPaymentSchedule)
}
