/*
 * Loads one activity by its local id, along with its unread message count and payment schedule, on
 * the IO dispatcher. It then publishes all three into LiveData fields on the main thread. Each
 * field holds null until a load succeeds.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionDetailsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    var activity = MutableLiveData<Activity>(null)
    var activityUnreadMessagesCount = MutableLiveData<Int>(null)
    var paymentScheduleItems = MutableLiveData<List<ActivityPaymentSchedule>>(null)

    fun loadActivityData(localId: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // If the lookup returns null, nothing is published and the LiveData fields keep
                // their earlier values. The count and schedule queries use the activity's id, not
                // the local id passed in.
                dataRepository.localDataSource.getActivityWithLocalId(localId)?.let {
                    val activityUnReadMessagesCount =
                        dataRepository.localDataSource.countUnreadActivityMessages(it.id)
                     val paymentItemSchedules = dataRepository.localDataSource.getPaymentScheduleForActivity(it.id)
                    // Setting a LiveData value must happen on the main thread, so the results are
                    // switched back to it before assignment.
                    withContext(Dispatchers.Main) {
                        activity.value = it
                        activityUnreadMessagesCount.value = activityUnReadMessagesCount
                        paymentScheduleItems.value = paymentItemSchedules
                    }
                }
            }
        }
    }

}
