/*
 * Callback through which StudentCreditAdapter reports the tapped student's overview object.
 */
package com.drabevex.grouped.groupedparent.ui.adapters.studentcredits

import com.drabevex.grouped.groupedparent.data.model.StudentOverviewObject

interface StudentCreditAdapterInterface {
  fun onStudentSelected(student: StudentOverviewObject)
}
