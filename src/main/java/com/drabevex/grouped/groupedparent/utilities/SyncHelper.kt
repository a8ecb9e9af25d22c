/*
 * Applies a server sync response to the local store through LocalDataSource. processParentResponse
 * picks the path: when parentResponseVM is present it runs a full sync. A full sync refreshes the
 * first parent row, writes payment, arrears, reimbursement and outstanding meal arrears records,
 * then walks each student down to school terms, meal days, messages and activities. Otherwise it
 * runs a partial sync over the students already stored, applying per-student message and activity
 * changes and then account-wide cancellation, consent, credit, payment and arrears changes. Child
 * rows are linked by the local key returned from each parent upsert, so a parent must be written
 * before its children, and both paths end by setting the app-update flags.
 */
package com.drabevex.grouped.groupedparent.utilities

import android.util.Log

import com.drabevex.grouped.groupedparent.BuildConfig
import com.drabevex.grouped.groupedparent.data.local.LocalDataSource
import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.data.model.ActivityMessage
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.data.model.ArrearsHistory
import com.drabevex.grouped.groupedparent.data.model.Meal
import com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments
import com.drabevex.grouped.groupedparent.data.model.PaymentRecord
import com.drabevex.grouped.groupedparent.data.model.ReimbursementHistory
import com.drabevex.grouped.groupedparent.data.model.SchoolMessage
import com.drabevex.grouped.groupedparent.data.model.SchoolTerm
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.data.remote.responses.ActivitiesToRemove
import com.drabevex.grouped.groupedparent.data.remote.responses.ActivityCancelledVM
import com.drabevex.grouped.groupedparent.data.remote.responses.ActivityDetailResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.ActivityResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.ArrearsOutstandingResponseObject
import com.drabevex.grouped.groupedparent.data.remote.responses.GlobalActivityMessageResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.GlobalMessageResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.ParentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentProcessingObject
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentRecordResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.PaymentScheduleResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.SchoolMessageResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.SchoolMessageToAddOrUpdateResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.SchoolTermResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.SingularMessageResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.StudentCreditUpdateVM
import com.drabevex.grouped.groupedparent.data.remote.responses.StudentInActivityConsentStateUpdateVM
import com.drabevex.grouped.groupedparent.data.remote.responses.StudentInActivityInformationResponseVM
import com.drabevex.grouped.groupedparent.data.remote.responses.StudentResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.TransactionHistoryArrearsResponse
import com.drabevex.grouped.groupedparent.data.remote.responses.TransactionHistoryReimbursementsResponse

import java.util.ArrayList

/**
 * Entry point for every sync response. The null check on parentResponseVM is the only thing that
 * chooses full over partial, so the partial branch reads partialSyncResponseVM without any null
 * check and expects it to be set. The only delete calls made in this code are in the partial
 * branch, through the cancel, remove and arrears-removal lists.
 */
