/*
 * Fetches one student by local id on the IO dispatcher and publishes it through studentDetails for
 * the screen to observe.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.additionalinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdditionalInformationViewModel(dataRepository: DataRepository) :
    BaseViewModel(dataRepository) {

    var studentDetails = MutableLiveData<Student?>(null)

    fun loadStudentInformation(studentLocalId: Long) {
        // viewModelScope cancels this lookup if the view model is cleared before it finishes.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val student = dataRepository.localDataSource.getStudentWithLocalID(studentLocalId)
                // LiveData.value may only be set on the main thread, so the result is switched
                // back before assigning.
                withContext(Dispatchers.Main) {
                    studentDetails.value = student
                }
            }
        }
    }

}
