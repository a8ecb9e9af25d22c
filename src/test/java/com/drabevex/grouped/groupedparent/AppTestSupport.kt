package com.drabevex.grouped.groupedparent

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.ui.main.MainActivity
import com.squareup.picasso.PicassoProvider
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/**
 * Runs the app against the in-process school server: start() the server and point the app at it,
 * launch() MainActivity, drive the current screen by view id, stop() after each test.
 */
class AppTestSupport {

    lateinit var server: StubServer
    lateinit var activity: MainActivity
    private var controller: ActivityController<MainActivity>? = null

    /** Starts the server (seed from stubs/server/seed.json unless given) and sets the app's server address. */
    fun start(seedJson: String = StubServer.defaultSeed()): AppTestSupport {
        server = StubServer.start(seedJson, 0)
        System.setProperty(ServiceGenerator.SERVER_URL_PROPERTY, server.url())
        return this
    }

    /** Launches the launcher activity and waits until the splash screen has routed away. */
    fun launch(): MainActivity {
        // On a device the library manifest installs this provider; Robolectric installs none
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        waitFor { destination() != R.id.splashScreen }
        return activity
    }

    fun stop() {
        controller?.pause()?.stop()?.destroy()
        if (::server.isInitialized) server.stop()
        stopKoin()
    }

    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    fun destination(): Int? = navController.currentDestination?.id

    /** Runs what is queued on the main looper, letting 20 ms of its clock pass. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)

    /** Idles the main looper until the condition holds (background work runs meanwhile, real time), or fails after the timeout. */
    fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; screen: ${screenName()} texts: ${visibleTexts()}")
            Thread.sleep(20)
        }
    }

    fun waitForScreen(destinationId: Int) = waitFor { destination() == destinationId }

    fun screenName(): String? = destination()?.let { activity.resources.getResourceEntryName(it) }

    /** The root view of the screen shown now. */
    fun screen(): View = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()

    fun <T : View> view(id: Int): T = screen().findViewById<T>(id) ?: throw AssertionError("no view ${activity.resources.getResourceEntryName(id)} on ${screenName()}")

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        idle()
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    fun isVisible(id: Int): Boolean = view<View>(id).isShown

    /** The dialog shown last, if it is still showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Logs the seeded parent in through the login screen and waits for the student overview. */
    fun logIn(email: String = PARENT_EMAIL, password: String = PARENT_PASSWORD) {
        waitForScreen(R.id.loginScreen)
        type(R.id.emailET, email)
        type(R.id.passET, password)
        click(R.id.loginTV)
        waitForScreen(R.id.studentOverviewScreen)
    }

    /** Every shown text of the current screen, in layout order. */
    fun visibleTexts(): List<String> = collectTexts(screen())

    private fun collectTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { collectTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val PARENT_EMAIL = "parent@example.com"
        const val PARENT_PASSWORD = "Secret123!"
    }
}
