/*
 * Pairs an optional student with an activity count starting at zero.
 */
package com.drabevex.grouped.groupedparent.data.model

class StudentOverview {
    var student: Student? = null
    var activityCount: Int = 0
}
