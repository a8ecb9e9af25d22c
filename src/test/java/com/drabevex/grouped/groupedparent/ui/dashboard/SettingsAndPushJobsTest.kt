/*
 * Drives settings, password change, log-out, push handling and the update prompt end to end. No
 * @Before is used: each test starts the app itself, through logInAndOpen or with its own seed, so
 * the seed can differ per test. The push tests build the notification objects through reflection
 * and call the app's received and opened handlers directly, just as the SDK would.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.drabevex.grouped.groupedparent.AppTestSupport
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Settings, password, log-out, push notifications and the update prompt, from MainActivity
 * after a log-in, through the views, against the in-process server.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAndPushJobsTest {

    private val app = AppTestSupport()

    @After
    fun tearDown() = app.stop()

    private fun string(id: Int) = app.activity.getString(id)

    /**
     * The default seed is used unless a test passes an edited one.
     */
    private fun logInAndOpen(drawerItem: Int, screen: Int, seed: String = StubServer.defaultSeed()) {
        app.start(seed).launch()
        app.logIn()
        app.activity.findViewById<View>(drawerItem).performClick()
        app.waitForScreen(screen)
    }

    private fun changePassword(current: String, new: String) {
        app.click(R.id.changePasswordLL)
        app.waitForScreen(R.id.changePasswordScreen)
        app.type(R.id.currentPasswordET, current)
        app.type(R.id.newPasswordET, new)
        app.type(R.id.confirmPasswordET, new)
        app.click(R.id.changePasswordTV)
        // Both success and failure are reported in the banner, so the helper waits for it and the
        // caller checks its text.
        app.waitFor { app.isVisible(R.id.bannerTV) }
    }

    private fun logOut() {
        app.click(R.id.logOutLL)
        app.dialog()!!.findViewById<View>(R.id.positive_button).performClick()
        app.waitForScreen(R.id.loginScreen)
    }

    /** A notification as OneSignal builds it from a push whose additional data is [data]. */
    private fun notification(data: String): OSNotification {
        // The data is placed under "a" inside the "custom" string of a push payload. The
        // JSONObject constructor is not public, so it is made accessible before use.
        val payload = JSONObject().put("alert", "GroupEd").put("custom", JSONObject().put("i", "n-1").put("a", JSONObject(data)).toString())
        return OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java).apply { isAccessible = true }.newInstance(payload)
    }

    @Test
    fun changedPasswordIsSavedAndLogsInAfterwards() {
        logInAndOpen(R.id.accountSettingsLayout, R.id.settingsScreen)
        app.waitFor { app.text(R.id.emailTV) == AppTestSupport.PARENT_EMAIL }
        changePassword(AppTestSupport.PARENT_PASSWORD, "NewPass123")
        assertEquals(string(R.string.changes_saved), app.text(R.id.bannerTV))
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitForScreen(R.id.settingsScreen)
        logOut()
        // Logging in with the new password shows that the server stored it.
        app.logIn(password = "NewPass123")
    }

    @Test
    fun wrongCurrentPasswordShowsItsMessage() {
        logInAndOpen(R.id.accountSettingsLayout, R.id.settingsScreen)
        changePassword("Wrong123!", "NewPass123")
        // A wrong current password gets the message the app keeps for a 400 response to a password
        // change.
        assertEquals(string(R.string.response_change_password_400), app.text(R.id.bannerTV))
    }

    @Test
    fun logOutClearsParentAndTokensAndShowsLogin() {
        logInAndOpen(R.id.accountSettingsLayout, R.id.settingsScreen)
        logOut()
        val lds = GlobalContext.get().koin.get<LocalDataSource>()
        // The parent is read on the IO dispatcher, while the access token is read directly.
        runBlocking(Dispatchers.IO) { assertNull(lds.parent) }
        assertNull(lds.accessToken)
    }

    @Test
    fun syncRequiredPushBringsMessageTheServerAdded() {
        logInAndOpen(R.id.messagesLayout, R.id.messagesScreen)
        app.waitFor { app.visibleTexts().contains("Hillside Primary School") }
        // The message is added on the server only after the inbox has loaded, so it can appear
        // only through a new sync.
        app.server.addSchoolMessage("a1b2c3d4-2222-4a00-8000-000000000001", "Snow day", "School is closed tomorrow.")
        // The SDK builds the extension named in the manifest and hands it the received notification,
        val context: Context = app.activity.applicationContext
        val extensionName = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.onesignal.NotificationServiceExtension")
        val extension = Class.forName(extensionName!!).getDeclaredConstructor().newInstance() as OneSignal.OSRemoteNotificationReceivedHandler
        val received = notification("""{"type":"syncRequired"}""")
        // The controller is picked by having six parameters. It gets the context, the
        // notification, an empty JSON object, two false flags and the time in seconds, and its
        // received event is passed to the extension.
        val controller = Class.forName("com.onesignal.OSNotificationController").declaredConstructors.first { it.parameterCount == 6 }
            .apply { isAccessible = true }.newInstance(context, received, JSONObject(), false, false, System.currentTimeMillis() / 1000)
        val event = controller.javaClass.getMethod("getNotificationReceivedEvent").invoke(controller) as OSNotificationReceivedEvent
        // on a worker thread, as OneSignal's notification processing runs
        Thread { extension.remoteNotificationReceived(context, event) }.apply { start(); join() }
        // The new text shows up only if the extension started a sync and the open list refreshed.
        app.waitFor { app.visibleTexts().contains("School is closed tomorrow.") }
    }

    @Test
    fun openedMessageNotificationOnDashboardShowsMessages() {
        logInAndOpen(R.id.studentOverviewLayout, R.id.studentOverviewScreen)
        // What the SDK hands the app's opened-notification handler when the user taps the notification
        val handler = OneSignal::class.java.getDeclaredField("notificationOpenedHandler").apply { isAccessible = true }
            .get(null) as OneSignal.OSNotificationOpenedHandler
        handler.notificationOpened(OSNotificationOpenedResult(notification("""{"type":"schoolMessage"}"""),
            OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
        // A schoolMessage notification takes the app from the dashboard to the messages screen.
        app.waitForScreen(R.id.messagesScreen)
    }

    @Test
    fun serverRequiringVersion132ShowsRequiredUpdateDialog() {
        // The seed's minimum app version is raised by text replacement. The test expects the
        // installed app to be below 132, so the update dialog appears after log-in.
        val seed = StubServer.defaultSeed().replace("\"minimumRequiredAppVersionNumber\": 100", "\"minimumRequiredAppVersionNumber\": 132")
        app.start(seed).launch()
        app.logIn()
        app.waitFor { app.dialog() != null }
        assertEquals(string(R.string.update_required_title), app.dialog()!!.findViewById<TextView>(R.id.titleTV).text.toString())
    }
}
