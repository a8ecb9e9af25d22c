/*
 * Runs a parent sync in the background when a OneSignal push arrives whose additional data has
 * type syncRequired. The handler only checks that type and hands off to beginSync, which calls the
 * repository's parentSync with the latest stored sync time. The result comes back through a
 * callback, and the local writes then run on the IO dispatcher.
 */
package com.drabevex.grouped.groupedparent.utilities.onesignalnotifications

import android.content.Context
import android.util.Log

import com.onesignal.OSNotification
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.utilities.processParentResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject

/** Notification service extension for onesignal.
If user gets notification with key "type" == "syncRequired" will run parent sync**/
class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler, KoinComponent {

    /**
     * Resolved lazily through Koin, first used in beginSync.
     */
    private val dataRepository: DataRepository by inject()

    override fun remoteNotificationReceived(context: Context, notificationReceivedEvent: OSNotificationReceivedEvent) {
        val notification: OSNotification = notificationReceivedEvent.notification
        val additionalData: JSONObject = notification.additionalData
        Log.d("notifdbg", "custom service notification additional data = $additionalData")
        // get throws JSONException when the payload has no type key; it is caught below, so the
        // notification is simply not acted on.
        try {
            //check if sync is required and execute
            if (notification.additionalData.get("type") == "syncRequired") {
                beginSync()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /** call parent sync method**/
    private fun beginSync() {
        val localDataSource = dataRepository.localDataSource
        dataRepository.parentSync(localDataSource.latestSyncTime, true, object : DataRepository.RequestCallback{
            override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                Log.d("notifdbg", "response type for sync = $response")
                // A fresh scope is created for each response; its body switches straight to the IO
                // dispatcher for the database work.
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.IO) {
                        // These run for every response type, failures included, so a failed sync
                        // still clears the in-progress flag and updates the local sync time.
                        localDataSource.setSyncInProgress(false)
                        localDataSource.updateLatestSyncTimeLocal()
                        when(response) {
                            ResponseType.SUCCESS -> {
                                // A success whose data is not a ParentResponse changes nothing
                                // else.
                                if (data is ParentResponse) {
                                    processParentResponse(dataRepository.localDataSource, data)
                                    localDataSource.updateSyncNeeded(false)
                                    // Saved after processing, using the server's timeSyncStarted
                                    // value.
                                    localDataSource.updateLatestSyncTimeAPI(data.timeSyncStarted)
                                }
                            }
                            else -> { }
                        }
                    }
                }
            }
        })
    }
}
