package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.tickets

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout
import com.drabevex.grouped.groupedparent.templates.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.min

class BuyTicketsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository)  {
    //--- succinct data
    var activity = MutableLiveData<Activity?>(null)
    var selectedEvent : ActivityEvent? = null
    var selectedTicketAmount = 0
    var studentRemoteId = ""
    //--- extensive data for calculations
    var allActivities = listOf<Activity>()
    var events = listOf<ActivityEvent>()
    //--- used as outcome
    var totalCost = MutableLiveData<Int?>(null)

    //--- load activity (and event) details from db
    fun loadActivityData(localId: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // If no row has this local id, nothing is loaded and activity stays null.
                dataRepository.localDataSource.getActivityWithLocalId(localId)?.let {foundActivity ->
                    events = dataRepository.localDataSource.getActivityEvents(foundActivity.id)
                    allActivities = dataRepository.localDataSource.activities
                    // The value is posted last, on Main, so observers run only after events and
                    // allActivities have been filled.
                    withContext(Dispatchers.Main) {activity.value = foundActivity}
                }
            }
        }
    }

    //--- adds the details of new ticket purchase to the checkout
    fun addTicketsToCheckout() : Boolean {
        Log.d("appdbg", "addTicketsToCheckout")
        // Returns false, with nothing written, unless an activity, a selected event and a total
        // cost are all set.
        activity.value?.let {foundActivity ->
            selectedEvent?.let {foundEvent ->
                totalCost.value?.let {foundCost ->
                    dataRepository.localDataSource.insertActivityPayment(ActivityPaymentCheckout(id = 0, amount = foundCost, remoteActivityID = foundActivity.remoteActivityID ?: "",
                        remoteStudentInformationID = foundActivity.remoteStudentActivityID, activityID = foundActivity.id, eventID = foundEvent.id,
                        remoteStudentID = studentRemoteId))
                    // Adds the newly selected tickets to this event's own earlier checkout
                    // count.
                    foundEvent.ticketsInCheckout = selectedTicketAmount + foundEvent.ticketsInCheckout
                    dataRepository.localDataSource.updateEvent(foundEvent)
                    return true
                }
            }
        }
        return false
    }

    //--- counts the tickets already purchased for this activity by the other students (siblings)
    private fun countTicketsPurchasedBySiblings(studentId: Long, remoteActivityId: String?) : Int {
        var alreadyPurchased = 0
        for (activityDetails in allActivities) {
            // Uses == on nullable ids, so two null remote activity ids count as a match.
            if (activityDetails.remoteActivityID == remoteActivityId && activityDetails.studentID != studentId)
                alreadyPurchased += activityDetails.countTicketsAlreadyPurchasedForStudent
        }
        return alreadyPurchased
    }

    //--- calculates how many tickets are still available for purchase
    fun calculateAvailableTickets() : Int? {
        Log.d("appdbg", "calculateAvailableTickets")
        activity.value?.let {foundActivity ->
            selectedEvent?.let {foundEvent ->
                //--- available left in the event (max tickets for event minus already purchased minus being purchased in current checkout process)
                val availForTheEvent = foundEvent.maxTicketsPerEvent - foundEvent.ticketsSoldSoFar - foundEvent.ticketsInCheckout
                //--- available left for the family (max tickets per family limit minus already purchased by current student minus already purchased by siblings)
                val availForFamily = foundActivity.maxTicketsPerFamily - foundActivity.countTicketsAlreadyPurchasedForStudent - (if (foundActivity.includeSiblingsForMaxTickets) foundEvent.ticketsAlreadyPurchasedForSiblings else 0)
                // Clamps at zero so an oversold event never yields a negative count. Example:
                // event max 10, sold 6, in checkout 3 gives 1; family max 4, student 2, siblings 1
                // gives 1; result 1.
                return Integer.max(min(availForTheEvent, availForFamily), 0)
            }
        }
        return null
    }

    //--- selectable ticket amounts, from 1 up to the available count (1 when unknown)
    fun getSelectableTicketsArray() : Array<String> {
        val tickets = ArrayList<String>()
        // Null means no activity or event is selected, so the list falls back to "1". When 0
        // tickets remain, 1..0 is empty and so is the array.
        val calculatedAvailableTickets = calculateAvailableTickets() ?: 1
        for (i in 1..calculatedAvailableTickets)
            tickets.add("$i")
        return Array(tickets.size) {tickets[it]}
    }

    //--- update the total sum value
    fun updateTotalCost() {
        // Gives 0 while no activity is loaded. Example: 3 tickets at 500 each gives 1500.
        totalCost.value = selectedTicketAmount * (activity.value?.costPerTicket ?: 0)
    }
}