fun processParentResponse(
    lds: LocalDataSource,
    response: ParentResponse
) {
    if (response.parentResponseVM != null) {
        // FULL SYNC
        lds.userDetailsId = response.parentResponseVM.userDetailsId
        // handleParentRecord returns the local key of the existing parent row; every parent-owned
        // record below is linked by that key, so this call must come first.
        val localParentID = handleParentRecord(lds, response)
        val paymentRecords = response.parentResponseVM.paymentRecords
        handlePaymentRecords(lds, localParentID, paymentRecords)
        val arrears = response.parentResponseVM.transactionHistoryArrears
        handleArrearsRecords(lds, localParentID, arrears)
        val reimbursements = response.parentResponseVM.transactionHistoryReimbursements
        handleReimbursementRecords(lds, localParentID, reimbursements)
        val outstandingArrears = response.parentResponseVM.arrearsOutstanding
        // Outstanding meal arrears are written before the student loop, so the student lookup
        // inside handleMealArrearsRecords sees only students stored before this response, not the
        // ones this response adds.
        handleMealArrearsRecords(lds, outstandingArrears)
        //activities will be done within student
        for (student in response.parentResponseVM.students) {
            // Each student is upserted first, and its terms, meal days, school messages and
            // activities are then written against the new local student key.
            handleStudent(lds, localParentID, student)
        }

    } else {

        //PARTIAL SYNC ZONE
        Log.d("devdbg", "partial sync picked up.")
        // The partial branch works only from students already stored locally; per-student changes
        // for a student with no local row are not applied by the handlers below.
        val students = lds.students
        // The !! throws a NullPointerException when no parent row exists, before any partial
        // change is written.
        val parent = lds.parent!!
        for (student in students) {
            val localStudentId = student.id
            // School messages are compared against a non-null form of the remote id, while the
            // activity handlers below receive the nullable value and match nothing when it is
            // null.
            val remoteStudentId = student.remoteId ?: ""

            // Each of these four lists is scanned once per local student, and every handler
            // filters entries down to the student being processed; with three students, each list
            // is walked three times.
            handleSchoolMessagesPartial(
                lds,
                localStudentId,
                remoteStudentId,
                response.partialSyncResponseVM.schoolMessagesForSchoolToAddOrUpdate
            )

            handleGlobalActivityMessagesPartial(
                lds, localStudentId,
                response.partialSyncResponseVM.globalActivityMessagesAddedOrUpdated
            )

            handleActivitiesPublished(
                lds,
                localStudentId,
                student.remoteId,
                response.partialSyncResponseVM.activitiesPublished
            )

            handleActivitiesUpdated(
                lds,
                localStudentId,
                student.remoteId,
                response.partialSyncResponseVM.activitiesUpdated
            )

        }
        // The handlers from here on are account-wide and run once, after the per-student loop, so
        // a cancel or remove entry is applied after any publish or update of the same activity in
        // this response.
        handleActivitiesCancelled(
            lds,
            response.partialSyncResponseVM.activitiesCancelled
        )

        // Cancelled and to-remove entries both go through the same deleteCancelledActivityData
        // call, keyed by activityId.
        handleActivitiesToRemove(
            lds,
            response.partialSyncResponseVM.activitiesToRemove
        )

        handleActivitiesConsentUpdated(
            lds,
            response.partialSyncResponseVM.activitiesConsentStateChanged
        )

        handleCreditUpdates(
            lds,
            response.partialSyncResponseVM.studentCreditUpdates
        )


        // New payment records are linked to the stored parent's local id, in the same way as in
        // the full branch.
        handlePaymentRecords(
            lds, parent.id,
            response.partialSyncResponseVM.paymentRecordsAdded
        )

        // Outstanding arrears are added or updated before the removal list is applied, so for an
        // arrear that appears in both lists the removal call comes last.
        handleMealArrearsRecords(
            lds,
            response.partialSyncResponseVM.arrearsOutstandingToAddOrUpdate
        )

        handleMealArrearsToRemove(
            lds,
            response.partialSyncResponseVM.arrearsOutstandingToRemove
        )

    }

    // Both flags are recomputed on every response, full or partial, by comparing this build's
    // version code with the server minimums. For example, a build of 40 against a required minimum
    // of 42 sets updateRequired to true, while a build of 42 or higher sets it to false.
    lds.updateRequired = BuildConfig.VERSION_CODE < response.minimumRequiredAppVersionNumber
    lds.updateRecommended = BuildConfig.VERSION_CODE < response.minimumRecommendedAppVersionNumber

}

/**
 * Passes each student's meal credit, converted to pennies, to updateStudentCreditAmount, keyed by
 * the studentId in the response. Entries are applied in list order.
 */
private fun handleCreditUpdates(
    localDataSource: LocalDataSource,
    studentCreditUpdates: ArrayList<StudentCreditUpdateVM>
) {
    for (student in studentCreditUpdates) {
        localDataSource.updateStudentCreditAmount(
            student.studentId,
            convertBigDecimalToPennies(student.studentMealCreditAmountAsDecimal)
        )
    }
}

/**
 * Consent changes are keyed by the student-in-activity id carried in each entry's id, rather than
 * by an activity id or student id.
 */
private fun handleActivitiesConsentUpdated(
    localDataSource: LocalDataSource,
    activitiesConsentStateChanged: ArrayList<StudentInActivityConsentStateUpdateVM>
) {
    for (activity in activitiesConsentStateChanged) {
        Log.d(
            "devdbg",
            "updating consent to " + activity.consentState + " where student in activity id is " + activity.id
        )
        localDataSource.updateActivityConsentForStudentInActivityRemoteId(
            activity.id,
            activity.consentState
        )
    }
}

/**
 * Each listed activityId is handed to deleteCancelledActivityData, the same call used for
 * cancelled activities.
 */
private fun handleActivitiesToRemove(
    localDataSource: LocalDataSource,
    activitiesToRemove: ArrayList<ActivitiesToRemove>
) {
    for (activity in activitiesToRemove) {
        localDataSource.deleteCancelledActivityData(activity.activityId)
    }
}

/**
 * Cancelled activities are handled exactly like removed ones: each activityId is passed to
 * deleteCancelledActivityData.
 */
private fun handleActivitiesCancelled(
    localDataSource: LocalDataSource,
    activitiesCancelled: ArrayList<ActivityCancelledVM>
) {
    for (activity in activitiesCancelled) {
        localDataSource.deleteCancelledActivityData(activity.activityId)
    }
}

/**
 * Refreshes the payment and consent state of activities already stored for one student. An entry
 * is applied only when its studentId equals this student's non-null remote id. Local rows are
 * found by the student-in-activity remote id and then narrowed to those owned by this local
 * student. An entry with no stored row therefore changes nothing and is not inserted here; new
 * activities come through handleActivitiesPublished instead.
 */
