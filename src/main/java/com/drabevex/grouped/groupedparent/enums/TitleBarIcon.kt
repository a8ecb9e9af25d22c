/*
 * Eight constants naming icons a title bar can show; no behaviour.
 */
package com.drabevex.grouped.groupedparent.enums

enum class TitleBarIcon {
    BACK_ARROW, CLOSE_CROSS, SHOPPING_CART, HAMBURGER, SEND_MESSAGE, TRANSACTION_HISTORY, CALENDAR, BACK_CHEVRON
}
