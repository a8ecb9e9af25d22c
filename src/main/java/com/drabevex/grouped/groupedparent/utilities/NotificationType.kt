/*
 * Notification kinds handleNotification routes; school and meal messages both open the messages
 * screen.
 */
package com.drabevex.grouped.groupedparent.utilities

enum class NotificationType {
    SCHOOL_MESSAGE,
    MEAL_MESSAGE,
    /**
     * Routed to message details, reading "activityId" from the notification JSON.
     */
    GLOBAL_ACTIVITY_MESSAGE
}
