/*
 * Links the parent to a student by reference and then resyncs parent data. It also builds a
 * name-sorted list of locally stored students, each paired with its activity count, and publishes
 * it through LiveData. The link flow runs in a fixed order: the link callback calls performSync,
 * and the parentSync callback updates sync flags and times, stores the response, then reports
 * through responseLD or unauthorisedUserLD. Storage work runs on Dispatchers.IO, and LiveData
 * values are set on the main thread.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.StudentOverview
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.LinkParentToStudentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.utilities.processParentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudentOverviewViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {
    /**
     * Stays null until the first load finishes, so observers can tell "not loaded yet" apart from
     * an empty list.
     */
    var studentsBasicOverviews = MutableLiveData<List<StudentOverview>?>(null)

    fun loadStudentOverviews() {
        val studentOverviews = mutableListOf<StudentOverview>()

        viewModelScope.launch {

            withContext(Dispatchers.IO) {

                // Each student's activityCount is the size of getStudentActivitiesAll, so a
                // student with three stored activities gets 3.
                for (student in dataRepository.localDataSource.students) {
                    val studentOverview = StudentOverview()
                    studentOverview.student = student

                    studentOverview.activityCount = dataRepository.localDataSource.getStudentActivitiesAll(student.id).size

                    studentOverviews.add(studentOverview)
                }

                // sortBy puts null names first: "Ben", null, "Ann" becomes null, "Ann", "Ben".
                // Skipping the sort for zero or one item gives the same result.
                if (studentOverviews.size > 1) {
                    studentOverviews.sortBy { it.student?.fullName }
                }

                withContext(Dispatchers.Main) {
                    // The qualified this is needed because inside withContext a bare this is the
                    // CoroutineScope. LiveData.value may only be set on the main thread.
                    this@StudentOverviewViewModel.studentsBasicOverviews.value = studentOverviews
                }

            } //END WITH CONTEXT

        } //END VIEWMODEL SCOPE

    }

    /**
     * Holds the outcome of the link-and-sync flow. It stays null until a request finishes.
     */
    var responseLD = MutableLiveData<ResponseData?>(null)

    fun performAddReferenceRequest(reference :String){
        dataRepository.linkParentToStudent(reference,true, object :DataRepository.RequestCallback{
            // A successful link posts nothing here; the result reaches responseLD only after
            // performSync. A SUCCESS carrying any other data type posts nothing at all.
            override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                when (response) {
                    ResponseType.SUCCESS -> {
                        if (data is LinkParentToStudentResponse) {
                            performSync()
                        }
                    }

                    ResponseType.ERROR, ResponseType.FAILURE -> {
                            // The value is set directly, so this callback has to arrive on the
                            // main thread.
                            responseLD.value = ResponseData(
                                false,
                                remoteErrorModel?:RemoteErrorModel()
                            )
                    }
                    ResponseType.UNAUTHORISED_USER -> {
                        unauthorisedUserLD.value = true
                    }

                    else -> {}
                } //END WHEN

            }

        })
    }


    /**
     * Syncs the latest data from the API.
     */

    private fun performSync(){

        viewModelScope.launch {

            withContext(Dispatchers.IO) {

                // The flag is raised before the request, and the callback clears it whatever the
                // response type.
                dataRepository.localDataSource.setSyncInProgress(true)

                dataRepository.parentSync(0,true,object :DataRepository.RequestCallback{
                    override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                        // The callback relaunches in viewModelScope so that local-store writes run
                        // on IO and stop if the ViewModel is cleared.
                        viewModelScope.launch {
                            withContext(Dispatchers.IO) {
                                dataRepository.localDataSource.setSyncInProgress(false)
                                // The local sync time is refreshed on every response, including
                                // errors and unauthorised ones.
                                dataRepository.localDataSource.updateLatestSyncTimeLocal()

                                when (response) {
                                    ResponseType.SUCCESS -> {
                                        //LIVE DATA - ASSIGN
                                        if(data is ParentResponse) {
                                            // Only a ParentResponse marks the login sync complete
                                            // and records the API's timeSyncStarted.
                                            dataRepository.localDataSource.hasCompletedSyncUponLogin = true

                                            dataRepository.localDataSource.updateLatestSyncTimeAPI(data.timeSyncStarted)

                                            // The response is written to the local data source
                                            // before success is posted, so observers that reload
                                            // read the new data.
                                            processParentResponse(
                                                dataRepository.localDataSource,
                                                data
                                            )

                                            withContext(Dispatchers.Main) {
                                                responseLD.value = ResponseData(true)
                                            }
                                        }
                                        else{
                                            // A SUCCESS with any other data type still reports
                                            // success, but it skips storing data and recording the
                                            // API sync time.
                                            withContext(Dispatchers.Main) {
                                                responseLD.value = ResponseData(true)
                                            }
                                        }
                                    }
                                    // This mirrors the link error handling: the error model falls
                                    // back to a default, and the value is posted on the main
                                    // thread.
                                    ResponseType.ERROR, ResponseType.FAILURE  -> {
                                        withContext(Dispatchers.Main) {
                                            responseLD.value = ResponseData(
                                                false,
                                                remoteErrorModel?:RemoteErrorModel()
                                            )
                                        }
                                    }

                                    ResponseType.UNAUTHORISED_USER -> {
                                        withContext(Dispatchers.Main) {
                                            unauthorisedUserLD.value = true
                                        }
                                    }

                                    else ->{

                                    }

                                } //END WHEN
                            } //END WITH CONTEXT IO
                        } //END VIEW MODEL SCOPE
                    }

                })

            } //END WITH CONTEXT IO

        } //END VIEWMODEL SCOPE

    }//END METHOD

}
