/*
 * Callback the activity overview list uses to hand back a tapped row's item.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.activityoverview

import com.drabevex.grouped.groupedparent.data.model.ActivityOverview

interface ActivityOverviewsAdapterInterface {
    fun onActivityClicked(activityOverview: ActivityOverview?)
}
