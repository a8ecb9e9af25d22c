/*
 * Decides where the app navigates when a notification is handled, based on the screen currently
 * shown. Screen ids are grouped into sets, and handleNotification checks which set holds the
 * current destination. Only dashboard screens lead to navigation: message notifications open the
 * messages list, and activity messages open message details for the activity and student in the
 * payload.
 */
package com.drabevex.grouped.groupedparent.utilities.onesignalnotifications

import androidx.core.os.bundleOf
import androidx.navigation.NavController

import com.drabevex.grouped.groupedparent.R

import org.json.JSONObject

val messagingDestinations = setOf(R.id.messagesScreen, R.id.messageDetailsScreen)
val preDashboardDestinations = setOf(R.id.splashScreen, R.id.loginScreen, R.id.createAccountPartOneScreen, R.id.createAccountPartTwoScreen,
R.id.forgottenPasswordScreen, R.id.termsAndConditionsScreen, R.id.syncScreen, R.id.addStudentPreLoginScreen)
/**
 * Also holds both messaging screens, so a notification handled there still navigates.
 */
val dashboardDestinations = setOf(R.id.studentOverviewScreen, R.id.studentProfileScreen, R.id.activitiesScreen, R.id.activityOverviewScreen,
    R.id.collectionDetailsScreen, R.id.buyTicketsScreen, R.id.paymentScheduleScreen, R.id.paymentsScreen, R.id.makeSchedulePaymentScreen,
    R.id.makePaymentScreen, R.id.messagesScreen, R.id.messageDetailsScreen, R.id.myCreditScreen, R.id.addCreditsScreen,
    R.id.checkoutScreen, R.id.transactionHistoryScreen, R.id.transactionDetailsScreen, R.id.settingsScreen, R.id.changePasswordScreen)
val paymentDestinations = setOf(R.id.loadingDetailsScreen, R.id.selectCardScreen, R.id.editCardScreen, R.id.addCardScreen, R.id.securityCodeScreen)

fun handleNotification(type: NotificationType, json: JSONObject, navController: NavController) {
    // Null when nothing is shown yet; null is in no set, so no branch runs.
    val currentDestination = navController.currentDestination?.id
    if (currentDestination in dashboardDestinations) {
        when(type){
            NotificationType.SCHOOL_MESSAGE, NotificationType.MEAL_MESSAGE -> {
                navController.navigate(R.id.messagesScreen)
            }
            NotificationType.GLOBAL_ACTIVITY_MESSAGE -> {
                // get throws JSONException if activityId is absent; optLong falls back to 0.
                navController.navigate(R.id.messageDetailsScreen, bundleOf("messageType" to "ActivityMessage", "remoteActivityID" to json.get("activityId"), "studentLocalId" to json.optLong("studentLocalId")))
            }
        }
    } else if (currentDestination in preDashboardDestinations) {
        // no action on these screens
    } else if (currentDestination in paymentDestinations) {
        // no action on these screens
    }
}
