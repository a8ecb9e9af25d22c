/*
 * Loads an activity and one student's queued checkout payments from the local data source, then
 * works out how much more can be paid. loadPaymentData reads on the IO dispatcher and publishes
 * the activity to activityLD on the main thread. The other methods read activityLD and
 * checkoutPayments, so they return 0 or do nothing until a load has found the activity.
 * studentRemoteId should be set before loading because it filters the checkout query.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview.makepayment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout
import com.drabevex.grouped.groupedparent.templates.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.max

class MakePaymentViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    var activityLD = MutableLiveData<Activity>(null)

    /**
     * Replaced wholesale on each load. addCheckoutItem does not append here, so totals include a
     * new item only after loadPaymentData runs again.
     */
    var checkoutPayments: List<ActivityPaymentCheckout> = mutableListOf<ActivityPaymentCheckout>()

    var enteredAmount = 0

    var studentRemoteId = ""

    fun loadPaymentData(activityId:Long){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // An unknown id changes nothing. A missing student argument is queried as an empty
                // string.
                dataRepository.localDataSource.getActivityWithLocalId(activityId)?.let{activity->
                    checkoutPayments =
                        dataRepository.localDataSource.getCheckoutPaymentsForStudentAndActivity(
                            activityId,
                            studentRemoteId
                        )
                    withContext(Dispatchers.Main){
                        // LiveData.value may only be set on the main thread.
                        activityLD.value = activity
                    }

                }
            }
        }
    }

    fun addCheckoutItem(){
        // The insert runs on the caller's thread, not on IO. A null remote activity id is stored
        // as an empty string.
        activityLD.value?.let{activity->
            dataRepository.localDataSource.insertActivityPayment(
                ActivityPaymentCheckout(
                    0L,
                    enteredAmount,
                    activity.remoteActivityID?:"",
                    activity.remoteStudentActivityID,
                    studentRemoteId,
                    activity.id,
                    0L
                )
            )
        }
    }

    fun getCheckoutAmount():Int{
        var totalAmount = 0
        checkoutPayments.forEach {
            totalAmount += it.amount
        }
        return totalAmount
    }

    // Outstanding cost less what is already queued for checkout, never below zero.
    fun getMaximumPayable():Int{
        // A null cost or total paid returns 0 at once. Example: a cost of 100 with 30 paid and 50
        // queued gives 20, while 80 queued gives 0.
        val activityDifference =  (activityLD.value?.costPerStudent?:return 0) - (activityLD.value?.totalPaid?:return 0)
        return if(activityDifference > 0){
            max(0, activityDifference - getCheckoutAmount())
        }else{
            0
        }
    }
}
