/*
 * Room entity for one dated occurrence of an activity, with start and end times and ticket counts,
 * stored in activity_event; nothing here ties the sold, in-checkout or purchased counts to
 * maxTicketsPerEvent.
 */
package com.drabevex.grouped.groupedparent.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * activityID must match an existing Activity localID, and deleting that Activity deletes its
 * events too.
 */
@Entity(
        tableName = "activity_event",
        indices = [Index("activityID")],
        foreignKeys = [ForeignKey(
                entity = Activity::class,
                parentColumns = ["localID"],
                childColumns = ["activityID"],
                onDelete = CASCADE
        )]
)
@Mutable(value = true)
class ActivityEvent(
        @PrimaryKey(autoGenerate = true)
        var id: Long,
        var remoteEventID: String,
        var eventDate:String,
        var eventDateTimestamp: Long,
        var startTime: String,
        var endTime: String,
        var maxTicketsPerEvent: Int,
        var ticketsSoldSoFar: Int,
        var ticketsInCheckout: Int,
        var ticketsAlreadyPurchasedForStudent: Int,
        var ticketsAlreadyPurchasedForSiblings: Int,
        var activityID: Long
)
