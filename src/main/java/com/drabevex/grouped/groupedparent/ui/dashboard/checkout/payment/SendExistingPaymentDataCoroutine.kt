/*
 * Sets encodedChallengeTriggered to true on the main thread; the outer IO context does no work of
 * its own.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentViewModel.sendExistingPaymentDataCoroutine() {
    withContext(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            encodedChallengeTriggered.value = true
        }
    }
}