private fun handleActivitiesUpdated(
    localDataSource: LocalDataSource,
    studentID: Long,
    studentRemoteID: String?,
    activitiesUpdated: ArrayList<StudentInActivityInformationResponseVM>
) {
    Log.d("devdbg", "handleActivitiesUpdated: $studentID / $studentRemoteID")
    for (activity in activitiesUpdated) {
        if (activity.studentId == studentRemoteID && studentRemoteID != null) {
            Log.d(
                "devdbg",
                "found a student remote id match " + activity.studentId + ". looking for activity id " + activity.id
            )
            val localActivityList =
                localDataSource.getActivityWithRemoteStudentInActivityId(activity.id)
            Log.d("devdbg", "localActivityList size = " + localActivityList.size)
            for (localActivity in localActivityList) {
                Log.d("devdbg", "localActivityList comparing " + localActivity.studentID + " with " + studentID)
                // Only rows belonging to this local student are changed; any other rows returned
                // by the same lookup are left untouched.
                if (localActivity.studentID == studentID) {
                    Log.d(
                        "devdbg",
                        "found match with localActivity: id = " + localActivity.id + " / remoteId = " + localActivity.remoteActivityID + " / remoteStudentActivityId = " + localActivity.remoteStudentActivityID + " / totalPaid = " + localActivity.totalPaid
                    )
                    // Only hasPaid, consentState and totalPaid are copied onto the stored row;
                    // descriptive fields such as name, dates and costs keep their stored values on
                    // this path.
                    localActivity.hasPaid = activity.hasPaid
                    localActivity.consentState = activity.consentState
                    localActivity.totalPaid = convertBigDecimalToPennies(activity.totalPaid)
                    localDataSource.updateActivity(localActivity)
                    // Processing payments and schedule updates are keyed by the matched row's
                    // local id, so they are written only once a stored activity has been found.
                    handleProcessingPayments(
                        localDataSource,
                        activity.paymentsProcessing,
                        localActivity.id
                    )
                    handlePaymentSchedulePartialSync(
                        localDataSource,
                        activity.activity.paymentSchedules,
                        localActivity.id
                    )
                }
            }
        }
    }
}

/**
 * Updates the amounts and paid state of schedule items already stored for the activity. A lookup
 * must return exactly one row for anything to change: with zero matches a new schedule item is not
 * stored, and with two or more matches every row is left unchanged.
 */
private fun handlePaymentSchedulePartialSync(
    localDataSource: LocalDataSource,
    paymentScheduleItems: ArrayList<PaymentScheduleResponse>,
    activityID: Long
) {
    for (item in paymentScheduleItems) {
        val localPayment =
            localDataSource.getPaymentScheduleWithRemoteId(item.id, activityId = activityID)
        if (localPayment.size == 1) {
            // Both amounts are stored in pennies via convertBigDecimalToPennies, the same
            // conversion handlePaymentSchedule uses when inserting.
            localPayment[0].amountPaid = convertBigDecimalToPennies(item.amountPaid)
            localPayment[0].amount = convertBigDecimalToPennies(item.amount)
            localPayment[0].hasBeenPaid = item.hasBeenPaid
            localDataSource.upsertPaymentSchedule(localPayment[0])
        }
    }
}

/**
 * Newly published activities arrive as StudentInActivityInformationResponseVM. Each one matching
 * this student's non-null remote id is copied field by field into an ActivityResponse, so that the
 * full-sync handleActivity path stores it together with its schedules, messages, processing
 * payments and ticketed events.
 */
private fun handleActivitiesPublished(
    localDataSource: LocalDataSource,
    studentID: Long,
    studentRemoteID: String?,
    activitiesPublished: ArrayList<StudentInActivityInformationResponseVM>
) {
    for (activity in activitiesPublished) {
        if (activity.studentId == studentRemoteID && studentRemoteID != null) {
            val activityResponse = ActivityResponse()
            activityResponse.id = activity.id
            activityResponse.hasPaid = activity.hasPaid
            activityResponse.consentState = activity.consentState
            activityResponse.paymentsProcessing = activity.paymentsProcessing
            activityResponse.singularMessages = activity.singularMessages
            activityResponse.totalPaid = activity.totalPaid
            activityResponse.activity = activity.activity
            handleActivity(localDataSource, studentID, activityResponse)
        }
    }
}

/**
 * Attaches activity-wide messages to this student's copy of an activity. For each message it scans
 * every stored activity for one whose remoteActivityID equals the message's activityId and which
 * belongs to this student. A message with no such activity is skipped, and is picked up instead on
 * the loop iteration for the student who owns it.
 */
