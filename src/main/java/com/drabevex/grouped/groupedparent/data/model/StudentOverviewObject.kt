/*
 * Lightweight summary of a student whose fields stay zero, false or null until set.
 */
package com.drabevex.grouped.groupedparent.data.model

class StudentOverviewObject {
    var localID: Long = 0
    var remoteID: String? = null
    var fullName: String? = null
    var schoolName: String? = null
    var schoolAvatar: String? = null
    var creditAmount: Int = 0
    var isFreeSchoolMeals: Boolean = false
}
