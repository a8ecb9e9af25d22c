/*
 * Runs a full parent sync from timestamp 0 and reports the outcome to observers through LiveData.
 * parentSync sets the local sync flag on an IO coroutine and calls the repository. The
 * repository's callback starts another IO coroutine that clears the flag, records sync times,
 * stores a parent response, and then switches to Main to post to responseLD or unauthorisedUserLD.
 * configureStartDestination reads the student list, which that processing may have filled, to
 * choose a navigation action.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.syncscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.processParentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncScreenViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Starts as null, so observers get no result until the callback posts one. A success posts
     * ResponseData(true), and an error or failure posts a ResponseData that carries an error
     * model.
     */
    var responseLD: MutableLiveData<ResponseData?> = MutableLiveData(null)
    fun getResponseLiveData():LiveData<ResponseData?> = responseLD

    var syncAttempts: Int = 0

    fun setTimeoutMessage() {
        dataRepository.localDataSource.showTimeoutMessage = true
    }

    fun parentSync() {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Set before the request so that code reading the flag can see a sync is running.
                // It is cleared first thing in the callback, whatever the response type.
                dataRepository.localDataSource.setSyncInProgress(true)
                // Full sync starting from timestamp 0
                dataRepository.parentSync(
                    timestamp = 0,
                    firstAttempt = true,
                    callback = object : DataRepository.RequestCallback {
                        override fun onResponse(
                            data: Any?,
                            response: ResponseType,
                            remoteErrorModel: RemoteErrorModel?
                        ) {
                            // The callback is not a suspend function, so its work is relaunched in
                            // viewModelScope on IO. LiveData.value may only be set on the main
                            // thread, so each post below switches to Main.
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    dataRepository.localDataSource.setSyncInProgress(false)
                                    // The local sync time is recorded for every response type,
                                    // including errors and unauthorised responses.
                                    dataRepository.localDataSource.updateLatestSyncTimeLocal()
                                    when (response) {
                                        ResponseType.SUCCESS -> {

                                            if (data is ParentResponse) {
                                                dataRepository.localDataSource.hasCompletedSyncUponLogin = true
                                                // The API sync time is taken from the server's
                                                // timeSyncStarted, and only when the payload is a
                                                // ParentResponse.
                                                dataRepository.localDataSource.updateLatestSyncTimeAPI(data.timeSyncStarted)
                                                // The response is processed before success is
                                                // posted, so observers that read localDataSource
                                                // afterwards see the stored data.
                                                processParentResponse(dataRepository.localDataSource, data)

                                                withContext(Dispatchers.Main) {
                                                    responseLD.value = ResponseData(true)
                                                }
                                            } else {
                                                withContext(Dispatchers.Main) {
                                                    responseLD.value = ResponseData(true)
                                                }
                                            }
                                        }
                                        ResponseType.ERROR,
                                        ResponseType.FAILURE -> {
                                            withContext(Dispatchers.Main) {
                                                // A null error model is replaced by a default one,
                                                // so observers of an error always receive a non-null
                                                // model.
                                                responseLD.value = ResponseData(remoteErrorModel = remoteErrorModel ?: RemoteErrorModel())
                                            }
                                        }
                                        // Goes to the unauthorisedUserLD inherited from
                                        // BaseViewModel, and responseLD is left as it was.
                                        ResponseType.UNAUTHORISED_USER -> {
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
                    }
                )
            }
        }

    }


    /**
     * Returns a navigation action id. For example, a students list of size 2 picks the overview
     * action, and size 0 picks the add-student action.
     */
    fun configureStartDestination(): Int {


        return if (dataRepository.localDataSource.students.size > 0) {
            R.id.action_sync_to_studentOverview
        } else {
            R.id.action_sync_to_addStudent
        }


    }
}
