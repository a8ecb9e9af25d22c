/*
 * Fetches the terms text with a single Retrofit call and publishes the outcome on one of two
 * LiveData fields. The body string goes to termsLD. Any failure goes to responseLD as a
 * RemoteErrorModel tagged LOAD_TERMS. The screen observes both fields and starts the call.
 */
package com.drabevex.grouped.groupedparent.ui.prelogin.termsandconditions

import androidx.lifecycle.MutableLiveData
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.RequestType
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.ServiceGenerator
import com.drabevex.grouped.groupedparent.data.remote.TermsAndConditionsService
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsAndConditionsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    // The loaded text; stays null until it arrives
    var termsLD = MutableLiveData<String?>(null)

    // Only failures are posted here
    var responseLD = MutableLiveData<ResponseData?>(null)

    fun loadTermsAndConditions() {
        ServiceGenerator.createService(TermsAndConditionsService::class.java, null, null, null)
            .loadTermsAndConditions().enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body()
                    // An HTTP error such as 404 falls to the else branch with its status code. A
                    // successful response with no body is also reported as an error, carrying its
                    // success code.
                    if (response.isSuccessful && body != null) {
                        // OkHttp's ResponseBody.string() reads the whole body into memory and
                        // closes it.
                        termsLD.value = body.string()
                    } else {
                        responseLD.value = ResponseData(remoteErrorModel = RemoteErrorModel(response.code(), RequestType.LOAD_TERMS))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Network failures have no HTTP status, so they are reported with code 0; this
                    // still reaches the screen's error banner.
                    responseLD.value = ResponseData(remoteErrorModel = RemoteErrorModel(0, RequestType.LOAD_TERMS))
                }
            })
    }
}
