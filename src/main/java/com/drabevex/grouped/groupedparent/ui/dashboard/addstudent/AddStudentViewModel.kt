/*
 * Checks a student reference typed by a parent, then asks DataRepository to link the parent to
 * that student and publishes the outcome. The screen calls referenceChanged on each edit, which
 * stores the text, recomputes formValid and rebuilds referenceInputState from the same
 * validReference check. performAddReferenceRequest sends the stored text and maps the callback's
 * ResponseType onto responseLD or the inherited unauthorisedUserLD.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.addstudent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.LinkParentToStudentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import com.drabevex.grouped.groupedparent.ui.uistate.InputFieldState
import com.drabevex.grouped.groupedparent.R

class AddStudentViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    private var reference: String? = null
    /**
     * True only when validReference returns null; it stays false until the first referenceChanged
     * call.
     */
    var formValid: Boolean = false


    /**
     * Starts in the invalid state with the empty-input message; referenceChanged swaps in a whole
     * new object on each edit.
     */
    var referenceInputState: InputFieldState = InputFieldState(
        R.string.invalid_reference_entered,
        false)

    var responseLD = MutableLiveData<ResponseData?>(null)

    // Read-only view of responseLD; renamed on the JVM so it does not clash with the property getter
    @JvmName("getResponseLiveData")
    fun getResponseLD(): LiveData<ResponseData?> {
        return this.responseLD
    }


    fun referenceChanged(reference: String) {
        this.reference = reference
        this.updateFormValidity()

        val validReference = this.validReference()
        this.referenceInputState = InputFieldState(validReference, validReference == null)
    }

    private fun updateFormValidity() {
        this.formValid = this.validReference() == null
    }

    /**
     * Returns null when the reference is acceptable, otherwise the string resource id of the error
     * to show. Null or whitespace-only text gives invalid_reference_entered. The length is
     * measured on the untrimmed text, so "ABC" (3) gives the placeholder failure message, while
     * any 11 characters, spaces included, pass.
     */
    private fun validReference(): Int? {
        val reference = this.reference ?: return R.string.invalid_reference_entered

        return if (reference.trim().isBlank()) {
            R.string.invalid_reference_entered
        }
        else if (reference.length != 11) {
            R.string.placeholder_reference_failure_message
        } else {
            null
        }
    }

    fun performAddReferenceRequest() {
        val referenceNumber = this.reference
        // A reference that was never entered sends nothing; formValid is not consulted here.
        if (referenceNumber != null) {
            this.dataRepository.linkParentToStudent(
                referenceNumber,
                true,
                object : DataRepository.RequestCallback {
                    override fun onResponse(
                        data: Any?,
                        response: ResponseType,
                        remoteErrorModel: RemoteErrorModel?
                    ) {
                        // Both LiveData writes below use setValue, which LiveData only allows on
                        // the main thread.
                        when (response) {
                            ResponseType.SUCCESS -> {
                                // A success whose data is any other type posts nothing.
                                if (data is LinkParentToStudentResponse) {
                                    responseLD.value = ResponseData(true)
                                }
                            }
                            ResponseType.ERROR,
                            ResponseType.FAILURE -> {
                                // A missing error model is replaced by a default RemoteErrorModel,
                                // so observers get a non-null one on ERROR and FAILURE.
                                responseLD.value = ResponseData(null,
                                    remoteErrorModel ?: RemoteErrorModel())
                            }
                            // Reported through BaseViewModel's shared unauthorisedUserLD instead
                            // of responseLD; any other ResponseType is ignored.
                            ResponseType.UNAUTHORISED_USER -> {
                                unauthorisedUserLD.value = true
                            }
                            else -> {}
                        }
                    }
                }
            )
        }
    }

}
