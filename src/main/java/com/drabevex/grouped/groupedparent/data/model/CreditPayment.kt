/*
 * Mutable pairing of an id with a credit amount held as Double.
 */
package com.drabevex.grouped.groupedparent.data.model

class CreditPayment(
    var id: Long,
    var creditToAdd: Double
)
