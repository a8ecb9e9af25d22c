/*
 * Sets the encoded-challenge flag on the Main dispatcher, whatever thread the caller is on.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.encodedChallengeMainStep() {
    withContext(Dispatchers.Main) { markEncodedChallengeTriggered() }
}
