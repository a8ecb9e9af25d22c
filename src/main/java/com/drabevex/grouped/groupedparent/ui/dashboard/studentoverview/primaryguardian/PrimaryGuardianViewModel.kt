/*
 * Reads one Student by local id from the repository's local data source on the IO dispatcher and
 * publishes it to studentDetails on the main thread for the screen to observe.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.primaryguardian

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrimaryGuardianViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Starts as null, so observers see nothing until a load completes.
     */
    var studentDetails: MutableLiveData<Student?> = MutableLiveData(null)

    fun loadStudentInformation(studentLocalId: Long) {
        this.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val student = dataRepository.localDataSource.getStudentWithLocalID(studentLocalId)
                // LiveData.value may only be set on the main thread, so the code switches back to
                // it before assigning.
                withContext(Dispatchers.Main) {
                    this@PrimaryGuardianViewModel.studentDetails.value = student
                }
            }
        }
    }
}
