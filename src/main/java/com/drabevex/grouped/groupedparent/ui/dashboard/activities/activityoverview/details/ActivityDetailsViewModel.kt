/*
 * Loads one activity, and for ticket-based activities its individual events, from the repository's
 * local data source on the IO dispatcher, then publishes them to LiveData on the main thread. Call
 * loadActivityData first: the three getters read the current activity value and return null or
 * View.GONE until it is set.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.details

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityDetailsViewModel(
        dataRepository: DataRepository
) : BaseViewModel(dataRepository)
{
    /**
     * Stays null if no activity is found for the given local id.
     */
    var activity:MutableLiveData<Activity?> = MutableLiveData(null)
    /**
     * Set only for ticket-based activities that have at least one event; otherwise it keeps its
     * earlier value.
     */
    var activityEvents:MutableLiveData<List<ActivityEvent>?> = MutableLiveData(null)

    fun loadActivityData(localId:Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Starts empty so that the main-thread check can call isNotEmpty for activities
                // that are not ticket-based.
                var individualEvents:List<ActivityEvent> = ArrayList()
                dataRepository.localDataSource.getActivityWithLocalId(localId)?.let {
                    if (it.isTicketBasedEvent) {
                        individualEvents = dataRepository.localDataSource.getIndividualEventsForActivity(localId)
                    }

                    // LiveData.value must be assigned on the main thread, so the results are
                    // switched back before they are assigned.
                    withContext(Dispatchers.Main) {
                        activity.value = it

                        if (it.isTicketBasedEvent && individualEvents.isNotEmpty()) {
                            activityEvents.value = individualEvents
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a string resource only for activities that are not ticket-based and whose
     * consentState is exactly "Consented" or "Declined". Any other case returns null.
     */
    fun getActivityConsentText():Int?
    {
        var activityStatusId:Int? = null
        activity.value?.let {
            if (!it.isTicketBasedEvent) {
                when (it.consentState) {
                    "Consented" -> {
                        activityStatusId = R.string.consented_caps
                    }
                    "Declined" -> {
                        activityStatusId = R.string.declined_caps
                    }
                }
            }
        }
        return activityStatusId
    }

    /**
     * Uses the same cases as getActivityConsentText but returns a drawable resource.
     */
    fun getActivityConsentBackground():Int?
    {
        var activityBackgroundId:Int? = null
        activity.value?.let {
            if (!it.isTicketBasedEvent) {
                when (it.consentState) {
                    "Consented" -> {
                        activityBackgroundId = R.drawable.rounded_extra_gradient_button
                    }
                    "Declined" -> {
                        activityBackgroundId = R.drawable.rounded_extra_red_button
                    }
                }
            }
        }
        return activityBackgroundId
    }

    fun getConsentInformationVisibility():Int
    {
        var isConsentInfoVisible = View.GONE
        activity.value?.let {
            // Unlike the two getters above, this applies only to ticket-based activities. It
            // returns VISIBLE when consentState is "Declined" and GONE otherwise.
            if (it.isTicketBasedEvent) {
                when (it.consentState) {
                    "Declined" -> {
                        isConsentInfoVisible = View.VISIBLE
                    }
                }
            }
        }

        return isConsentInfoVisible
    }
}
