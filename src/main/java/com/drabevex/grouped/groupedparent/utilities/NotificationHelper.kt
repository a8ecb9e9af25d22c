package com.drabevex.grouped.groupedparent.utilities

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.drabevex.grouped.groupedparent.R
import org.json.JSONObject

// There are certain places where our application should never receive notifications
// Signing up and logging in should never display notifications. This will also include
// payments.
val preDashboardDestinations = setOf<Int>(
    R.id.splashScreen,
    R.id.loginScreen,
    R.id.createAccountPartOneScreen,
    R.id.createAccountPartTwoScreen,
    R.id.forgottenPasswordScreen,
    R.id.termsAndConditionsScreen,
    R.id.syncScreen,
    R.id.addStudentPreLoginScreen,
    R.id.addStudentPostLoginScreen
)

val dashboardDestinations = setOf<Int>(
    R.id.studentOverviewScreen,
    R.id.requestChangesScreen,
    R.id.studentDetailsScreen,
    R.id.additionalInformationScreen,
    R.id.primaryGuardianScreen,
    R.id.activitiesScreen,
    R.id.activityOverviewScreen,
    R.id.activityDetailsScreen,
    R.id.collectionDetailsScreen,
    R.id.buyTicketsScreen,
    R.id.paymentScheduleScreen,
    R.id.paymentsScreen,
    R.id.makeSchedulePaymentScreen,
    R.id.makePaymentScreen,
    R.id.messagesScreen,
    R.id.messageDetailsScreen,
    R.id.myCreditScreen,
    R.id.addCreditsScreen,
    R.id.checkoutScreen,
    R.id.transactionHistoryScreen,
    R.id.transactionDetailsScreen,
    R.id.accountSettingsScreen
)

val paymentDestinations = setOf<Int>(
    R.id.loadingDetailsScreen,
    R.id.selectCardScreen,
    R.id.editCardScreen,
    R.id.addCardScreen,
    R.id.securityCodeScreen
)

fun handleNotification(type: NotificationType, json: JSONObject, navController: NavController) {
    // Null when the controller has no current destination; null is in none of the sets, so the
    // notification is ignored.
    val currentDestination = navController.currentDestination?.id
    // No else branch: a destination listed in no set also drops the notification. Each check is a
    // separate screen list, so they are tried in order and the first match wins.
    when {
        dashboardDestinations.contains(currentDestination) -> {
            // Logic to handle data from the message
            // We will pass in the type of message so it knows where to send the request to
            when (type) {
                // These types navigate without reading the JSON payload.
                NotificationType.SCHOOL_MESSAGE, NotificationType.MEAL_MESSAGE -> {
                    // Navigate to the global messages page
                    navController.navigate(R.id.messagesScreen)
                }

                // json.get throws JSONException if "activityId" is missing; the value is passed on
                // as whatever JSON type it holds.
                NotificationType.GLOBAL_ACTIVITY_MESSAGE -> {
                    // Navigate to the details of the activity message
                    val args = bundleOf(
                        "messageType" to "ActivityMessage",
                        "remoteActivityID" to json.get("activityId")
                    )
                    navController.navigate(
                        R.id.messageDetailsScreen,
                        args
                    )
                }
            }
        }

        // These empty branches have the same effect as an unlisted destination.
        preDashboardDestinations.contains(currentDestination) -> {
            // Notifications are not handled before the dashboard
        }

        paymentDestinations.contains(currentDestination) -> {
            // Don't show notifications for certain payment screens
        }
    }

}
