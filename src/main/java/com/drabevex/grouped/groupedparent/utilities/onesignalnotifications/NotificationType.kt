package com.drabevex.grouped.groupedparent.utilities.onesignalnotifications

/**
 * Kinds of notification handleNotification routes, each to a messaging screen.
 */
enum class NotificationType {
    SCHOOL_MESSAGE,
    MEAL_MESSAGE,
    GLOBAL_ACTIVITY_MESSAGE
}
