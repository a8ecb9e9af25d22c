/*
 * Mutable record of one payment's response strings, keyed by id, with a separate apiSynced
 * boolean.
 */
package com.drabevex.grouped.groupedparent.data.model

class BarclaysPayment(
    var id: Long,
    var apiSynced: Boolean,
    var authResult: String,
    var merchantReference: String,
    var merchantSignature: String,
    var paymentMethod: String,
    var pspReference: String,
    var shopperLocale: String,
    var skinCode: String
)
