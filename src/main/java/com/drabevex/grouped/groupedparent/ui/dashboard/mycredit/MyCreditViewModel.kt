/*
 * Builds the per-student credit summaries shown on the credit screen. On an IO coroutine it reads
 * the students, sorted by full name, and all outstanding meal arrears payments from the local data
 * source. It subtracts each student's arrears total from their meal credit, then publishes the
 * finished list to studentsWithCredits on the main thread.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.mycredit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.StudentOverviewObject
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCreditViewModel constructor(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Holds null until the first loadStudentsCreditInformation call publishes its list, after
     * which it holds one entry per stored student.
     */
    var studentsWithCredits = MutableLiveData<List<StudentOverviewObject>>(null)

    fun loadStudentsCreditInformation() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val studentOverviewObjectList = ArrayList<StudentOverviewObject>()

                val students = dataRepository.localDataSource.students.sortedBy { it.fullName }
                val mealArrears = dataRepository.localDataSource.outstandingMealArrearsPayments

                for (student in students) {
                    val studentOverviewObject = StudentOverviewObject().apply {
                        this.localID = student.id
                        this.remoteID = student.remoteId
                        this.schoolName = student.schoolName
                        this.schoolAvatar = student.schoolAvatar
                        this.creditAmount = student.studentMealCreditAmount
                        this.fullName = student.fullName
                        this.isFreeSchoolMeals = student.isFreeSchoolMeals
                    }

                    //deduct the amount found in their incomplete arrears payment records from the student credit amount to calculate the current credit for the student
                    var totalPaidDeficit = 0
                    // Sums every arrears record whose remoteStudentID equals the student's
                    // remoteId. For example, a credit of 1000 with arrears of 300 and 200 gives
                    // 500; the result goes negative when arrears exceed the credit.
                    for (mealArrear in mealArrears) {
                        if (mealArrear.remoteStudentID == student.remoteId) {
                            totalPaidDeficit += mealArrear.amount
                        }
                    }

                    val originalCreditAmount = student.studentMealCreditAmount
                    val adjustedAmount = originalCreditAmount - totalPaidDeficit

                    // The adjusted value is written back onto the loaded student object as well as
                    // onto the overview entry, replacing the credit value set a few lines above.
                    student.studentMealCreditAmount = adjustedAmount
                    studentOverviewObject.creditAmount = adjustedAmount
                    studentOverviewObjectList.add(studentOverviewObject)
                }

                //update the UI
                withContext(Dispatchers.Main) {
                    // LiveData.value may only be set on the main thread, which is why this
                    // assignment switches from Dispatchers.IO to Dispatchers.Main.
                    studentsWithCredits.value = studentOverviewObjectList
                }
            }
        }

    }
}
