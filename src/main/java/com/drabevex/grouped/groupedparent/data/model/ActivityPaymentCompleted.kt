/*
 * Room entity recording one finished payment toward an activity, with its method name, amount and
 * creation date as both text and timestamp, stored in activity_payments_completed.
 */
package com.drabevex.grouped.groupedparent.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * activityID must match an Activity localID; deleting that Activity drops its payment records too.
 */
@Entity(tableName = "activity_payments_completed",
        indices = [Index("activityID")],
        foreignKeys = arrayOf(
                ForeignKey(
                        entity = Activity::class,
                        parentColumns = arrayOf("localID"),
                        childColumns = arrayOf("activityID"),
                        onDelete = ForeignKey.CASCADE
                )
        ))
@Mutable
class ActivityPaymentCompleted (

        @PrimaryKey(autoGenerate = true)
        var id: Long,
        var remoteID: String,
        var dateCreated: String,
        var dateCreatedTimestamp: Long,
        var paymentMethodName: String,
        var amount: Int,
        var activityID: Long)
