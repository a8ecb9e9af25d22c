/*
 * Room entity for one arrears record, stored in arrears_history.
 */
package com.drabevex.grouped.groupedparent.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * parentID has no foreign key or index, so nothing checks it or cascades deletes.
 */
@Entity(tableName = "arrears_history")
@Mutable(value = true)
class ArrearsHistory(
    @PrimaryKey(autoGenerate = true)
    var id:Long,
    var remoteID: String,
    var currentDate: String,
    var currentDateTimestamp: Long,
    var studentName: String,
    var schoolName: String,
    var parentArrearsForMealAmount: Int,
    var arrearsHasBeenPaid: Boolean,
    var amountPaid: Int,
    var parentID: Long

)