private fun handleGlobalActivityMessagesPartial(
    localDataSource: LocalDataSource,
    studentID: Long,
    globalActivityMessagesAddedOrUpdated: ArrayList<GlobalActivityMessageResponse>
) {
    val localActivities = localDataSource.activities
    val localStudentList = localDataSource.students
    // Captured once before the loop, so every message stored in one call gets the same timestamp
    // value.
    val currentTime = System.currentTimeMillis()
    for (globalMessage in globalActivityMessagesAddedOrUpdated) {
        Log.d("devdbg", "partial message = " + globalMessage.message)
        var localActivityId: Long = 0
        var passedCheck = false
        // If several stored activities pass the check, the last one in the list supplies
        // localActivityId, so the message is upserted against a single activity row.
        for (activity in localActivities) {
            if (activity.remoteActivityID == globalMessage.activityId) {
                //we found a matching activity and the message is for the student we're processing
                for (localStudent in localStudentList) {
                    // The student loop only confirms that this student is present in the stored
                    // list; the check also requires the activity itself to be owned by the same
                    // local student.
                    if (localStudent.id == studentID && activity.studentID == studentID) {
                        passedCheck = true
                        localActivityId = activity.id
                    }
                }
            }
        }
        if (passedCheck) {
            Log.d(
                "devdbg",
                "managed to find local records with that activity/student. Activity id = " + localActivityId
            )
            val message = ActivityMessage(
                0,
                globalMessage.id,
                globalMessage.message,
                globalMessage.dateSent,
                globalMessage.dateSentAsLong,
                currentTime,
                globalMessage.sentBy ?: "",
                "",
                "${globalMessage.sentById}",
                globalMessage.hasBeenRead,
                false,
                localActivityId
            )
            localDataSource.upsertActivityMessage(message)
        }


    }
}

/**
 * Stores school messages addressed to one student, found by comparing each message's studentId
 * with that student's remote id; all other messages are skipped here and handled on the iteration
 * for their own student.
 */
private fun handleSchoolMessagesPartial(
    localDataSource: LocalDataSource,
    localStudentId: Long,
    remoteStudentId: String,
    schoolMessagesForSchoolToAddOrUpdate: ArrayList<SchoolMessageToAddOrUpdateResponse>
) {
    val currentTime = System.currentTimeMillis()
    for (schoolMessage in schoolMessagesForSchoolToAddOrUpdate) {
        Log.d("devdbg", "partial message = " + schoolMessage.message)
        if (schoolMessage.studentId == remoteStudentId) {
            // Fields go in the same order as in handleSchoolMessages for the full sync, except
            // that the attachment name comes from attachmentFileNameBeforeEncode; the row is
            // linked to the local student id.
            val message = SchoolMessage(
                0,
                schoolMessage.id,
                schoolMessage.title,
                schoolMessage.message,
                schoolMessage.dateSent,
                schoolMessage.dateSentAsLong,
                currentTime,
                schoolMessage.hasBeenRead,
                schoolMessage.attachmentFileNameBeforeEncode,
                schoolMessage.sentBy ?: "",
                schoolMessage.messageType,
                schoolMessage.relatedActivityIdIfActivityMessage,
                schoolMessage.countAssociatedUnread,
                localStudentId
            )
            localDataSource.upsertSchoolMessage(message)
        }
    }
}

/**
 * Builds each removal record with the same fields and conversions as handleMealArrearsRecords,
 * including the school remote id taken from the local student. The object passed to
 * deleteMealArrearsPayment is therefore built the same way as the one upserted for that arrear.
 */
private fun handleMealArrearsToRemove(
    localDataSource: LocalDataSource,
    arrearsOutstandingToRemove: ArrayList<ArrearsOutstandingResponseObject>
) {
    for (arrear in arrearsOutstandingToRemove) {
        val localStudent = localDataSource.getStudentWithRemoteID(arrear.studentId)
        val localStudentRemoteID = localStudent?.schoolRemoteID ?: ""
        var item = MealArrearsPayments(
            0, arrear.arrearDayId, arrear.studentId, arrear.studentName, arrear.itemName,
            arrear.schoolName, localStudentRemoteID, convertBigDecimalToPennies(arrear.amount),
            arrear.currentDate, arrear.currentDateAsLong, false
        )
        localDataSource.deleteMealArrearsPayment(item)
    }
}

/**
 * Refreshes the single stored parent from parentResponseVM and returns its local id. It always
 * takes the first row of parents, so it throws if no parent row has been stored yet.
 * navigationTutorialCompleted is reset to false on every full sync, and lastUpdated takes the
 * server's timeRequestMade as a Long.
 */
private fun handleParentRecord(localDataSource: LocalDataSource, parentResponse: ParentResponse): Long {
    val currentParent = localDataSource.parents[0]
    currentParent.remoteId = parentResponse.parentResponseVM.id
    currentParent.fullName = parentResponse.parentResponseVM.fullNameGenerated
    currentParent.email = parentResponse.parentResponseVM.email
    currentParent.reimbursementTotal = convertBigDecimalToPennies(
        parentResponse.parentResponseVM.reimbursementTotalAmount
    )
    currentParent.accountInCreditForAmount = convertBigDecimalToPennies(
        parentResponse.parentResponseVM.accountIsInCreditForAmount
    )
    currentParent.navigationTutorialCompleted = false
    currentParent.lastUpdated = parentResponse.parentResponseVM.timeRequestMade.toLong()
    localDataSource.updateParent(currentParent)
    return currentParent.id
}

/**
 * Each remote payment record becomes a PaymentRecord linked to localParentID, with the amount in
 * pennies and the authorised date and item count narrowed to Long and Int. Both full and partial
 * sync use this function.
 */
