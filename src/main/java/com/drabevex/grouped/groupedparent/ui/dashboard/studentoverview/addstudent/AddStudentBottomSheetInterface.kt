/*
 * Callback through which a host receives the reference a user submits.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.addstudent

interface AddStudentBottomSheetInterface {

    open fun onReferenceSubmitted(reference: String)

}
