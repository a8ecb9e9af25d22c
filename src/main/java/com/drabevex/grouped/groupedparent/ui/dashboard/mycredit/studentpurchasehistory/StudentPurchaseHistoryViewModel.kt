/*
 * Loads a single student by local id from the repository's local data source and publishes the
 * result through studentDetails. studentLocalId must be set before loadStudentInformation runs,
 * because it is read inside the coroutine.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.mycredit.studentpurchasehistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudentPurchaseHistoryViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    var studentDetails = MutableLiveData<Student?>(null)

    var studentLocalId: Long = -1

    fun loadStudentInformation() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val student = dataRepository.localDataSource.getStudentWithLocalID(studentLocalId)

                // LiveData.setValue has to run on the main thread. A null lookup result is
                // published as well.
                withContext(Dispatchers.Main) {
                    studentDetails.value = student
                }
            }
        }
    }
}
