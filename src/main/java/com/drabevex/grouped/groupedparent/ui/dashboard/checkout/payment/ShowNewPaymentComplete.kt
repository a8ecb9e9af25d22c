/*
 * Sets the data source's success flag first, then signals completion through paymentCompleteLD.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

internal fun PaymentViewModel.showNewPaymentComplete() {
    dataRepository.localDataSource.showPaymentSuccessful = true
    paymentCompleteLD.value = true
}
