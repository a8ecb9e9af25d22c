/*
 * Runs newPaymentSyncStep on the IO dispatcher, so its local data source calls stay off Main.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaymentViewModel.newPaymentIoStep() = withContext(Dispatchers.IO) {
    newPaymentSyncStep()
}
