/*
 * Three constants naming the sections of student details; no behaviour attached.
 */
package com.drabevex.grouped.groupedparent.enums

enum class StudentDetailsType {
    GENERAL, ADDITIONAL_INFO, PRIMARY_GUARDIAN_DETAILS
}
