/*
 * Room entity for one activity message in activity_message; a reply names its target by remote ID
 * in respondingTo, not by local id, so no foreign key checks that link.
 */
package com.drabevex.grouped.groupedparent.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Only activityID is a foreign key, so removing its Activity row removes the messages, while the
 * other indexes only speed lookups.
 */
@Entity(
    tableName = "activity_message",
    indices = [Index("respondingTo"), Index("sentByID"), Index("activityID")],
    foreignKeys = arrayOf(
        ForeignKey(
            entity = Activity::class,
            parentColumns = ["localID"],
            childColumns = ["activityID"],
            onDelete = CASCADE
        )
    )
)
@Mutable(value = true)
class ActivityMessage(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    var remoteID: String,
    var message: String,
    var dateSent: String,
    var dateSentTimestamp: Long,
    var dateReceivedTimestamp: Long,
    var sentBy: String, //name of the person who sent the message
    var respondingTo: String?, //remote id of the message that the reply is responding to.
    var sentByID: String,
    var hasBeenRead: Boolean,
    var isGroupMessage: Boolean,
    var activityID: Long
)
