/*
 * Callback through which StudentAdapter reports the student whose row was tapped.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.selectstudent

import com.drabevex.grouped.groupedparent.data.model.Student

interface StudentAdapterInterface {
    fun onStudentSelected(student: Student)
}
