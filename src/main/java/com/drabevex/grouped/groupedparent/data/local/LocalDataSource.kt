/*
 * Defines the on-device storage contract for parents, students, activities, messages, payments,
 * meals and school terms. Most writes are upserts that return a Long, and later queries take Long
 * local ids of the same type, so a caller usually stores a parent row first and passes its id into
 * child inserts. Reads come in two forms. Plain List getters give one-off snapshots, and LiveData
 * getters let screens observe changes. The same interface also carries mutable flags, counters,
 * sync times and tokens, so it doubles as the app's key-value state.
 */
package com.drabevex.grouped.groupedparent.data.local

import androidx.lifecycle.LiveData

import com.drabevex.grouped.groupedparent.data.model.Activity
import com.drabevex.grouped.groupedparent.data.model.ActivityEvent
import com.drabevex.grouped.groupedparent.data.model.ActivityMessage
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCheckout
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentCompleted
import com.drabevex.grouped.groupedparent.data.model.ActivityPaymentSchedule
import com.drabevex.grouped.groupedparent.data.model.ArrearsHistory
import com.drabevex.grouped.groupedparent.data.model.CreditPayment
import com.drabevex.grouped.groupedparent.data.model.Meal
import com.drabevex.grouped.groupedparent.data.model.MealArrearsPayments
import com.drabevex.grouped.groupedparent.data.model.MealPayments
import com.drabevex.grouped.groupedparent.data.model.Parent
import com.drabevex.grouped.groupedparent.data.model.PaymentHistoryDetails
import com.drabevex.grouped.groupedparent.data.model.PaymentRecord
import com.drabevex.grouped.groupedparent.data.model.ReimbursementHistory
import com.drabevex.grouped.groupedparent.data.model.SchoolMessage
import com.drabevex.grouped.groupedparent.data.model.SchoolTerm
import com.drabevex.grouped.groupedparent.data.model.Student

interface LocalDataSource {

    /**
     * parent is nullable, so callers must handle the case where no parent is stored. parents
     * returns a List, which may hold more than one row.
     */
    val parent: Parent?
    val parents: List<Parent>
    fun insertParent(parent: Parent)
    fun updateParent(parent: Parent)
    fun deleteAllParents()

    val students: List<Student>
    /**
     * Both lookups return null when no student matches. upsertStudent's Long return has the same
     * type as the studentID that the activity methods take.
     */
    fun getStudentWithRemoteID(remoteID: String): Student?
    fun getStudentWithLocalID(studentID: Long): Student?
    fun upsertStudent(student: Student): Long

    /**
     * The activity is tied to a student through that student's local Long id, and the Long
     * returned can be passed to getActivityWithLocalId.
     */
    fun upsertActivity(activity: Activity, studentID: Long): Long
    fun updateActivity(activity: Activity)
    /**
     * This returns a List because one remote activity id can match several local rows.
     * getActivityWithRemoteIdAndStudentId narrows the result by student.
     */
    fun getActivityWithRemoteId(activityRemoteId: String): List<Activity>
    fun getActivityWithLocalId(localId: Long) : Activity?
    fun getActivityWithRemoteIdAndStudentId(activityRemoteId: String, studentId: Long): List<Activity>
    fun getStudentActivitiesPending(studentID: Long): List<Activity>
    fun getStudentActivitiesConsented(studentID: Long): List<Activity>
    fun getStudentActivitiesDeclined(studentID: Long): List<Activity>
    fun getStudentActivitiesAll(studentID: Long): List<Activity>
    val activities: List<Activity>
    val activitiesLD: LiveData<List<Activity>>
    /**
     * consentState is a String rather than a ConsentState, so nothing in this signature checks it
     * against that enum's constants.
     */
    fun updateActivityConsent(activityId: Long, consentState: String)
    fun getActivityWithRemoteStudentInActivityId(studentInActivityRemoteId: String): List<Activity>
    /**
     * This sets consent by the remote student-in-activity id, with no local activity id needed.
     */
    fun updateActivityConsentForStudentInActivityRemoteId(
        studentInActivityRemoteId: String,
        consentState: String
    )
    fun deleteCancelledActivityData(remoteActivityId: String)

    fun upsertSchoolMessage(schoolMessage: SchoolMessage): Long
    /**
     * Both methods read the same student's messages, in opposite orders.
     */
    fun getSchoolMessagesForStudentDesc(localStudentID: Long): List<SchoolMessage>
    fun getSchoolMessagesForStudentAsc(localStudentID: Long): List<SchoolMessage>
    fun markSchoolMessagesAsRead(readTime: Long, studentID: Long)
    fun getSchoolMessagesLD(): LiveData<List<SchoolMessage>>
    val allSchoolMessages: List<SchoolMessage>

    fun deleteAllMealPayments()
    fun insertMealPayment(mealPayment: MealPayments)
    val mealPayments: List<MealPayments>

    val creditPayments: List<CreditPayment>
    /**
     * This one is keyed by the remote student id String, unlike most student methods here, which
     * take the local Long.
     */
    fun updateStudentCreditAmount(remoteStudentId: String, creditAmount: Int)

    val mealCheckoutPayments: List<MealPayments>
    /**
     * This toggles whether a meal counts as outstanding, keyed by its local id.
     */
    fun updateOutstandingMeal(mealId: Long, isInOutstanding: Boolean)
    fun deleteMealItem(mealId: Long)

