/*
 * Clears the stored checkout and flags that a sync is needed, then marks the payment successful.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.existingPaymentSyncStep() {
    dataRepository.localDataSource.clearCheckout()
    dataRepository.localDataSource.updateSyncNeeded(true)
    // UI state is set on Main only after both local updates have returned.
    withContext(Dispatchers.Main) { setPaymentSuccessfulState() }
}
