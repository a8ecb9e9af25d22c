/*
 * Lists the four filter states an activity list can be narrowed to.
 */
package com.drabevex.grouped.groupedparent.data.enums

enum class ActivityFilterType {
    ALL,
    PENDING,
    DECLINED,
    CONSENTED,
}
