/*
 * Fills in the navigation drawer with the parent's name and initials, the app version label, and
 * six menu rows, each given a selector icon, a title and a selection state. populateDrawerLayout
 * finds every row inside the supplied layout and hands it to populateDrawerItem, which does the
 * per-row work. Only the checkout row receives a badge count. No state is kept between calls, so
 * it can be called again whenever the destination or the count changes, and each call simply
 * overwrites what was shown.
 */
package com.drabevex.grouped.groupedparent.ui.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.utilities.getInitialsForName

/**
 * Does nothing when baseLL is null. destinationID is compared with each screen id, so at most one
 * row ends up selected, and none is selected when the destination is not one of these six screens.
 */
fun populateDrawerLayout(context: Context, baseLL: LinearLayout?, destinationID: Int, parent: Parent, checkoutItemsCount: Int, versionName: String) {

    if (baseLL != null) {
        val fullNameTV = baseLL.findViewById<TextView>(R.id.fullNameTV)

        val initialsTV = baseLL.findViewById<TextView>(R.id.initialsTV)

        val appVersionTV = baseLL.findViewById<TextView>(R.id.appVersionTV)
        val studentDetailsLL = baseLL.findViewById<LinearLayout>(R.id.studentOverviewLayout)
        val activitiesLL = baseLL.findViewById<LinearLayout>(R.id.activitiesLayout)
        val myMessagesLL = baseLL.findViewById<LinearLayout>(R.id.messagesLayout)
        val myCreditLL = baseLL.findViewById<LinearLayout>(R.id.myCreditLayout)
        val checkoutLL = baseLL.findViewById<LinearLayout>(R.id.checkoutLayout)
        val myAccountLL = baseLL.findViewById<LinearLayout>(R.id.accountSettingsLayout)
        val technicalSupportLL = baseLL.findViewById<LinearLayout>(R.id.technicalSupportLL)

        // A null name shows the fallback text, while the raw, possibly null name still goes to
        // getInitialsForName.
        fullNameTV.text = parent.fullName ?: "Unknown User"
        appVersionTV.text = context.getString(R.string.version_name, versionName)
        initialsTV.text = getInitialsForName(parent.fullName)

        populateDrawerItem(context, studentDetailsLL, R.drawable.selector_nav_drawer_student_details, R.string.students, null, isSelected = destinationID == R.id.studentOverviewScreen)
        populateDrawerItem(context, activitiesLL, R.drawable.selector_nav_drawer_activities, R.string.activities, null, isSelected = destinationID == R.id.activitiesScreen)
        populateDrawerItem(context, myMessagesLL, R.drawable.selector_nav_drawer_messages, R.string.messages, null, isSelected = destinationID == R.id.messagesScreen)
        populateDrawerItem(context, myCreditLL, R.drawable.selector_nav_drawer_my_credit, R.string.my_credit, null, isSelected = destinationID == R.id.myCreditScreen)
        populateDrawerItem(context, checkoutLL, R.drawable.selector_nav_drawer_checkout, R.string.checkout, checkoutItemsCount, isSelected = destinationID == R.id.checkoutScreen)
        populateDrawerItem(context, myAccountLL, R.drawable.selector_nav_drawer_account_settings, R.string.settings, null, isSelected = destinationID == R.id.settingsScreen)

        // The support row only shows a toast and does not navigate anywhere.
        technicalSupportLL.setOnClickListener {
            Toast.makeText(context, "In-app technical support coming soon!", Toast.LENGTH_LONG).show()
        }


    }

}

private fun populateDrawerItem(context: Context,
                               itemLL: LinearLayout,
                               selectorRes: Int,
                               titleRes: Int,
                               count: Int?,
                               isSelected: Boolean) {

    // Activating a LinearLayout also dispatches the activated state to its child views, so
    // state-aware drawables inside the row can follow the selection.
    itemLL.isActivated = isSelected
    itemLL.findViewById<ImageView>(R.id.iconIV).setImageDrawable(ContextCompat.getDrawable(context, selectorRes))
    itemLL.findViewById<TextView>(R.id.titleTV).text = context.getString(titleRes)
    val notificationTV = itemLL.findViewById<TextView>(R.id.notificationTV)

    // The badge is shown only for a positive count: null or 0 hides it, and 3 shows it.
    notificationTV.visibility = if (count != null && count > 0) View.VISIBLE else View.GONE
    // A null count sets empty text, 3 sets "3", and a zero count still sets "0" but stays hidden
    // by the line above.
    notificationTV.text = "${count ?: ""}"
}