private fun handlePaymentRecords(
    localDataSource: LocalDataSource, localParentID: Long,
    remotePaymentRecords: ArrayList<PaymentRecordResponse>
) {
    for (item in remotePaymentRecords) {
        val newPaymentRecordToAdd = PaymentRecord(
            0, item.id, item.dateAuthorised, item.dateAuthorisedAslong.toLong(), convertBigDecimalToPennies(item.amount),
            item.itemCount.toInt(), item.itemName, item.paymentRecordSummarySchoolName,
            item.paymentRecordSummaryStudentName, item.paymentRecordSummaryItemName, localParentID
        )
        localDataSource.upsertPaymentRecord(newPaymentRecordToAdd)
    }
}

/**
 * Writes transaction-history arrears for the parent. A null school name is stored as N/A, and both
 * the arrear amount and the amount paid are stored in pennies.
 */
private fun handleArrearsRecords(
    localDataSource: LocalDataSource,
    localParentID: Long,
    arrears: List<TransactionHistoryArrearsResponse>
) {
    for (arrear in arrears) {
        var arrearToSaveLocally = ArrearsHistory(
            0,
            arrear.id,
            arrear.currentDate,
            arrear.currentDateAsLong.toLong(),
            arrear.studentFullNameGenerated,
            arrear.studentSchoolName ?: "N/A",
            convertBigDecimalToPennies(arrear.parentArrearForSchoolMealAmount),
            arrear.parentArrearForSchoolMealHasBeenPaid,
            convertBigDecimalToPennies(arrear.amountPaid),
            localParentID
        )
        localDataSource.upsertArrearsRecord(arrearToSaveLocally)
    }
}

/**
 * Follows the same pattern as the arrears history, except that a null currentDateAslong is stored
 * as 0 instead of failing the conversion.
 */
private fun handleReimbursementRecords(
    localDataSource: LocalDataSource,
    localParentID: Long,
    reimbursements: List<TransactionHistoryReimbursementsResponse>
) {
    for (reimbursement in reimbursements) {
        var reimbursementToSaveLocally = ReimbursementHistory(
            0,
            reimbursement.id,
            reimbursement.currentDate,
            reimbursement.currentDateAslong?.toLong() ?: 0,
            reimbursement.studentFullNameGenerated,
            reimbursement.studentSchoolName,
            convertBigDecimalToPennies(reimbursement.parentReimbursementForSchoolMealAmount),
            reimbursement.parentReimbursementForSchoolMealHasBeenReimbursed,
            convertBigDecimalToPennies(reimbursement.amountReimbursed),
            localParentID
        )
        localDataSource.upsertReimbursementRecord(reimbursementToSaveLocally)
    }
}

/**
 * Upserts each outstanding meal arrear and copies onto it the school remote id of the local
 * student found by the arrear's studentId. The remote studentId itself is also kept on the row.
 */
private fun handleMealArrearsRecords(
    localDataSource: LocalDataSource,
    mealArrears: ArrayList<ArrearsOutstandingResponseObject>
) {
    for (arrear in mealArrears) {
        val localStudent = localDataSource.getStudentWithRemoteID(arrear.studentId)

        var mealArrear = MealArrearsPayments(
            0,
            arrear.arrearDayId, arrear.studentId, arrear.studentName, arrear.itemName,
            arrear.schoolName, localStudent?.schoolRemoteID ?: "",
            convertBigDecimalToPennies(arrear.amount), arrear.currentDate,
            arrear.currentDateAsLong, false
        )
        localDataSource.upsertMealArrearsPayment(mealArrear)
    }
}

/**
 * Maps one remote student into a single Student row linked to the parent, flattening its address,
 * primary guardian and additional information, and then writes its dependents.
 * guardianAlternativePhoneNumber is always stored as null here, whatever the response holds.
 */
