/*
 * Loads an activity, its payment schedule and the student's checkout payments from the local data
 * source on the IO dispatcher, then publishes the activity and schedule through LiveData on the
 * main thread. activityId and remoteStudentId must be set before loadScheduleData runs. The
 * consent query and checkout insertion read the published activity, so they depend on a finished
 * load.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.paymentschedule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentScheduleViewModel(
        dataRepository: DataRepository
) : BaseViewModel(dataRepository) {

    /**
     * Local id used to look up the activity; the activity's own id then keys the schedule and
     * checkout queries.
     */
    var activityId: Long = 0
    var remoteStudentId: String = ""
    var activity: MutableLiveData<Activity?> = MutableLiveData(null)
    var paymentScheduleItems: MutableLiveData<List<ActivityPaymentSchedule>?> = MutableLiveData(null)

    /**
     * Replaced on each load; as a plain list it notifies no observers.
     */
    var checkoutPayments: List<ActivityPaymentCheckout> = mutableListOf()

    fun loadScheduleData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // When no activity matches, nothing is published and both LiveData stay null.
                dataRepository.localDataSource.getActivityWithLocalId(activityId)?.let {
                    val scheduleItems =
                            dataRepository.localDataSource.getPaymentScheduleForActivity(it.id)
                    checkoutPayments =
                            dataRepository.localDataSource.getCheckoutPaymentsForStudentAndActivity(it.id, remoteStudentId)

                    // LiveData.value may only be set on the main thread, hence the switch back.
                    withContext(Dispatchers.Main) {
                        activity.value = it
                        paymentScheduleItems.value = scheduleItems
                    }
                }
            }
        }
    }

    /**
     * Empty string before a load completes or when the activity has no consent state.
     */
    fun getActivityConsent(): String = activity.value?.consentState ?: ""

    /**
     * Sums the loaded checkout amounts, e.g. 500 and 250 give 750; an empty list gives 0.
     */
    private fun getCheckoutAmount(): Int {
        var amount = 0
        for (item in checkoutPayments) {
            amount += item.amount
        }
        return amount
    }

    fun addScheduleItemToCheckout(amount: Int) {

        // Does nothing until an activity is published; the insert runs on the caller's thread, and
        // a missing remote activity id is stored as an empty string.
        activity.value?.let { activity ->

            dataRepository.localDataSource.insertActivityPayment(
                    ActivityPaymentCheckout(
                            0,
                            amount,
                            activity.remoteActivityID ?: "",
                            activity.remoteStudentActivityID,
                            remoteStudentId, activity.id, 0))
        }

    }
}
