/*
 * Loads one activity and its related data from the local store, and lets the parent give or
 * decline consent for it through the remote repository. loadActivityData reads the activity, its
 * student, its payment schedule and its individual events on the IO dispatcher, then publishes the
 * activity through the activity LiveData on the main thread. giveConsent and declineConsent send a
 * remote request; when it succeeds they write the new consent state locally and then post a
 * ResponseData to their own LiveData. activityId must be set before loading, and both consent
 * calls do nothing until the activity LiveData holds a value.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.activities.activityoverview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ConsentState
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityOverviewViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {
    var student: Student? = null
    /**
     * The -1 default only marks that no id has been assigned; loadActivityData reads whatever
     * value is here at call time.
     */
    var activityId: Long = -1
    /**
     * Set last in loadActivityData, so observers see student, paymentSchedule and individualEvents
     * already filled in.
     */
    var activity: MutableLiveData<Activity?> = MutableLiveData(null)
    var paymentSchedule: List<ActivityPaymentSchedule> = ArrayList()
    var individualEvents: List<ActivityEvent> = ArrayList()
    /**
     * Kept across reloads; it is only defaulted when still null.
     */
    var selectedIndividualEvent: ActivityEvent? = null
    /**
     * Starts null, and each finished giveConsent request sets it once, either to a success value
     * or to an error.
     */
    var giveConsentResponseLD: MutableLiveData<ResponseData> = MutableLiveData(null)
    var declineConsentResponseLD: MutableLiveData<ResponseData> = MutableLiveData(null)

    /**
     * If no activity matches activityId, nothing is updated and observers are not notified.
     */
    fun loadActivityData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val loadedActivity = dataRepository.localDataSource.getActivityWithLocalId(activityId)
                if (loadedActivity != null) {
                    student = dataRepository.localDataSource.getStudentWithLocalID(loadedActivity.studentID)
                    paymentSchedule =
                        dataRepository.localDataSource.getPaymentScheduleForActivity(loadedActivity.id)
                    individualEvents =
                        dataRepository.localDataSource.getIndividualEventsForActivity(loadedActivity.id)
                    // For example, with events [A, B] and nothing selected, A becomes selected; a
                    // reload keeps B if B was chosen earlier.
                    if (individualEvents.isNotEmpty() && selectedIndividualEvent == null) {
                        selectedIndividualEvent = individualEvents[0]
                    }
                    // LiveData.value may only be set on the main thread, so the result is posted
                    // after switching back from IO.
                    withContext(Dispatchers.Main) {
                        activity.value = loadedActivity
                    }
                }
            }
        }
    }

    /**
     * Returns a string resource id for the action label; ticket events win first, then unmet
     * consent, otherwise the payment schedule. With no activity loaded it falls back to
     * manage_consent.
     */
    fun getTicketsConsentText(): Int {
        val activity = activity.value ?: return R.string.manage_consent
        return if (activity.isTicketBasedEvent) {
            return R.string.buy_tickets
        } else if (activity.consentRequired && activity.consentState.lowercase(Locale.getDefault()) != ConsentState.CONSENTED.toString()
                .lowercase(
                    Locale.getDefault()
                )
        ) {
            R.string.manage_consent
        } else {
            R.string.payment_schedule
        }
    }

    fun giveConsent() {
        // The activity is captured now, so the request and the local update below use this
        // snapshot even if the LiveData changes meanwhile.
        val activity = activity.value ?: return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Null remote ids are passed on as empty strings rather than stopping the request.
                val activityID = activity.remoteActivityID ?: ""
                val activityRemoteStudentID = activity.remoteStudentActivityID ?: ""
                dataRepository.consentActivity(
                    activityID,
                    activityRemoteStudentID,
                    true,
                    object : DataRepository.RequestCallback {
                        override fun onResponse(
                            data: Any?,
                            response: ResponseType,
                            remoteErrorModel: RemoteErrorModel?
                        ) {
                            when (response) {
                                ResponseType.UNAUTHORISED_USER -> {
                                    unauthorisedUserLD.value = true
                                }

                                ResponseType.SUCCESS -> {
                                    // Only an Int payload counts as success here; any other
                                    // payload under SUCCESS leaves giveConsentResponseLD
                                    // unchanged.
                                    if (data is Int) {
                                        viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                val localID: Long = activity.id
                                                // The local consent state is written before success
                                                // is posted, so an observer that reloads sees
                                                // "Consented".
                                                dataRepository.localDataSource.updateActivityConsent(
                                                    localID,
                                                    "Consented"
                                                )
                                                withContext(Dispatchers.Main) {
                                                    giveConsentResponseLD.value = ResponseData(true)
                                                }
                                            }
                                        }
                                    }
                                }

                                ResponseType.FAILURE, ResponseType.ERROR -> {
                                    // When the repository supplies no error model, an empty
                                    // RemoteErrorModel is used so observers always get a non-null
                                    // error.
                                    giveConsentResponseLD.value =
                                        ResponseData(null, remoteErrorModel ?: RemoteErrorModel())
                                }

                                else -> {}
                            }
                        }
                    })
            }
        }
    }

    /**
     * Same flow as giveConsent, but it calls declineActivity, stores "Declined" and reports
     * through declineConsentResponseLD.
     */
    fun declineConsent() {
        val activity = activity.value ?: return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val activityID = activity.remoteActivityID ?: ""
                val activityRemoteStudentID = activity.remoteStudentActivityID ?: ""
                dataRepository.declineActivity(
                    activityID,
                    activityRemoteStudentID,
                    true,
                    object : DataRepository.RequestCallback {
                        override fun onResponse(
                            data: Any?,
                            response: ResponseType,
                            remoteErrorModel: RemoteErrorModel?
                        ) {
                            when (response) {
                                ResponseType.UNAUTHORISED_USER -> {
                                    unauthorisedUserLD.value = true
                                }

                                ResponseType.SUCCESS -> {
                                    // As in giveConsent, a SUCCESS without an Int payload leaves
                                    // declineConsentResponseLD unchanged.
                                    if (data is Int) {
                                        viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                val localID: Long = activity.id
                                                // Written locally before success is posted, so a
                                                // reload triggered by the observer already sees
                                                // "Declined".
                                                dataRepository.localDataSource.updateActivityConsent(
                                                    localID,
                                                    "Declined"
                                                )
                                                withContext(Dispatchers.Main) {
                                                    declineConsentResponseLD.value =
                                                        ResponseData(true)
                                                }
                                            }
                                        }
                                    }
                                }

                                ResponseType.FAILURE, ResponseType.ERROR -> {
                                    // Falls back to an empty RemoteErrorModel so the error value
                                    // posted is never null.
                                    declineConsentResponseLD.value =
                                        ResponseData(null, remoteErrorModel ?: RemoteErrorModel())
                                }

                                else -> {}
                            }
                        }
                    })
            }
        }
    }

}
