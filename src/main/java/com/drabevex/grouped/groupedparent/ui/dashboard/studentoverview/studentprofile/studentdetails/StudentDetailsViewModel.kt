/*
 * Backs a student-details screen by loading one student from the local data source into
 * studentDetails and mapping field label string resources to display text from it. It also records
 * the user's edits per label and builds a change-request text from them, then sends that text to
 * the repository. getFieldData returns "-" until loadStudentInformation has posted a student.
 * Edits pile up through logEditedField, are read by generateChangesText, and the text is passed to
 * submitChangesRequest. Request outcomes go to responseLD or to the inherited unauthorisedUserLD.
 */
package com.drabevex.grouped.groupedparent.ui.dashboard.studentoverview.studentprofile.studentdetails

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevex.grouped.groupedparent.R
import com.drabevex.grouped.groupedparent.data.DataRepository
import com.drabevex.grouped.groupedparent.data.enums.ResponseType
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.data.remote.ResponseData
import com.drabevex.grouped.groupedparent.data.remote.responses.RemoteErrorModel
import com.drabevex.grouped.groupedparent.enums.StudentDetailsType
import com.drabevex.grouped.groupedparent.templates.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudentDetailsViewModel(dataRepository: DataRepository) : BaseViewModel(dataRepository) {

    /**
     * Screen specific models
     */
    var studentDetails: MutableLiveData<Student?>

    /**
     * Starts as GENERAL; getTitleResource picks the screen title from this value.
     */
    var screenType: StudentDetailsType

    /**
     * Template requirements
     */
    var responseLD: MutableLiveData<ResponseData?>

    /**
     * Pairs of label string resource id and new value; logEditedField keeps one pair per label id
     * and moves a re-edited label to the end.
     */
    var editedFields: MutableList<Pair<Int, String>>

    init {
        studentDetails = MutableLiveData(null)
        screenType = StudentDetailsType.GENERAL
        responseLD = MutableLiveData(null)

        editedFields = arrayListOf()
    }

    /**
     * Reads on the IO dispatcher and then posts on Main; a missing student posts null, so
     * getFieldData keeps returning "-".
     */
    fun loadStudentInformation(studentLocalId: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val studentObjectToLoad: Student? = dataRepository.localDataSource.getStudentWithLocalID(studentLocalId)
                //Run code on UI thread
                withContext(Dispatchers.Main) {
                    // LiveData.value must be set on the main thread, which is why the inner switch
                    // to Main is needed.
                    studentDetails.value = studentObjectToLoad
                }
            }
        }

    }

    fun getTitleResource(): Int {
        return when (screenType) {
            StudentDetailsType.GENERAL -> R.string.general
            StudentDetailsType.ADDITIONAL_INFO -> R.string.additional_info
            StudentDetailsType.PRIMARY_GUARDIAN_DETAILS -> R.string.primary_guardian_details
        }
    }

    /**
     * Example: logging first_name "Ann", then surname "B", then first_name "Anna" leaves
     * [(surname, "B"), (first_name, "Anna")].
     */
    fun logEditedField(fieldLabelResource: Int, fieldData: String) {
        var fieldPresentInList = false
        // Iterates over a copy because the loop removes from and adds to editedFields, which would
        // break iteration over the live list.
        editedFields.toList().forEach {
            if (it.first == fieldLabelResource) {
                //Data for this field changed before
                val editedPair = Pair(it.first, fieldData)
                editedFields.remove(it)
                editedFields.add(editedPair)
                fieldPresentInList = true
            }
        }
        if (!fieldPresentInList) {
            val fieldToAdd = Pair(fieldLabelResource, fieldData)
            editedFields.add(fieldToAdd)
        }
    }

    /**
     * Gives "-" when no student is loaded, when the label has no mapping, or when the mapped
     * property is null; boolean properties are shown as "YES" or "NO".
     */
    fun getFieldData(fieldLabelResource: Int): String {
        var result = "-"
        studentDetails.value?.let {
            result = when (fieldLabelResource) {
                R.string.title_caps -> it.guardianTitle
                R.string.relationship_to_student_caps -> it.guardianRelationshipToStudent
                R.string.contact_number_caps -> it.guardianContactNumber
                R.string.email_caps -> it.guardianEmail
                R.string.details_shareable_guardians_caps -> if (it.guardianDetailsShareableWithGuardians) "YES" else "NO"
                R.string.first_name_caps -> it.firstName
                R.string.surname_caps -> it.lastName
                R.string.class_name_caps -> it.schoolClass
                R.string.guardian_first_name_caps -> it.guardianFirstName
                R.string.guardian_surname_caps -> it.guardianLastName
                R.string.guardian_address_line_1_caps -> it.guardianAddressLineOne
                R.string.guardian_address_line_2_caps -> it.guardianAddressLineTwo
                R.string.guardian_city_caps -> it.guardianAddressTown
                R.string.guardian_postcode_caps -> it.guardianAddressPostcode
                R.string.additional_info_caps -> it.guardianAdditionalInformation
                R.string.address_line_1_caps -> it.studentAddressLineOne
                R.string.address_line_2_caps -> it.studentAddressLineTwo
                R.string.city_caps -> it.studentAddressTown
                // A null postcode stays null through the safe call, so the elvis below turns it
                // into "-".
                R.string.postcode_caps -> it.studentAddressPostcode?.uppercase()
                R.string.medical_details_caps -> it.studentInfoMedicalDetails
                R.string.dietary_requirements_caps -> it.studentInfoDietaryRequirements
                R.string.eligible_free_school_meals_caps -> if (it.isFreeSchoolMeals) "YES" else "NO"
                R.string.dob_caps -> it.dateOfBirthString
                R.string.gender_caps -> it.gender
                R.string.year_group_caps -> it.schoolYear
                else -> "-"
            } ?: "-"
        }
        return result
    }

    /**
     * Only the date-of-birth label gets the CALENDAR type; every other label, known or not, is an
     * input field.
     */
    fun getFieldType(fieldLabelResource: Int): FieldType {
        return when (fieldLabelResource) {
            R.string.dob_caps -> FieldType.CALENDAR
            else -> FieldType.INPUT_FIELD
        }
    }

    /**
     * Starts with a fixed note, then adds one "Label: value" line per edit in editedFields order,
     * resolving each label id through context.getString. Example: (first_name_caps, "Anna") adds
     * the label text followed by ": Anna" and a newline.
     */
    fun generateChangesText(context: Context): String {
        var generated = "Please note: If any of the requested changes appear the same as what is already there but formatted differently (For example a students date of birth appearing as 27/03/2020 instead of 27th March 2020) then feel free to ignore it.\n" + "\n"
        editedFields.forEach {
            generated += (context.getString(it.first) + ": " + it.second + "\n")
        }

        Log.d("appdbg", "generated string for change request: $generated")
        return generated
    }

    fun submitChangesRequest(changesText: String) {
        val remoteIdList: MutableList<String> = arrayListOf()
        // Falls back to an empty string when no student is loaded or the student has no remoteId,
        // so the list always holds exactly one id.
        val studentRemoteId: String = studentDetails.value?.remoteId ?: ""
        remoteIdList.add(studentRemoteId)
        val remoteIdListConverted = arrayListOf<String>()
        remoteIdListConverted.addAll(remoteIdList)

        dataRepository.requestChangesToStudent(
            changesText,
            remoteIdListConverted,
            true,
            object : DataRepository.RequestCallback {
                override fun onResponse(data: Any?, response: ResponseType, remoteErrorModel: RemoteErrorModel?) {
                    when (response) {
                        ResponseType.SUCCESS -> {
                            // Success updates responseLD only when the payload is an Int; any
                            // other payload leaves responseLD unchanged.
                            if (data is Int) {
                                responseLD.value = ResponseData(true)
                            }
                        }
                        ResponseType.FAILURE, ResponseType.ERROR -> {
                            // Failure and error both post a ResponseData carrying the error model,
                            // or a new RemoteErrorModel when none was supplied.
                            responseLD.value = ResponseData(null, remoteErrorModel ?: RemoteErrorModel())
                        }
                        ResponseType.UNAUTHORISED_USER -> {
                            // unauthorisedUserLD is inherited from BaseViewModel, so the
                            // unauthorised case is reported there and not through responseLD.
                            unauthorisedUserLD.value = true
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }

    /**
     * Value returned by getFieldType, telling the screen whether a field is edited as text or with
     * a calendar.
     */
    enum class FieldType {
        INPUT_FIELD, CALENDAR
    }
}
