/*
 * Plain mutable holder for one activity linked to a student row, combining consent, payment,
 * schedule and ticket details; it has no behaviour of its own.
 */
package com.drabevex.grouped.groupedparent.data.model

/**
 * Each date is held twice, as a String and as a Long timestamp (startDate with startDateTimestamp,
 * lastUpdated with lastUpdatedTimestamp), and nothing here keeps each pair in step, so code that
 * changes one must change the other.
 */
class Activity(
        var id: Long,
        var remoteStudentActivityID: String?,
        var remoteActivityID: String?,
        var hasPaid: Boolean,
        var messagingEnabled: Boolean,
        var consentState: String,
        var totalPaid: Int,
        var name: String,
        var location: String,
        var consentRequired: Boolean,
        var description: String?,
        var dropOffDetails: String?,
        var pickUpLocation: String?,
        var startDate: String,
        var startDateTimestamp: Long,
        var startTime: String,
        var endDate: String,
        var endDateTimestamp: Long,
        var endTime: String,
        var dropOffTime: String?,
        var pickUpTime: String?,
        var totalCost: Int,
        var costPerStudent: Int,
        var lastUpdated: String,
        var dateCreated: String,
        var lastUpdatedTimestamp: Long,
        var dateCreatedTimestamp: Long,
        var activityOwner: String,
        var activityLeader: String,
        var activityState: String,
        var isTicketBasedEvent: Boolean,
        var costPerTicket: Int,
        var maxTicketsPerFamily: Int,
        var includeSiblingsForMaxTickets: Boolean,
        var countTicketsRemaining: Int,
        var countTicketsAlreadyPurchasedForStudent: Int,
        var isPublishedForInterestOnly: Boolean,
        var studentID: Long
)
