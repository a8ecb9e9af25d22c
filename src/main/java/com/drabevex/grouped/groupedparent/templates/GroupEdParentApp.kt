package com.drabevex.grouped.groupedparent.templates

import android.app.Application
import android.util.Log

import com.onesignal.OneSignal
import com.drabevex.grouped.groupedparent.BuildConfig
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.di.appModule

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class GroupEdParentApp: Application() {

    override fun onCreate() {
        super.onCreate()

        // Start Koin with our application module
        startKoin {
            androidContext(applicationContext)
            modules(appModule)
        }

        // Resolve the data repository lazily from Koin
        val koinApp = lazy { getKoin().rootScope.get<DataRepository>() }

        // Set up OneSignal and check the app version
        setupOneSignal(koinApp.value.localDataSource)
        checkAppVersioning(koinApp.value.localDataSource)
    }

    private fun checkAppVersioning(lds: LocalDataSource) {
        // check last known version number
        val lastKnownVersion = lds.lastKnownVersionCode

        // Any stored value other than 131, including 0, resets both update flags so their notices
        // can appear again.
        when (lastKnownVersion) {
            BuildConfig.VERSION_CODE -> {
                // same version do nothing
            }
            else -> {
                // updated version, reset the update notifiers so that they re-appear
                lds.updateRequired = false
                lds.updateRecommended = false

                // no version recorded yet: flag the app as just updated
                if (lastKnownVersion == 0) lds.justUpdated = true
                lds.lastKnownVersionCode = BuildConfig.VERSION_CODE
            }
        }

    }


    private fun setupOneSignal(lds: LocalDataSource) {
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // Initialize with your OneSignal App ID.
        OneSignal.initWithContext(applicationContext)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")

        val deviceState = OneSignal.getDeviceState()
        // The safe call covers a null device state, which is logged as "null".
        Log.d("devdbg", "original user id = ${deviceState?.userId}")
    }
}
