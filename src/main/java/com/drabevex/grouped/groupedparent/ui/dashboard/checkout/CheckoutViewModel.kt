/*
 * Builds the checkout screen's state by reading meal payments, meal arrears and activity payments
 * from the repository's local data source. It joins them with student, activity and event records
 * on the IO dispatcher, then publishes the lists and totals on the main thread. loadCheckout
 * starts two independent coroutines, so meal and activity results can arrive in either order, and
 * each sets checkoutItemTotalsLD when its own totals are ready. The remaining methods read and
 * clear one-shot flags in the local data source or write removals and outstanding changes back to
 * it, and none of them reloads the lists.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.checkout

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.remote.models.ActivityPaymentObject
import com.drabevex.grouped.groupedparent.data.remote.models.MealPaymentObject
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {
    /**
     * These totals are plain fields assigned on the main thread just before checkoutItemTotalsLD
     * is set, so reading them in response to that LiveData sees the new values.
     */
    var totalActivityItems: Int = 0
    var totalActivityItemsCost: Int = 0
    var totalMealItems: Int = 0
    var totalMealItemsCost: Int = 0
    var totalOutstandingMealItems: Int = 0
    var totalOutstandingMealItemsCost: Int = 0

    /**
     * Starts as null, so observers receive nothing until checkItemsAdded finds a positive count.
     */
    var itemsAddedToCheckout: MutableLiveData<Int> = MutableLiveData(null)
    var paymentSuccessful: MutableLiveData<Boolean> = MutableLiveData(null)

    /**
     * Both loaders set this to true, and setting a value dispatches to observers even when it is
     * unchanged, so it fires once per finished loader, twice per loadCheckout.
     */
    var checkoutItemTotalsLD: MutableLiveData<Boolean> = MutableLiveData(null)
    var activityPaymentsLD: MutableLiveData<List<ActivityPaymentObject>> = MutableLiveData(null)
    var mealPaymentsLD: MutableLiveData<List<MealPaymentObject>> = MutableLiveData(null)


    /**
     * The two loads run in separate coroutines with no ordering between them, so meal totals may
     * be published before or after activity totals.
     */
    fun loadCheckout() {
        loadMealItems()
        loadActivityItems()
    }

    fun checkPaymentSuccessful() {
        // This reads and then clears the flag before publishing, so a stored success is reported
        // once; paymentSuccessful is never set back to false here.
        if (dataRepository.localDataSource.showPaymentSuccessful) {
            dataRepository.localDataSource.showPaymentSuccessful = false
            paymentSuccessful.value = true
        }
    }

    fun checkItemsAdded() {
        val addedToCheckout = dataRepository.localDataSource.itemsAddedToCheckout
        // A count of zero or less publishes nothing and leaves the stored count as it is.
        if (addedToCheckout > 0) {
            itemsAddedToCheckout.value = addedToCheckout
            dataRepository.localDataSource.itemsAddedToCheckout = 0
        }
    }


    private fun loadMealItems() {
        viewModelScope.launch {
            // All repository reads and joins run on IO, and only the final assignments switch to
            // Main, because LiveData.value must be set on the main thread.
            withContext(Dispatchers.IO) {
                val mealPaymentObjects: MutableList<MealPaymentObject> = ArrayList()
                val mealCheckoutPayments = dataRepository.localDataSource.mealCheckoutPayments
                val arrearCheckoutPayments = dataRepository.localDataSource.mealArrearsPayments
                val students = dataRepository.localDataSource.students

                // Regular meal items are never arrears and never outstanding, and a null
                // remoteMealID becomes an empty string.
                for (mealPayments in mealCheckoutPayments) {
                    val mealPaymentObject = MealPaymentObject(
                        mealPayments.id,
                        mealPayments.remoteStudentID,
                        mealPayments.mealDateTimestamp,
                        mealPayments.mealDate,
                        mealPayments.remoteMealID ?: "",
                        mealPayments.amount,
                        false,
                        false,
                        "",
                        ""
                    )
                    mealPaymentObjects.add(mealPaymentObject)
                }

                for (mealArrearsPayments in arrearCheckoutPayments) {
                    // Arrear items scale mealDateLong by 1000 into the timestamp field, so
                    // 1,700,000 becomes 1,700,000,000, while regular items pass mealDateTimestamp
                    // unchanged. Their outstanding flag comes from the stored arrear record.
                    val mealPaymentObject = MealPaymentObject(
                        mealArrearsPayments.id,
                        mealArrearsPayments.remoteStudentID,
                        1000 * mealArrearsPayments.mealDateLong,
                        mealArrearsPayments.mealDate,
                        mealArrearsPayments.remoteID,
                        mealArrearsPayments.amount,
                        true,
                        mealArrearsPayments.isOutstanding,
                        "",
                        ""
                    )
                    mealPaymentObjects.add(mealPaymentObject)
                }

                // Every item is checked against every student, and if several students share a
                // remoteId the last one wins. An item with no match keeps empty names.
                for (mealPaymentObject in mealPaymentObjects) {
                    for (student in students) {
                        if (mealPaymentObject.remoteStudentID == student.remoteId) {
                            mealPaymentObject.studentName = student.fullName ?: ""
                            mealPaymentObject.schoolName = student.schoolName ?: ""
                        }
                    }
                }


                var itemQuantity = 0
                var itemTotalCost = 0
                var outstandingQuantity = 0
                var outstandingTotalCost = 0


                // Outstanding items are totalled apart from regular ones. For example, three 250
                // items with one outstanding give totalMealItems 2, cost 500, and outstanding 1,
                // cost 250.
                for (mealPaymentObject in mealPaymentObjects) {
                    if (mealPaymentObject.isInOutstanding) {
                        outstandingTotalCost += mealPaymentObject.amount
                        outstandingQuantity++
                    } else {
                        itemTotalCost += mealPaymentObject.amount
                        itemQuantity++
                    }
                }


                // This only logs each item's flags and amount and does not affect the totals.
                for (mealPaymentObject in mealPaymentObjects) {
                    Log.d("checkoutdbg", "loaded out meal which outstanding = " + mealPaymentObject.isInOutstanding + " and arrear = " + mealPaymentObject.isAnArrearPayment + " for amount "+mealPaymentObject.amount)

                }


                //publish the totals and items on the main thread
                withContext(Dispatchers.Main) {
                    // Counts and costs are assigned before mealPaymentsLD is set, so an observer
                    // of either LiveData already sees the new totals.
                    totalMealItems = itemQuantity
                    totalMealItemsCost = itemTotalCost
                    totalOutstandingMealItems = outstandingQuantity
                    totalOutstandingMealItemsCost = outstandingTotalCost

                    // The published list holds both outstanding and regular items, which are
                    // separated only by isInOutstanding.
                    mealPaymentsLD.value = mealPaymentObjects
                    checkoutItemTotalsLD.value = true
                }
            }
        }
    }

    private fun loadActivityItems() {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val activityPaymentObjects: MutableList<ActivityPaymentObject> = ArrayList()
                val checkoutPayments = dataRepository.localDataSource.activityCheckoutPayments
                val activities = dataRepository.localDataSource.activities
                val individualEvents = dataRepository.localDataSource.individualEvents
                val students = dataRepository.localDataSource.students

                // Unlike meals, activity totals are counted while the items are built, before any
                // joins, and every checkout row counts whether or not it is ticket based.
                var itemQuantity = 0
                var itemTotalCost = 0

                for (activityPaymentCheckout in checkoutPayments) {
                    val activityPaymentObject = ActivityPaymentObject(
                        activityPaymentCheckout.id,
                        activityPaymentCheckout.amount,
                        activityPaymentCheckout.remoteActivityID,
                        activityPaymentCheckout.remoteStudentInformationID ?: "",
                        activityPaymentCheckout.activityID,
                        "",
                        activityPaymentCheckout.remoteStudentID ?: "",
                        false,
                        0,
                        0,
                        activityPaymentCheckout.eventID,
                        "",
                        "",
                        ""
                    )

                    itemQuantity++
                    itemTotalCost += activityPaymentCheckout.amount

                    activityPaymentObjects.add(activityPaymentObject)
                }

                // Student names are joined the same way as for meals, where the last matching
                // student wins.
                for (student in students) {
                    for (activityPaymentobject in activityPaymentObjects) {
                        if (student.remoteId == activityPaymentobject.remoteStudentID) {
                            activityPaymentobject.studentName = student.fullName ?: ""
                            activityPaymentobject.schoolName = student.schoolName ?: ""
                        }
                    }
                }

                // Items are matched on the local activityID, and an item with no matching activity
                // keeps isTicketBased false, costPerTicket 0 and an empty name.
                for (activity in activities) {
                    for (activityPaymentObject in activityPaymentObjects) {
                        if (activity.id == activityPaymentObject.localActivityID) {
                            activityPaymentObject.isTicketBased = activity.isTicketBasedEvent
                            activityPaymentObject.costPerTicket = activity.costPerTicket
                            activityPaymentObject.activityName = activity.name
                        }
                    }
                }

                for (activityEvent in individualEvents) {
                    for (activityPaymentObject in activityPaymentObjects) {
                        if (activityEvent.id == activityPaymentObject.localEventID) {
                            // The event's ticketsInCheckout is kept as databaseQuantityOfTickets
                            // so removeFromCheckout can subtract this item's tickets from it. The
                            // date reads as date, start and end joined, for example "Mon, 9:00 -
                            // 10:00".
                            activityPaymentObject.databaseQuantityOfTickets =
                                activityEvent.ticketsInCheckout
                            activityPaymentObject.eventDate =
                                activityEvent.eventDate + ", " + activityEvent.startTime + " - " + activityEvent.endTime
                        }
                    }
                }

                //publish the totals and items on the main thread
                withContext(Dispatchers.Main) {
                    totalActivityItems = itemQuantity
                    totalActivityItemsCost = itemTotalCost

                    activityPaymentsLD.value = activityPaymentObjects
                    // This sets the same flag as the meal loader, so observers cannot tell which
                    // loader finished from this value alone.
                    checkoutItemTotalsLD.value = true
                }
            }
        }

    }

    /**
     * For ticket-based items, this item's computed tickets are subtracted from the event's stored
     * count, floored at zero: 5 minus 2 gives 3, and 5 minus 7 gives 0. A null localEventID is
     * passed as 0. The row is deleted in every case, and the LiveData lists and totals stay
     * unchanged until loadCheckout runs again.
     */
    fun removeFromCheckout(activityPaymentObject: ActivityPaymentObject) {
        if (activityPaymentObject.isTicketBased) {
            dataRepository.localDataSource.updateTicketsInCheckout(
                activityPaymentObject.localEventID ?: 0L,
                Math.max(
                    0,
                    activityPaymentObject.databaseQuantityOfTickets - activityPaymentObject.calculateQuantityOfTickets()
                )
            )
        }
        dataRepository.localDataSource.deleteActivityItem(activityPaymentObject.localID)
    }

    fun deleteMealItem(mealPaymentObject: MealPaymentObject) {
        dataRepository.localDataSource.deleteMealItem(mealPaymentObject.localid)
    }

    /**
     * This persists whatever isInOutstanding the object holds at call time, and the in-memory meal
     * totals are not recomputed here.
     */
    fun updateOutstanding(mealPaymentObject: MealPaymentObject) {
        dataRepository.localDataSource.updateOutstandingMeal(
            mealPaymentObject.localid,
            mealPaymentObject.isInOutstanding
        )
    }

    /**
     * Like checkPaymentSuccessful, this reads and clears the flag, but it returns the value
     * instead of setting LiveData, so a second call returns false.
     */
    fun showPaymentDetailsFailed(): Boolean {
        val showPaymentFailedMessage =
            dataRepository.localDataSource.showPaymentDetailsFailed
        if (showPaymentFailedMessage) {
            dataRepository.localDataSource.showPaymentDetailsFailed = false
        }
        return showPaymentFailedMessage
    }


}
