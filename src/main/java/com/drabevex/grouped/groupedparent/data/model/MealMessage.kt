package com.drabevex.grouped.groupedparent.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * dateSent is display text. dateSentTimestamp drives the DAO's ordering. An id of 0 lets Room
 * generate one on insert.
 */
@Entity
class MealMessage(
    @PrimaryKey(autoGenerate = true) var id: Long,
    var remoteID: String,
    var message: String,
    var dateSent: String,
    var dateSentTimestamp: Long,
    var hasBeenRead: Boolean,
    var studentID: Long,
)
