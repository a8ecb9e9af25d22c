/*
 * Holds the state for paying toward one activity payment schedule. loadScheduleData reads the
 * schedule, its activity, the completed payments and this student's checkout items from the local
 * data source on the IO dispatcher, then publishes the schedule on the main thread. The entered
 * amount is kept in pennies and formatted back for display. getMaximumPayable bounds it by the
 * cost left after payments and checkout items. remoteStudentId should be set before loading,
 * because the checkout query uses it.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.makeschedulepayment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.convertFormattedCurrencyToPennies
import com.drabevex.grouped.groupedparent.utilities.convertPenniesToGBP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import kotlin.math.max

class MakeSchedulePaymentViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {
    var activity: Activity? = null
    /**
     * Stays null until a schedule is found; observers can rely on activity and both payment lists
     * having been assigned by then.
     */
    var paymentSchedule: MutableLiveData<ActivityPaymentSchedule> = MutableLiveData(null)
    var enteredAmount: Int = 0
    var remoteStudentId: String = ""
    var completedPayments: List<ActivityPaymentCompleted> = ArrayList()
    var checkoutPayments: List<ActivityPaymentCheckout> = ArrayList()

    fun loadScheduleData(scheduleLocalId: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val fetchedSchedule: ActivityPaymentSchedule? =
                    dataRepository.localDataSource.getActivityScheduleWithLocalId(scheduleLocalId)
                // When no schedule matches the id, nothing is published and the other fields keep
                // their previous values.
                if (fetchedSchedule != null) {
                    this@MakeSchedulePaymentViewModel.activity =
                        dataRepository.localDataSource.getActivityWithLocalId(fetchedSchedule.activityID)
                    completedPayments =
                        dataRepository.localDataSource.getCompletedPayments(fetchedSchedule.activityID)
                    checkoutPayments =
                        dataRepository.localDataSource.getCheckoutPaymentsForStudentAndActivity(
                            fetchedSchedule.activityID, remoteStudentId
                        )
                    // LiveData.value must be set on the main thread, and setting it last keeps
                    // observers from seeing half-loaded state.
                    withContext(Dispatchers.Main) {
                        paymentSchedule.value = fetchedSchedule
                    }
                }
            }
        }
    }

    fun processInputAmount(inputText: String) {
        this.enteredAmount = convertFormattedCurrencyToPennies(inputText)
    }

    fun getTotalPayCostString(): String {
        return convertPenniesToGBP(enteredAmount)
    }

    fun addCheckoutItem() {
        // Does nothing before a load has set activity; the new row is not added to
        // checkoutPayments until loadScheduleData runs again.
        val currentActivity = this.activity ?: return
        dataRepository.localDataSource.insertActivityPayment(
            ActivityPaymentCheckout(
                0,
                enteredAmount,
                currentActivity.remoteActivityID ?: "",
                currentActivity.remoteStudentActivityID,
                remoteStudentId,
                currentActivity.id,
                0
            )
        )
    }

    /**
     * Total in pennies of the checkout items fetched at load time; 0 for an empty list.
     */
    fun getCheckoutAmount(): Int {
        var amount = 0
        for (item in checkoutPayments) {
            amount += item.amount
        }
        return amount
    }

    // Outstanding cost of the activity, less anything already in the checkout
    fun getMaximumPayable(): Int {
        // Returns 0 while activity is unloaded or either value is null.
        val currentActivityTotalCost = activity?.costPerStudent ?: return 0
        val currentActivityTotalPaid = activity?.totalPaid ?: return 0
        val activityDifference = currentActivityTotalCost - currentActivityTotalPaid
        if (activityDifference > 0) {
            // For example, cost 5000, paid 2000 and checkout 1000 give 2000; with checkout 4000,
            // max clamps -1000 to 0.
            return max(0, activityDifference - getCheckoutAmount())
        }
        return 0
    }
}
