/*
 * Callbacks that the checkout row builders use to report an item removal or a change to a meal's
 * outstanding flag.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout

import com.drabevex.grouped.groupedparent.data.remote.models.ActivityPaymentObject
import com.drabevex.grouped.groupedparent.data.remote.models.MealPaymentObject

interface CheckoutItemInterface {
    fun onActivityItemRemoved(activityPaymentObject: ActivityPaymentObject)
    fun onMealItemRemoved(mealPaymentObject: MealPaymentObject)
    fun updateOutstanding(mealPaymentObject: MealPaymentObject)
    fun onOutstandingMealItemRemoved(mealPaymentObject: MealPaymentObject)
}
