/*
 * Single activity that holds the navigation host and a side drawer whose items jump to the
 * top-level screens. Each destination change locks or unlocks the drawer, refills it on drawer
 * screens, asks the view model to sync and may show an update dialog. Push-notification opens are
 * matched to a NotificationType and then either handled at once or remembered as a flag. An expiry
 * signal from the view model logs the user out and returns to login with the back stack cleared.
 */
package com.drabevex.grouped.groupedparent.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.ui.dialogs.GroupEDDialog
import com.drabevex.grouped.groupedparent.utilities.onesignalnotifications.NotificationType
import com.drabevex.grouped.groupedparent.utilities.onesignalnotifications.dashboardDestinations
import com.drabevex.grouped.groupedparent.utilities.onesignalnotifications.handleNotification
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Launcher activity: hosts the navigation graph and the navigation drawer of the dashboard screens.
 */
class MainActivity : AppCompatActivity() {

    private val viewModel: MainActivityViewModel by viewModel()

    /**
     * Both are set in onCreate, and openDrawer, checkDrawerOnBackPress and the other public
     * methods throw UninitializedPropertyAccessException if called before it.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        drawerLayout = findViewById(R.id.drawerLayout)
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

        // Each drawer item goes to its top-level screen
        mapOf(
            R.id.studentOverviewLayout to R.id.studentOverviewScreen,
            R.id.activitiesLayout to R.id.activitiesScreen,
            R.id.messagesLayout to R.id.messagesScreen,
            R.id.myCreditLayout to R.id.myCreditScreen,
            R.id.checkoutLayout to R.id.checkoutScreen,
            R.id.accountSettingsLayout to R.id.settingsScreen
        ).forEach { (itemId, destinationId) ->
            findViewById<LinearLayout>(itemId).setOnClickListener {
                drawerLayout.closeDrawer(GravityCompat.START)
                // Skipping when already there keeps a second copy of the same screen off the back
                // stack, for example when Messages is tapped while on Messages.
                if (navController.currentDestination?.id != destinationId) navController.navigate(destinationId)
            }
        }

        // The drawer only opens on the top-level screens, which also sync when shown
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val isDrawerDestination = viewModel.navDrawerDestinations.contains(destination.id)
            drawerLayout.setDrawerLockMode(if (isDrawerDestination) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            if (isDrawerDestination) populateDrawer(destination.id)
            // Called for every destination, not only drawer ones; the id is passed so the choice
            // of whether to sync rests with the view model.
            viewModel.checkSync(destination.id)
            // A notification opened before the dashboard was reached shows the messages once it is
            if (isDrawerDestination && viewModel.sendToMessages()) drawerLayout.post { navController.navigate(R.id.messagesScreen) }
            if (isDrawerDestination) showUpdateDialog()
        }

        // Opening a push notification: handled on the dashboard screens, otherwise kept for later
        OneSignal.setNotificationOpenedHandler { result ->
            val json = result.notification.additionalData ?: return@setNotificationOpenedHandler
            // Enum names lose their underscores and compare case-insensitively, so
            // GLOBAL_ACTIVITY_MESSAGE matches "globalActivityMessage". A missing type gives ""
            // from optString, which matches no constant, so the open is ignored.
            val type = NotificationType.values().firstOrNull { it.name.replace("_", "").equals(json.optString("type"), true) }
            if (type != null) lifecycleScope.launch {
                if (type == NotificationType.GLOBAL_ACTIVITY_MESSAGE) {
                    // The lookup runs on the IO dispatcher, and its result is put into the payload
                    // before dispatch so that handleNotification receives studentLocalId with it.
                    json.put("studentLocalId", withContext(Dispatchers.IO) { viewModel.calculateSelectedStudentFromActivityId(json.optString("activityId")) })
                }
                // Away from the dashboard only the flag is kept, not the type or payload, so the
                // deferred route is always the messages screen.
                if (navController.currentDestination?.id in dashboardDestinations) handleNotification(type, json, navController)
                else viewModel.setSendToMessages(true)
            }
        }

        viewModel.unauthorisedUserLD.observe(this) {
            if (it == true) {
                // Cleared before booting so that LiveData redelivering its last value, for example
                // to a new observer after recreation, does not log out twice.
                viewModel.unauthorisedUserLD.value = null
                bootUnauthorisedUser()
            }
        }
    }

    private fun populateDrawer(destinationId: Int) {
        lifecycleScope.launch {
            // Both reads run on IO one after the other, and a null parent leaves the drawer as it
            // was.
            val parent = withContext(Dispatchers.IO) { viewModel.getParent() }
            val checkoutItemsCount = withContext(Dispatchers.IO) { viewModel.countCheckoutItems() }
            parent?.let { populateDrawerLayout(this@MainActivity, findViewById(R.id.navDrawerLL), destinationId, it, checkoutItemsCount, viewModel.getVersionName()) }
        }
    }

    /**
     * Once a session: the required update dialog (not cancelable), or the recommended one when the
     * view model allows it (at most every 48 hours). Update opens the app's store page.
     */
    private fun showUpdateDialog() {
        if (viewModel.shownUpdateDialogInSession) return
        val required = viewModel.shouldShowUpdateRequiredDialog()
        // The recommended check runs only when no update is required, since && stops at the first
        // false.
        if (!required && !viewModel.shouldShowUpdateRecommendedDialog()) return
        // Set before the dialog is built, so a later destination change in the same session cannot
        // stack a second dialog.
        viewModel.shownUpdateDialogInSession = true
        GroupEDDialog(
            this,
            badgeResource = null,
            titleTextId = if (required) R.string.update_required_title else R.string.update_recommended_title,
            descriptionTextId = if (required) R.string.update_required_description else R.string.update_recommended_description,
            positiveBtnTextId = R.string.update_caps,
            negativeBtnTextId = if (required) null else R.string.dismiss,
            positiveBtnClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))) },
            cancelable = !required
        ).show()
    }

    fun openDrawer() {
        // LOCK_MODE_LOCKED_CLOSED stops the user's swipe but not this call, so this opens the
        // drawer even on screens where it is locked.
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Closes the drawer when it is open, otherwise goes back (leaving the app from the first screen).
     */
    fun checkDrawerOnBackPress() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else if (!navController.popBackStack()) {
            // popBackStack returns false when only the start destination is left, so back then
            // finishes the activity.
            finish()
        }
    }

    fun updateDrawerFromCheckout() {
        navController.currentDestination?.let { populateDrawer(it.id) }
    }

    /**
     * Logs out, flags the token-expired message for the login screen and returns there with an
     * empty back stack.
     */
    fun bootUnauthorisedUser() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { viewModel.logout() }
            viewModel.setTokenExpiredMessage(true)
            drawerLayout.closeDrawer(GravityCompat.START)
            // popUpTo the graph id with inclusive set to true empties the back stack, so back from
            // login leaves the app instead of returning to the dashboard.
            navController.navigate(R.id.loginScreen, null, NavOptions.Builder().setPopUpTo(navController.graph.id, true).build())
        }
    }
}
