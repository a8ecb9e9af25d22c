/*
 * Loads one student by local ID from the repository's local data source and publishes it through
 * studentDetails, which StudentDetailsScreen observes.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudentDetailsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Starts as null, so the screen draws nothing until a load completes.
     */
    var studentDetails : MutableLiveData<Student?> = MutableLiveData(null)

    /**
     * Each call starts its own coroutine and does not cancel earlier ones. When loads overlap, the
     * one that finishes last sets the value.
     */
    fun loadStudentInformation(studentLocalId: Long){
        viewModelScope.launch {
            // Read the student off the main thread, then publish it on the main thread
            withContext(Dispatchers.IO) {
                val currentStudent =
                    dataRepository.localDataSource.getStudentWithLocalID(studentLocalId)
                // LiveData.value may only be set on the main thread, so the code switches back to
                // Main before assigning it.
                withContext(Dispatchers.Main) {
                    studentDetails.value = currentStudent
                }
            }
        }
    }
}
