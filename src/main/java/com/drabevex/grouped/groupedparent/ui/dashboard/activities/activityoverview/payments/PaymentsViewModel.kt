/*
 * Loads an activity's completed payments from the local data source on the IO dispatcher. It then
 * switches to Main to store their summed amount and publish the list. totalPaidSoFar is assigned
 * before payments.value, so an observer that reads it inside the callback sees the total for the
 * same list.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.payments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    var totalPaidSoFar: Int = 0
    /**
     * Starts as null so the screen can skip the state before the first load.
     */
    var payments: MutableLiveData<List<ActivityPaymentCompleted>?> = MutableLiveData(null)

    /**
     * The screen passes -1 here when it has no activityID argument.
     */
    fun loadActivityData(localId: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val data = dataRepository.localDataSource.getCompletedActivityPayments(localId)

                withContext(Dispatchers.Main) {
                    totalPaidSoFar = calculateTotalPaidSoFar(data)
                    payments.value = data
                }
            }
        }
    }

    internal fun calculateTotalPaidSoFar(payments: List<ActivityPaymentCompleted>): Int {
        // Adds up each payment's amount in pennies. For example, [1500, 250] gives 1750, and an
        // empty list gives 0.
        return payments.map { it.amount }.sum()

    }

}
