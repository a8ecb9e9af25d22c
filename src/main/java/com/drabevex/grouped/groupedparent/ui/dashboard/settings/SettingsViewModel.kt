/*
 * Backs a settings screen. It loads the stored parent account, shows when the last sync attempt
 * happened, limits manual syncs to one per minute and runs a parent sync through the repository.
 * beginSync sets a sync-in-progress flag and calls parentSync. Its callback clears the flag and
 * records the attempt time. On success it applies the returned data, then publishes the result.
 * Results reach observers through responseLD, latestSyncAttemptLD and the base class's
 * unauthorisedUserLD, and coroutine code switches to Dispatchers.Main before writing them.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.settings

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.convertLongToDateWithTime
import com.drabevex.grouped.groupedparent.utilities.processParentResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Holds null until getAccountDetails has finished its read.
     */
    var parent: MutableLiveData<Parent?> = MutableLiveData(null)
    /**
     * Observers read this through responseLiveData. It becomes ResponseData(true) after a
     * successful sync, or a value carrying an error model after ERROR or FAILURE.
     */
    var responseLD: MutableLiveData<ResponseData?> = MutableLiveData(null)
    val responseLiveData: LiveData<ResponseData?>
        get() = responseLD
    /**
     * Holds the last sync attempt in milliseconds. It is refreshed whenever getLatestSyncTime
     * runs, and getLatestSyncString reads it.
     */
    var latestSyncAttemptLD: MutableLiveData<Long?> = MutableLiveData(null)

    fun getAccountDetails() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The repository read runs on IO. The result is then handed to the main
                // dispatcher, because MutableLiveData.value may only be set on the main thread.
                val parent = dataRepository.localDataSource.parent
                withContext(Dispatchers.Main) {
                    this@SettingsViewModel.parent.value = parent
                }
            }
        }
    }

    fun getLatestSyncString(context: Context): String {
        val timeStamp = latestSyncAttemptLD.value
        // A null or non-positive value means no attempt has been recorded, so a stored 0 seconds
        // becomes 0 ms and shows "Never".
        return if (timeStamp == null || timeStamp <= 0) {
            "Never"
        } else {
            convertLongToDateWithTime(context, timeStamp)
        }
    }

    /**
     * This also sets latestSyncAttemptLD.value, so callers must be on the main thread.
     */
    fun getLatestSyncTime(): Long {
        // Stored timestamp is in seconds; convert to milliseconds
        val time = (dataRepository.localDataSource.lastSyncTimestampLocal) * 1000L
        Log.d("syncdbg", "last sync attempt = $time")
        latestSyncAttemptLD.value = time
        return time
    }

    /**
     * Returns null when a sync may start, otherwise the string resource id of the wait message.
     */
    fun checkIfAbleToSync(): Int? {
        val minDiffMillis = 60000
        val diff = System.currentTimeMillis() - getLatestSyncTime()

        // The comparison is strict. With the last attempt at 100000 ms and now at 160000 ms, diff
        // is 60000 and the sync is still blocked; at 160001 ms it passes.
        return if (diff > minDiffMillis) {
            null
        } else {
            R.string.wait_one_minute_before_syncing
        }
    }

    fun beginSync() {
        val localDataSource = dataRepository.localDataSource
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The flag is set before the request and cleared in the callback whatever the
                // response type.
                localDataSource.setSyncInProgress(true)
                // latestSyncTime is read apart from lastSyncTimestampLocal, and only a successful
                // response replaces it with timeSyncStarted.
                val lastSync = localDataSource.latestSyncTime
                dataRepository.parentSync(lastSync, true, object :
                    DataRepository.RequestCallback {
                    override fun onResponse(
                        data: Any?,
                        response: ResponseType,
                        remoteErrorModel: RemoteErrorModel?
                    ) {
                        Log.d(
                            "syncdbg",
                            "response type for sync = $response"
                        )
                        // The callback starts a new coroutine so that the storage work below runs
                        // on IO.
                        viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                localDataSource.setSyncInProgress(false)
                                // This runs for every response type, so failed and unauthorised
                                // attempts also count toward the one-minute limit.
                                localDataSource.updateLatestSyncTimeLocal()
                                when (response) {
                                    ResponseType.SUCCESS -> {
                                        // A SUCCESS whose data is not a ParentResponse skips
                                        // applying data but still reports success.
                                        if (data is ParentResponse) {
                                            processParentResponse(
                                                dataRepository.localDataSource,
                                                data
                                            )
                                            localDataSource.updateSyncNeeded(false)
                                            localDataSource.updateLatestSyncTimeAPI(data.timeSyncStarted)
                                        }
                                        withContext(Dispatchers.Main) {
                                            // Re-reads the just-updated attempt time so that
                                            // latestSyncAttemptLD refreshes before observers see
                                            // the result.
                                            getLatestSyncTime()
                                            responseLD.value =
                                                ResponseData(true)
                                        }
                                    }
                                    ResponseType.ERROR, ResponseType.FAILURE -> {
                                        withContext(Dispatchers.Main) {
                                            getLatestSyncTime()
                                            // A missing error model is replaced with a default
                                            // RemoteErrorModel, so observers always receive one.
                                            responseLD.value =
                                                ResponseData(
                                                    remoteErrorModel = remoteErrorModel ?: RemoteErrorModel()
                                                )
                                        }
                                    }
                                    ResponseType.UNAUTHORISED_USER -> {
                                        withContext(Dispatchers.Main) {
                                            // Only the base-class flag is raised here, and
                                            // responseLD is left unchanged.
                                            unauthorisedUserLD.value = true
                                        }
                                    }

                                    else -> Unit
                                }
                            }
                        }
                    }
                })
            }
        }
    }

}
