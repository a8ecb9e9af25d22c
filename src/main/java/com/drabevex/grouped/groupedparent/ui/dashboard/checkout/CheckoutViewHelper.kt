/*
 * Builds one checkout row per payment item from checkout_item_layout, fills it from an
 * ActivityPaymentObject or MealPaymentObject, and appends it to the given LinearLayout. Both
 * builders hide the row's divider on the last item. A tap on the card leads through a
 * GroupEDDialog whose positive button reports back via CheckoutItemInterface. The meal builder
 * sets isInOutstanding on the caller's own MealPaymentObject before calling updateOutstanding.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.remote.models.ActivityPaymentObject
import com.drabevex.grouped.groupedparent.data.remote.models.MealPaymentObject
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP

/**
 * Rows are appended in call order, so isFinalItem should be true only for the last call. Otherwise
 * a divider shows under the final row or is missing between rows.
 */
fun constructActivityCheckoutItem(
    layout: LinearLayout,
    inflater: LayoutInflater,
    context: Context,
    activityPaymentObject: ActivityPaymentObject,
    checkoutItemInterface: CheckoutItemInterface,
    isFinalItem: Boolean
) {
    // Inflated without a parent, so layout attributes on the root are ignored and the
    // LinearLayout's default parameters apply when it is added.
    val view = inflater.inflate(
        R.layout.checkout_item_layout,
        null)

    /**
     * Find our views for manipulation
     */
    val cardLL = view.findViewById<LinearLayout>(R.id.cardLL)
    val activityNameTV = view.findViewById<TextView>(R.id.activityNameTV)
    val costTV = view.findViewById<TextView>(R.id.costTV)
    val dateTV = view.findViewById<TextView>(R.id.dateTV)
    val ticketDetailsTV = view.findViewById<TextView>(R.id.ticketDetailsTV)
    val childTV = view.findViewById<TextView>(R.id.childTV)
    val schoolNameTV = view.findViewById<TextView>(R.id.schoolNameTV)

    view.findViewById<View>(R.id.dividerView).visibility = if (isFinalItem) {
        View.GONE
    } else {
        View.VISIBLE
    }

    /**
     * Update added element with our data
     */

    dateTV.visibility = if(activityPaymentObject.isTicketBased) View.VISIBLE else View.GONE
    // Date and ticket details appear only for ticket-based activities; other activities show just
    // the name, cost, child and school.
    ticketDetailsTV.visibility = if(activityPaymentObject.isTicketBased) View.VISIBLE else View.GONE
    activityNameTV.text = activityPaymentObject.activityName
    dateTV.text = activityPaymentObject.eventDate
    costTV.text = convertPenniesToGBP(activityPaymentObject.amount)

    // The ticket count picks the plural form and is also passed as the first format argument. The
    // per-ticket price, formatted by convertPenniesToGBP, is passed as the second.
    ticketDetailsTV.text = context.resources.getQuantityString(R.plurals.ticketsInCheckout,
        activityPaymentObject.calculateQuantityOfTickets(),
        activityPaymentObject.calculateQuantityOfTickets(),
        convertPenniesToGBP(activityPaymentObject.costPerTicket)
    )

    childTV.text = activityPaymentObject.studentName
    schoolNameTV.text = activityPaymentObject.schoolName

    /**
     * Add view to layout and attach click listener
     */

    cardLL.setOnClickListener {
        // Removal is reported only from positiveBtnClick. This code never takes the row view out
        // of the layout itself.
        GroupEDDialog(
            context = context,
            titleTextId = R.string.remove_item,
            descriptionTextId = R.string.remove_item_description,
            positiveBtnTextId = R.string.remove,
            negativeBtnTextId = R.string.cancel,
            positiveBtnClick = {
                checkoutItemInterface.onActivityItemRemoved(activityPaymentObject)
            }
        ).show()
    }
    layout.addView(view)
}

fun constructMealCheckoutItem(
    layout: LinearLayout,
    inflater: LayoutInflater,
    context: Context,
    mealPaymentObject: MealPaymentObject,
    checkoutItemInterface: CheckoutItemInterface,
    isFinalItem: Boolean
) {
    val view = inflater.inflate(
        R.layout.checkout_item_layout,
        null)

    /**
     * Find our views for manipulation
     */
    val cardLL = view.findViewById<LinearLayout>(R.id.cardLL)
    val activityNameTV = view.findViewById<TextView>(R.id.activityNameTV)
    val costTV = view.findViewById<TextView>(R.id.costTV)
    val dateTV = view.findViewById<TextView>(R.id.dateTV)
    val ticketDetailsTV = view.findViewById<TextView>(R.id.ticketDetailsTV)
    val childTV = view.findViewById<TextView>(R.id.childTV)
    val schoolNameTV = view.findViewById<TextView>(R.id.schoolNameTV)

    view.findViewById<View>(R.id.dividerView).visibility = if (isFinalItem) {
        View.GONE
    } else {
        View.VISIBLE
    }

    /**
     * Update added element with our data
     */

    dateTV.visibility = View.GONE
    ticketDetailsTV.visibility = View.GONE

    // The meal date string fills the name slot, and the date and ticket lines stay hidden.
    activityNameTV.text = mealPaymentObject.mealDateString
    costTV.text = convertPenniesToGBP(mealPaymentObject.amount)

    childTV.text = mealPaymentObject.studentName
    schoolNameTV.text = mealPaymentObject.schoolName

    /**
     * Add view to layout and attach click listener
     */

    cardLL.setOnClickListener {
        // There are three cases. A meal already in outstanding is moved back out at once with no
        // dialog. An arrear payment is never passed to onMealItemRemoved and can only be moved
        // into outstanding after confirming. Any other meal gets the normal remove dialog.
        if (mealPaymentObject.isInOutstanding) {
            // The flag is changed before the callback, so updateOutstanding sees the new state.
            mealPaymentObject.isInOutstanding = false
            checkoutItemInterface.updateOutstanding(mealPaymentObject)
        } else if (mealPaymentObject.isAnArrearPayment) {
            GroupEDDialog(
                context = context,
                titleTextId = R.string.meal_arrears,
                descriptionTextId = R.string.cannot_be_removed_fully,
                positiveBtnTextId = R.string.confirm,
                negativeBtnTextId = R.string.cancel,
                positiveBtnClick = {
                    mealPaymentObject.isInOutstanding = true
                    checkoutItemInterface.updateOutstanding(mealPaymentObject)
                }
            ).show()
        } else {
            GroupEDDialog(
                context = context,
                titleTextId = R.string.remove_item,
                descriptionTextId = R.string.remove_item_description,
                positiveBtnTextId = R.string.remove,
                negativeBtnTextId = R.string.cancel,
                positiveBtnClick = {
                    checkoutItemInterface.onMealItemRemoved(mealPaymentObject)
                }
            ).show()
        }
    }
    // Each call appends a new row, so building the same meal twice shows it twice.
    layout.addView(view)
}
