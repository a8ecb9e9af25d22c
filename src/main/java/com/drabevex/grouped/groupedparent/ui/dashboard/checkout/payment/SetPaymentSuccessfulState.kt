/*
 * Records payment success locally and signals completion on whatever thread the caller uses.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

suspend fun PaymentViewModel.setPaymentSuccessfulState() {
    dataRepository.localDataSource.showPaymentSuccessful = true
    paymentCompleteLD.value = true
}
