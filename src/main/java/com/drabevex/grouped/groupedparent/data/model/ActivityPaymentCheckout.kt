/*
 * Room entity for an amount queued for checkout on an activity, in activity_payment_to_checkout;
 * eventID and the remote student IDs are nullable, so a row need not point at an event or student.
 */
package com.drabevex.grouped.groupedparent.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Only activityID has a foreign key, cascading deletes from Activity; eventID is indexed but
 * unchecked.
 */
@Entity(
        tableName = "activity_payment_to_checkout",
        indices = [Index("remoteStudentInformationID"), Index("activityID"), Index("eventID")],
        foreignKeys = arrayOf(
                ForeignKey(
                        entity = Activity::class,
                        parentColumns = arrayOf("localID"),
                        childColumns = arrayOf("activityID"),
                        onDelete = ForeignKey.CASCADE
                )
        )
)
@Mutable
class ActivityPaymentCheckout (

        @PrimaryKey(autoGenerate = true)
        var id: Long,
        var amount: Int,
        var remoteActivityID: String,
        var remoteStudentInformationID: String?,
        var remoteStudentID: String?,
        var activityID: Long,
        var eventID: Long?
)
