/*
 * Does the same local cleanup as the existing-payment path, but finishes through
 * showNewPaymentComplete.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.newPaymentSyncStep() {
    dataRepository.localDataSource.clearCheckout()
    dataRepository.localDataSource.updateSyncNeeded(true)
    // Switches to Main because showNewPaymentComplete assigns paymentCompleteLD.value directly.
    withContext(Dispatchers.Main) { showNewPaymentComplete() }
}
