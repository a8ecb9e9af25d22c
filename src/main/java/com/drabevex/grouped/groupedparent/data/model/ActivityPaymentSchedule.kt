/*
 * Room entity for one scheduled charge on an activity in activity_payments_scheduled, holding the
 * amount due, how much is paid and a paid flag; nothing here keeps amountPaid and hasBeenPaid
 * consistent with amount.
 */
package com.drabevex.grouped.groupedparent.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Rows are owned by an Activity through activityID and go when it is deleted.
 */
@Entity(tableName = "activity_payments_scheduled",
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
class ActivityPaymentSchedule(

        @PrimaryKey(autoGenerate = true)
        var id: Long,
        var remoteID: String,
        var dateDue: String,
        var dateDueTimestamp: Long,
        var amount:Int,
        var title: String,
        var amountPaid: Int,
        var hasBeenPaid: Boolean,
        var description: String,
        var activityID: Long

)
