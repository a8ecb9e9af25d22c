/*
 * Mutable record of one named menu entry, ordered by position, linked by mealID.
 */
package com.drabevex.grouped.groupedparent.data.model

class MenuItem(
    var id: Long,
    var itemName: String,
    var remoteID: String,
    var position: Int,
    var mealID: Long
)
