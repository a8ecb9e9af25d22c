/*
 * A view model for the main screen that runs a background parent sync and answers navigation and
 * update-dialog questions, reading and writing flags through dataRepository.localDataSource.
 * checkSync starts beginSync only for the listed destinations. beginSync runs only when the stored
 * sync-needed flag is set: it marks a sync in progress and asks the repository to sync from the
 * latest sync time. When the callback fires, a successful ParentResponse is stored locally, and an
 * unauthorised response is reported through unauthorisedUserLD.
 */
package com.drabevex.grouped.groupedparent.ui.main

import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.processParentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * A plain in-memory flag, so unlike the flags in the local data source it is not persisted.
     */
    var shownUpdateDialogInSession = false

     val navDrawerDestinations = setOf(
         R.id.studentOverviewScreen,
         R.id.activitiesScreen,
         R.id.messagesScreen,
         R.id.myCreditScreen,
         R.id.checkoutScreen,
         R.id.settingsScreen
     )


    /**
     * Holds the same six destinations as navDrawerDestinations; checkSync consults only this set.
     */
    private val syncableFragments = setOf(
        R.id.studentOverviewScreen,
        R.id.activitiesScreen,
        R.id.messagesScreen,
        R.id.myCreditScreen,
        R.id.settingsScreen,
        R.id.checkoutScreen
    )

    fun beginSync(){
        val localDataSource = dataRepository.localDataSource
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // When no sync is needed, no request is made and the in-progress flag is left
                // untouched.
                if (localDataSource.isSyncNeeded()) {
                    localDataSource.setSyncInProgress(true)
                    val latestSyncTime = localDataSource.latestSyncTime

                    dataRepository.parentSync(latestSyncTime, true, object: DataRepository.RequestCallback{
                        override fun onResponse(
                            data: Any?,
                            response: ResponseType,
                            remoteErrorModel: RemoteErrorModel?
                        ) {
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    // These two updates run for every response type, failures
                                    // included, before the branch on the response.
                                    localDataSource.setSyncInProgress(false)
                                    localDataSource.updateLatestSyncTimeLocal()
                                    when (response) {
                                        ResponseType.SUCCESS -> {
                                            // A SUCCESS whose data is not a ParentResponse stores
                                            // nothing and leaves sync-needed set, so a later
                                            // checkSync requests again.
                                            if (data is ParentResponse) {
                                                processParentResponse(dataRepository.localDataSource, data)
                                                localDataSource.updateSyncNeeded(false)
                                                // The API sync time is taken from the start time
                                                // carried in the response.
                                                localDataSource.updateLatestSyncTimeAPI(data.getTimeSyncStarted())

                                            }
                                        }
                                        ResponseType.UNAUTHORISED_USER -> {
                                            // LiveData.value may only be set on the main thread,
                                            // hence the switch away from IO.
                                            withContext(Dispatchers.Main) {
                                                unauthorisedUserLD.value = true
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    fun setSendToMessages(send: Boolean) {
        dataRepository.localDataSource.sendToMessagesScreen = send
    }

    /**
     * One-shot read: it returns the stored flag and resets it when true, so a second call returns
     * false until setSendToMessages(true) is called again.
     */
    fun sendToMessages(): Boolean {
        val sendToMessagesScreen = dataRepository.localDataSource.sendToMessagesScreen
        if (sendToMessagesScreen) {
            dataRepository.localDataSource.sendToMessagesScreen = false
        }
        return sendToMessagesScreen
    }

    fun checkSync(fragmentID: Int) {
        if(syncableFragments.contains(fragmentID)){
            beginSync()
        }
    }

    /**
     * Unlike the recommended dialog, this is not throttled and returns the stored flag on every
     * call.
     */
    fun shouldShowUpdateRequiredDialog(): Boolean {
        return dataRepository.localDataSource.updateRequired
    }

    fun shouldShowUpdateRecommendedDialog(): Boolean {
        if(dataRepository.localDataSource.updateRecommended){
            // prompt at most once every 48 hours
            if(System.currentTimeMillis() - dataRepository.localDataSource.latestUpdatePrompt > 172800000){
                dataRepository.localDataSource.latestUpdatePrompt = System.currentTimeMillis()
                return true
            }
        }
        return false
    }

    /** The local id of the student the activity belongs to, 0 when not found. */
    fun calculateSelectedStudentFromActivityId(activityRemoteId: String): Long {
        val localDataSource = dataRepository.localDataSource
        val students = localDataSource.students

        // Only the first activity with this remote id is used, and its studentID is returned only
        // if a stored student has that id.
        val activities = localDataSource.getActivityWithRemoteId(activityRemoteId)
        if(activities.isNotEmpty()){
            activities[0].studentID
            for(student in students) {
                if (student.id == activities[0].studentID) return student.id
            }
        }
        return 0L
    }

}
