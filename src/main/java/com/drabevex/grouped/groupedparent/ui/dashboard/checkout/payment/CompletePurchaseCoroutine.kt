/*
 * Clears the saved checkout and flags that a sync is needed. Then, on the main thread, it records
 * payment success, resets the challenge flag and signals completion.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentViewModel.completePurchaseCoroutine() {
    dataRepository.localDataSource.clearCheckout()
    dataRepository.localDataSource.updateSyncNeeded(true)
    withContext(Dispatchers.Main) {
        dataRepository.localDataSource.showPaymentSuccessful = true
        encodedChallengeTriggered.value = null
        paymentCompleteLD.value = true
    }
}
