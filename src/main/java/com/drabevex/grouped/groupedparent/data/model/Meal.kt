/*
 * Mutable record of one meal day: date in three forms, closure, paid and free-meal flags, menu
 * links and school term id.
 */
package com.drabevex.grouped.groupedparent.data.model

class Meal(
    var id: Long,
    var remoteID: String,
    var mealDate: String,
    var mealDateTimestamp: Long,
    var mealDateForCheckout: String,
    var schoolClosureDescription: String?,
    var isSchoolClosure: Boolean,
    var isPaid: Boolean,
    var isFreeSchoolMeal: Boolean,
    var menuFileName: String?,
    var remoteMenuID: String,
    var mealCostAsBaseUnit: Int,
    var schoolTermID: Long
)
