/*
 * Switches to the IO dispatcher and runs encodedChallengeMainStep, which then hops back to Main.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.encodedChallengeIoStep() = withContext(Dispatchers.IO) {
    encodedChallengeMainStep()
}