private fun handleStudent(
    localDataSource: LocalDataSource,
    localParentID: Long,
    remoteStudent: StudentResponse
) {
    val newStudentToAdd = Student(id = 0,
        remoteId = remoteStudent.id,
        fullName = remoteStudent.fullNameGenerated,
        firstName = remoteStudent.firstName,
        lastName = remoteStudent.lastName,
        schoolName = remoteStudent.schoolName,
        schoolRemoteID = remoteStudent.schoolId,
        schoolAvatar = remoteStudent.schoolAvatarFileName,
        gender = remoteStudent.gender,
        dateOfBirth = remoteStudent.dob,
        dateOfBirthString = remoteStudent.dobAsString,
        ageFromSIMS = remoteStudent.ageFromSims,
        schoolClass = remoteStudent.schoolClass,
        schoolYear = remoteStudent.schoolYear,
        notes = remoteStudent.notes,
        countUnreadMessages = remoteStudent.countUnreadMessages,
        isActivitiesHidden = remoteStudent.isActivitiesHidden,
        isMealsHidden= remoteStudent.isMealsHidden,
        isUsingCreditsToPayForMeals = remoteStudent.isUsingCreditsToPayForMeals,
        studentMealCreditAmount = remoteStudent.studentMealCreditAmount,
        studentAddressHouseNumber = remoteStudent.address.houseNumber,
        studentAddressApartment = remoteStudent.address.apartment,
        studentAddressStreet = remoteStudent.address.street,
        studentAddressDistrict = remoteStudent.address.district,
        studentAddressLineOne = remoteStudent.address.addressLineOne,
        studentAddressLineTwo = remoteStudent.address.addressLineTwo,
        studentAddressTown = remoteStudent.address.town,
        studentAddressPostcode = remoteStudent.address.postcode,
        studentAddressIsCurrent = remoteStudent.address.current,
        guardianRemoteID = remoteStudent.primaryGuardian.id,
        guardianFullNameGenerated = remoteStudent.primaryGuardian.fullNameGenerated,
        guardianContactPriority = remoteStudent.primaryGuardian.contactPriority,
        guardianTitle = remoteStudent.primaryGuardian.title,
        guardianFirstName = remoteStudent.primaryGuardian.firstName,
        guardianLastName = remoteStudent.primaryGuardian.lastName,
        guardianName = remoteStudent.primaryGuardian.name,
        guardianRelationshipToStudent = remoteStudent.primaryGuardian.relationshipToStudent,
        guardianAddressHouseNumber = remoteStudent.primaryGuardian.address.houseNumber,
        guardianAddressApartment = remoteStudent.primaryGuardian.address.apartment,
        guardianAddressStreet = remoteStudent.primaryGuardian.address.street,
        guardianAddressDistrict = remoteStudent.primaryGuardian.address.district,
        guardianAddressLineOne = remoteStudent.primaryGuardian.address.addressLineOne,
        guardianAddressLineTwo = remoteStudent.primaryGuardian.address.addressLineTwo,
        guardianAddressTown = remoteStudent.primaryGuardian.address.town,
        guardianAddressPostcode = remoteStudent.primaryGuardian.address.postcode,
        guardianAddressIsCurrent = remoteStudent.primaryGuardian.address.current,
        guardianEmail = remoteStudent.primaryGuardian.email,
        guardianContactNumber = remoteStudent.primaryGuardian.contactNumber,
        guardianPrimaryPhoneNumber = remoteStudent.primaryGuardian.primaryPhoneNumber,
        guardianAlternativePhoneNumber = null,
        guardianMobileNumber = remoteStudent.primaryGuardian.mobileNumber,
        guardianMainHomeTelephone = remoteStudent.primaryGuardian.mainHomeTelephone,
        guardianAdditionalInformation = remoteStudent.primaryGuardian.additionalInformation,
        guardianDetailsShareableWithGuardians = remoteStudent.primaryGuardian.detailsCanBeSharedWithOtherGuardians,
        guardianLivesWithStudent = remoteStudent.primaryGuardian.livesWithStudent,
        studentInfoMedicalDetails = remoteStudent.studentAdditionalInformation.medicalDetails,
        studentInfoDietaryRequirements = remoteStudent.studentAdditionalInformation.dietaryRequirements,
        isFreeSchoolMeals = remoteStudent.studentAdditionalInformation.currentlyEligibleForFreeSchoolMeals,
        parentID = localParentID

    )
    // upsertStudent returns the local key that links the terms, messages and activities below, so
    // it must be called before them.
    val localStudentPk = localDataSource.upsertStudent(newStudentToAdd)

    //populate the relevant school term and meal information for this student
    handleSchoolTerms(localDataSource, localStudentPk, remoteStudent.schoolTerms)

    handleSchoolMessages(localDataSource, localStudentPk, remoteStudent.schoolMessages)

    for (remoteActivity in remoteStudent.studentInActivityInformationRecords) {
        handleActivity(localDataSource, localStudentPk, remoteActivity)
    }


}

/**
 * Writes each school term, then that term's meal days, linked to the term key returned by
 * upsertSchoolTerm, so each term has to be stored before its days.
 */
private fun handleSchoolTerms(
    localDataSource: LocalDataSource,
    studentID: Long,
    remoteSchoolTermList: ArrayList<SchoolTermResponse>
) {
    //for this role, the student id will be the arbitrary local primary key
    for (mealTerm in remoteSchoolTermList) {
        var newSchoolTermToAdd = SchoolTerm(
            0,
            mealTerm.id,
            mealTerm.startDate,
            mealTerm.endDate,
            mealTerm.startDateAsLong.toLong(),
            mealTerm.endDateAsLong.toLong(),
            convertBigDecimalToPennies(mealTerm.mealCost),
            mealTerm.menuName,
            studentID
        )
        val localSchoolTermPk = localDataSource.upsertSchoolTerm(newSchoolTermToAdd)

        for (mealDay in mealTerm.mealDays) {
            // mealCostAsBaseUnit is passed through unconverted, unlike the term's mealCost, which
            // goes through convertBigDecimalToPennies.
            var newMealDayToAdd = Meal(
                0,
                mealDay.id,
                mealDay.currentDate,
                mealDay.currentDateAsLong.toLong(),
                mealDay.currentDateForCheckout,
                mealDay.schoolClosureDescription,
                mealDay.schoolClosure,
                mealDay.paid,
                mealDay.freeSchoolMeal,
                null,
                mealDay.menuId,
                mealDay.mealCostAsBaseUnit,
                localSchoolTermPk
            )
            localDataSource.upsertMealDay(newMealDayToAdd)
        }
    }
}

