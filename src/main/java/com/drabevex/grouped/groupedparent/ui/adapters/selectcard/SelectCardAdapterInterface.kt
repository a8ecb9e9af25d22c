/*
 * Callbacks the card adapter uses to report a tapped card row or its edit-details link.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.selectcard

import com.drabevex.grouped.groupedparent.data.remote.responses.CreditCardDetails

interface SelectCardAdapterInterface {
    fun onCardSelected(cardDetails: CreditCardDetails)
    fun onEditDetailsClicked(cardDetails: CreditCardDetails)
}
