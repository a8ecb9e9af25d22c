/*
 * Two-value enum that separates school-and-meal messages from activity messages.
 */
package com.drabevex.grouped.groupedparent.enums

enum class MessageType {
    SCHOOL_AND_MEAL, ACTIVITY
}