/**
 * Stores every message in the list against the given local student without filtering, unlike the
 * partial variant, which matches each message on the remote student id.
 */
private fun handleSchoolMessages(
    localDataSource: LocalDataSource,
    studentID: Long,
    remoteMessageList: ArrayList<SchoolMessageResponse>
) {
    val currentTime = System.currentTimeMillis()

    for (message in remoteMessageList) {
        var msg = SchoolMessage(
            0,
            message.id,
            message.title,
            message.message,
            message.dateSent,
            message.dateSentAsLong,
            currentTime,
            message.hasBeenRead,
            message.attachmentFileName,
            message.sentBy ?: "",
            message.messageType,
            message.relatedActivityIdIfActivityMessage,
            message.countAssociatedUnread,
            studentID
        )
        localDataSource.upsertSchoolMessage(msg)
    }
}

/**
 * Builds one Activity row for a student's enrolment, keeping both the student-in-activity id and
 * the activity id, then writes its dependents against the id returned by upsertActivity. Missing
 * text fields become Unknown. consentRequired is true only when the response value equals the
 * string true exactly, so any other value, null included, stores false.
 */
private fun handleActivity(
    localDataSource: LocalDataSource,
    studentID: Long,
    remoteActivity: ActivityResponse
) {
    Log.d(
        "devdbg", "upserting activity with remote id " + remoteActivity.activity.id + " and student in activity id " +
                remoteActivity.id + " / student local id = " + studentID
    )
    val activityRecord = Activity(
        0,
        remoteActivity.id,
        remoteActivity.activity.id,
        remoteActivity.hasPaid,
        remoteActivity.activity.messagingEnabled,
        remoteActivity.consentState,
        convertBigDecimalToPennies(remoteActivity.totalPaid),
        remoteActivity.activity.name?: "Unknown",
        remoteActivity.activity.location?: "Unknown",
        remoteActivity.activity.consentRequired == "true",
        remoteActivity.activity.description?: "Unknown",
        remoteActivity.activity.dropOffDetails?: "Unknown",
        remoteActivity.activity.pickUpLocation?: "Unknown",
        remoteActivity.activity.startDate?: "Unknown",
        remoteActivity.activity.startDateAsLong.toLong(),
        remoteActivity.activity.startTime?: "Unknown",
        remoteActivity.activity.endDate?: "Unknown",
        remoteActivity.activity.endDateAsLong.toLong(),
        remoteActivity.activity.endTime?: "Unknown",
        remoteActivity.activity.dropOffTime?: "Unknown",
        remoteActivity.activity.pickUpTime?: "Unknown",
        convertBigDecimalToPennies(remoteActivity.activity.totalCost),
        convertBigDecimalToPennies(remoteActivity.activity.costPerStudent),
        remoteActivity.activity.lastUpdated,
        remoteActivity.activity.dateCreated,
        remoteActivity.activity.lastUpdatedAsLong.toLong(),
        remoteActivity.activity.dateCreatedAsLong.toLong(),
        remoteActivity.activity.activityOwner?: "Unknown",
        remoteActivity.activity.activityLeader?: "Unknown",
        remoteActivity.activity.activityStateState,
        remoteActivity.activity.isTicketBasedEvent,
        convertBigDecimalToPennies(remoteActivity.activity.costPerTicket),
        remoteActivity.activity.maxTicketsPerFamily.toInt(),
        remoteActivity.activity.includeSiblingsForMaxTickets,
        remoteActivity.activity.countTicketsRemaining.toInt(),
        remoteActivity.activity.countTicketsAlreadyPurchasedForStudent.toInt(),
        remoteActivity.activity.publishedForInterestOnly,
        studentID
    )

    // upsertActivity also receives studentID. The id it returns links every child record below, so
    // the children must be written after it.
    val insertedActivityID = localDataSource.upsertActivity(activityRecord, studentID)

    //now fill in the many activityPaymentSchedule records required
    handlePaymentSchedule(localDataSource, remoteActivity.activity.paymentSchedules, insertedActivityID)

    //now fill the singular and global messages
    handleActivityMessages(
        localDataSource, remoteActivity.singularMessages,
        remoteActivity.activity.globalMessages, insertedActivityID
    )

    //now populate the ActivityPaymentCompleted objects
    handleProcessingPayments(
        localDataSource,
        remoteActivity.paymentsProcessing, insertedActivityID
    )

    handleTicketedEvents(localDataSource, remoteActivity.activity, insertedActivityID)

}

