/*
 * Holds the request text and student id written by the screen and sends them through
 * DataRepository. It turns the repository callback into LiveData: responseLD carries success or
 * error results, and unauthorisedUserLD from BaseViewModel reports a lost session.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.requestchanges

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel

class RequestChangesViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Starts as null, which the screen's observer skips, so nothing happens until the first result
     * arrives.
     */
    var responseLD = MutableLiveData<ResponseData>(null)

    // Read-only view of responseLD; renamed on the JVM to avoid clashing with the property getter
    @JvmName("getResponseLiveData")
    fun getResponseLD(): LiveData<ResponseData> = responseLD
    var changeText: String = ""
    var studentRemoteId: String = ""

    fun submitChangesRequest() {
        // Without a studentRemoteId argument, an empty string is sent instead.
        dataRepository.requestChangesToStudent(changeText, arrayListOf(studentRemoteId), true, object : DataRepository.RequestCallback {
            override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                when (response) {
                    ResponseType.ERROR, ResponseType.FAILURE -> {
                        // ERROR and FAILURE both post an error result. A null error model is
                        // replaced with a default one, because the screen reads its errorResource
                        // directly.
                        responseLD.value = ResponseData(remoteErrorModel = remoteErrorModel ?: RemoteErrorModel())
                    }
                    ResponseType.UNAUTHORISED_USER -> {
                        unauthorisedUserLD.value = true
                    }
                    ResponseType.SUCCESS -> {
                        // A success is posted only when data is an Int. The local
                        // showDetailsChanged flag is set before the post, so the flag is already
                        // in place when the screen closes.
                        if (data is Int) {
                            dataRepository.localDataSource.showDetailsChanged = true
                            responseLD.value = ResponseData(success = true)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

}
