/*
 * Callback contract for the message filter sheet: apply passes the chosen type (null means all)
 * and students; clear has no arguments.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.messages.messagefilters

import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.enums.MessageType

interface MessageFiltersBottomSheetInterface {
    fun onFiltersApplied(messageType: MessageType?, selectedStudents: MutableList<Student>)
    fun onFiltersCleared()
}
