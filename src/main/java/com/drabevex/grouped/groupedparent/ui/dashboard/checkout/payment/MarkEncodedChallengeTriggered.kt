/*
 * Sets the encoded-challenge flag to true; encodedChallengeMainStep calls it on Main.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout.payment

internal fun PaymentViewModel.markEncodedChallengeTriggered() {
    encodedChallengeTriggered.value = true
}
