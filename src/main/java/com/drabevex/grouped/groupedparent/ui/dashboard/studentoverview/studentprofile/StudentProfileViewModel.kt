/*
 * Reads one student and that student's activity count from the local data source on the IO
 * dispatcher, then publishes both together through a LiveData.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.StudentOverview
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudentProfileViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {
    /**
     * Stays null until the first load finishes, and each later load replaces it with a new object.
     */
    var studentDetails: MutableLiveData<StudentOverview?> = MutableLiveData(null)

    fun loadStudentInformation(studentLocalId: Long){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val studentInfo = StudentOverview()
                studentInfo.student = dataRepository.localDataSource.getStudentWithLocalID(studentLocalId)
                // Activities are looked up by the stored student's id, not the local id, so a
                // missing student queries id 0.
                studentInfo.activityCount = dataRepository.localDataSource.getStudentActivitiesAll(studentInfo.student?.id ?: 0).size
                // LiveData.value may only be set on the main thread, hence the switch back to
                // Main.
                withContext(Dispatchers.Main){
                    studentDetails.value = studentInfo
                }
            }
        }
    }
}
