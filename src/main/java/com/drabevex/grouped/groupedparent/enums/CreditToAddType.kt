/*
 * Two-value enum separating cash-amount credit from meal credit; no behaviour.
 */
package com.drabevex.grouped.groupedparent.enums

enum class CreditToAddType {
    CASH_AMOUNT, MEALS
}