/**
 * Inserts every schedule item for an activity being stored, with amount and amountPaid in pennies.
 * The partial-sync variant, by contrast, only updates items that already exist.
 */
private fun handlePaymentSchedule(
    localDataSource: LocalDataSource,
    remotePaymentScheduleItems: ArrayList<PaymentScheduleResponse>,
    activityID: Long
) {
    for (paymentSchedule in remotePaymentScheduleItems) {
        val paymentScheduleRecordToAdd = ActivityPaymentSchedule(
            0,
            paymentSchedule.id,
            paymentSchedule.dateDue,
            paymentSchedule.dateDueAsLong.toLong(),
            convertBigDecimalToPennies(paymentSchedule.amount),
            paymentSchedule.title,
            convertBigDecimalToPennies(paymentSchedule.amountPaid),
            paymentSchedule.hasBeenPaid,
            paymentSchedule.description,
            activityID
        )
        localDataSource.upsertPaymentSchedule(paymentScheduleRecordToAdd)
    }
}

/**
 * Stores the enrolment's direct messages and the activity's shared messages against the same
 * activity id. Direct messages are written with the argument after hasBeenRead set to false, and
 * shared ones with it set to true. For shared messages, sentBy defaults to N/A, hasBeenRead
 * defaults to false and respondingTo is null.
 */
private fun handleActivityMessages(
    localDataSource: LocalDataSource,
    singularMessages: ArrayList<SingularMessageResponse>,
    globalMessages: ArrayList<GlobalMessageResponse>,
    activityID: Long
) {
    val currentTime = System.currentTimeMillis()
    for (singularMessage in singularMessages) {
        val singularMessageRecord = ActivityMessage(
            0,
            singularMessage.id,
            singularMessage.message,
            singularMessage.dateSent,
            singularMessage.dateSentAsLong.toLong(),
            currentTime,
            singularMessage.sentBy,
            singularMessage.respondingTo,
            "${singularMessage.sentById}",
            singularMessage.hasBeenRead,
            false,
            activityID
        )
        localDataSource.upsertActivityMessage(singularMessageRecord)
    }

    for (globalMessage in globalMessages) {
        Log.d(
            "devdbg",
            "global message for activity id " + activityID + " / " + globalMessage.sentBy + " / " +
                    globalMessage.sentById + "  / message: " + globalMessage.message
        )

        val globalMessageRecord = ActivityMessage(
            0,
            globalMessage.id,
            globalMessage.message,
            globalMessage.dateSent,
            globalMessage.dateSentAsLong.toLong(),
            currentTime,
            globalMessage.sentBy ?: "N/A",
            null,
            "${globalMessage.sentById}",
            globalMessage.hasBeenRead ?: false,
            true,
            activityID
        )
        localDataSource.upsertActivityMessage(globalMessageRecord)
    }


}

/**
 * Each processing payment becomes an ActivityPaymentCompleted linked to the activity, with its
 * amount in pennies; a missing creation date is stored as Date unknown, and a missing method name
 * as a dash.
 */
private fun handleProcessingPayments(
    localDataSource: LocalDataSource,
    processingPayments: List<PaymentProcessingObject>,
    activityId: Long
) {
    for (processingPayment in processingPayments) {
        val processingPaymentToAdd = ActivityPaymentCompleted(
            0, processingPayment.id, processingPayment.dateCreated ?: "Date unknown",
            processingPayment.dateCreatedAsLong, processingPayment.paymentMethodName ?: "-",
            convertBigDecimalToPennies(processingPayment.amount), activityId
        )
        localDataSource.upsertProcessingPayment(processingPaymentToAdd)
    }
}

/**
 * Writes each individual event of a ticketed activity, then stores this student's and its
 * siblings' purchased ticket counts against the activity.
 */
private fun handleTicketedEvents(
    localDataSource: LocalDataSource,
    remoteActivity: ActivityDetailResponse,
    activityID: Long
) {

    // When individualEvents is null the function returns at once, so the ticket counts below are
    // not updated either; an empty list skips the loop but still reaches them.
    for (ticketedEvent in remoteActivity.individualEvents ?: return) {
        val ticketedEventRecord = ActivityEvent(
            0,
            ticketedEvent.id,
            ticketedEvent.eventDate,
            ticketedEvent.eventDateAsLong,
            ticketedEvent.startTime,
            ticketedEvent.endTime,
            ticketedEvent.maxTicketsPerEvent,
            ticketedEvent.countTicketsSoldSoFar,
            0,
            0,
            0,
            activityID
        )
        localDataSource.upsertTicketedEvent(ticketedEventRecord)
    }

    // Both counts are narrowed with toInt before being stored against the local activity id.
    localDataSource.updateStudentTicketCount(
        remoteActivity.countTicketsAlreadyPurchasedForStudent.toInt(), activityID
    )
    localDataSource.updateSiblingTicketCount(
        remoteActivity.countTicketsAlreadyPurchasedForSiblings.toInt(), activityID
    )

}