    fun insertActivityMessage(activityMessage: ActivityMessage)
    fun upsertActivityMessage(activityMessage: ActivityMessage): Long
    /**
     * This marks the messages read by activity id. countUnreadActivityMessages returns a plain Int
     * for a given local id.
     */
    fun markActivityMessagesAsRead(readTime: Long, activityId: Long)
    fun getActivityMessagesLD(): LiveData<List<ActivityMessage>>
    fun getActivityMessagesForStudent(studentLocalId: Long, remoteActivityID: String): List<ActivityMessage>
    val allActivityMessages: List<ActivityMessage>
    fun countUnreadActivityMessages(localID: Long): Int

    fun upsertPaymentHistoryDetails(paymentHistoryDetails: PaymentHistoryDetails)
    fun getPaymentHistoryDetailsWithPaymentID(paymentID: Long): List<PaymentHistoryDetails>

    fun insertActivityPayment(activityPaymentCheckout: ActivityPaymentCheckout)
    fun getCheckoutPaymentsForStudentAndActivity(activityID: Long, remoteStudentId: String): List<ActivityPaymentCheckout>

    /**
     * Both counts are whole ticket quantities for the activity with the given local id.
     */
    fun updateSiblingTicketCount(count : Int, activityID : Long)
    fun updateStudentTicketCount(count : Int, activityID : Long)
    fun deleteActivityItem(itemId: Long)
    fun upsertPaymentRecord(paymentRecord: PaymentRecord)
    fun upsertPaymentSchedule(paymentSchedule: ActivityPaymentSchedule): Long
    fun getPaymentScheduleForActivity(localID: Long): List<ActivityPaymentSchedule>
    fun upsertTicketedEvent(activityEvent: ActivityEvent): Long
    fun getIndividualEventsForActivity(activityID: Long): List<ActivityEvent>
    val activityEvents: List<ActivityEvent>
    fun getActivityEvents(localID: Long): List<ActivityEvent>
    val individualEvents: List<ActivityEvent>
    val activityCheckoutPayments: List<ActivityPaymentCheckout>
    val paymentRecords: List<PaymentRecord>
    fun getPaymentRecordWithLocalID(localID: Long): List<PaymentRecord>
    fun getPaymentScheduleWithRemoteId(remoteID: String, activityId: Long) : List<ActivityPaymentSchedule>
    fun clearCheckout()
    fun updateTicketsInCheckout(eventId: Long, quantityOfTickets: Int)

    /**
     * These are read-write properties, so any holder of this interface can both read and reset
     * them.
     */
    var itemsAddedToCheckout: Int
    var showPaymentSuccessful: Boolean
    var showPaymentDetailsFailed: Boolean
    var showDetailsChanged: Boolean
    var showTokenExpired: Boolean
    var showTimeoutMessage: Boolean
    var updateRequired: Boolean
    var updateRecommended: Boolean
    /**
     * This is stored as an Int version code alongside the updateRequired and updateRecommended
     * flags.
     */
    var lastKnownVersionCode: Int
    /**
     * This is read-only through this interface. Two separate update methods exist, one taking no
     * time and one taking a time from the API.
     */
    val latestSyncTime: Long
    fun updateLatestSyncTimeLocal()
    fun updateLatestSyncTimeAPI(time: Long)

    fun upsertProcessingPayment(processingPayment: ActivityPaymentCompleted): Long
    fun getCompletedActivityPayments(activityId: Long): List<ActivityPaymentCompleted>
    fun getCompletedPayments(activityID: Long): List<ActivityPaymentCompleted>
    fun upsertArrearsRecord(arrearsHistory: ArrearsHistory)
    fun upsertReimbursementRecord(reimbursement: ReimbursementHistory)
    val mealArrearsPayments: List<MealArrearsPayments>
    fun upsertMealArrearsPayment(mealArrearsPayments: MealArrearsPayments)
    fun upsertSchoolTerm(schoolTerm: SchoolTerm) : Long
    fun getSchoolTermsForStudent(studentLocalId: Long): List<SchoolTerm>
    fun upsertMealDay(meal: Meal): Long
    val outstandingMealArrearsPayments: List<MealArrearsPayments>
    fun deleteMealArrearsPayment(mealArrearsPayments: MealArrearsPayments)
    val allCompletedActivityPayments: List<ActivityPaymentCompleted>
    fun getActivityScheduleWithLocalId(localId: Long): ActivityPaymentSchedule?
    fun generateDatabaseIfNeeded()

    /**
     * These three work together: one marks a sync as running, one records whether a sync is
     * needed, and isSyncNeeded reads that state back.
     */
    fun setSyncInProgress(inProgress: Boolean)
    fun updateSyncNeeded(needed: Boolean)
    fun isSyncNeeded(): Boolean
    var lastSyncTimestampLocal: Long
    fun updateEvent(activityEvent: ActivityEvent)

    fun deleteAllMealArrearsPayments()
    var userDetailsId: Int
    /**
     * Both tokens are nullable, so a missing token appears as null and callers must check for it
     * before building authenticated requests.
     */
    var accessToken: String?
    var refreshToken: String?

    var openNavigationDrawer: Boolean
    var justUpdated: Boolean
    var sendToMessagesScreen: Boolean

    var hasCompletedSyncUponLogin: Boolean

    /**
     * This is a Long, the same type used for the sync timestamps.
     */
    var latestUpdatePrompt: Long

}
