/*
 * Implements LocalDataSource over two stores: SharedPreferences for flags, tokens and counters,
 * and the GroupEdDatabase DAOs for parents, students, activities, messages, meals and payments.
 * Each preference property reads with a fixed default and writes through an editor committed with
 * apply(). Most database members pass straight through to one DAO. The upsert methods first look a
 * row up by its identifiers, then either insert the object or copy the found local id onto it and
 * update. Sync timing is split across both stores: the in-progress and needed flags live in the
 * sync status table, the local last-sync time lives in preferences, and isSyncNeeded combines
 * them.
 */
package com.drabevex.grouped.groupedparent.data.local

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import com.drabevex.grouped.groupedparent.data.GroupEdDatabase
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
import com.drabevex.grouped.groupedparent.data.model.PopulateDatabase
import com.drabevex.grouped.groupedparent.data.model.ReimbursementHistory
import com.drabevex.grouped.groupedparent.data.model.SchoolMessage
import com.drabevex.grouped.groupedparent.data.model.SchoolTerm
import com.drabevex.grouped.groupedparent.data.model.Student
import com.drabevex.grouped.groupedparent.data.model.SyncStatus

/**
 * Holds no state beyond the two injected stores, so every read goes to SharedPreferences or the
 * database at the moment of the call. Nothing here switches threads, so database calls run on
 * whichever thread invokes them.
 */
class LocalDataSourceImpl(private val sharedPreferences: SharedPreferences,
                          private val database:GroupEdDatabase

                          ): LocalDataSource{

    /**
     * Defaults to true, so the drawer flag reads as set until false is stored. apply() updates the
     * in-memory preferences at once and writes to disk in the background, so a read right after
     * the setter already sees the new value.
     */
    override var openNavigationDrawer: Boolean
        get() = sharedPreferences.getBoolean(OPEN_NAV_DRAWER_KEY, true)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(OPEN_NAV_DRAWER_KEY, value)
            editor.apply()
        }

    /**
     * Reads 0 until a version code has been stored.
     */
    override var lastKnownVersionCode: Int
        get() = sharedPreferences.getInt(LAST_KNOWN_VERSION_CODE, 0)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putInt(LAST_KNOWN_VERSION_CODE, value)
            editor.apply()
        }


    /**
     * Both update flags default to false, so with nothing stored no update is required or
     * recommended.
     */
    override var updateRequired: Boolean
        get() = sharedPreferences.getBoolean(UPDATE_REQUIRED, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(UPDATE_REQUIRED, value)
            editor.apply()
        }

    override var updateRecommended: Boolean
        get() = sharedPreferences.getBoolean(UPDATE_RECOMMENDED, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(UPDATE_RECOMMENDED, value)
            editor.apply()
        }

    override var justUpdated: Boolean
        get() = sharedPreferences.getBoolean(JUST_UPDATED, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(JUST_UPDATED, value)
            editor.apply()
        }

    /**
     * Defaults to 0L when no prompt time has been stored. The unit is whatever the caller stores,
     * since no conversion is done here.
     */
    override var latestUpdatePrompt: Long
        get() = sharedPreferences.getLong(LATEST_UPDATE_PROMPT, 0L)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putLong(LATEST_UPDATE_PROMPT, value)
            editor.apply()
        }


    /**
     * Null when no token is stored. Assigning null passes a null value to putString, which
     * SharedPreferences treats as removing the key, so the getter then returns null again.
     */
    override var accessToken: String?
        get() = sharedPreferences.getString(ACCESS_TOKEN_KEY, null)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(ACCESS_TOKEN_KEY, value)
            editor.apply()
        }

    /**
     * Same storage rules as accessToken: the default is null, and assigning null removes the
     * stored key.
     */
    override var refreshToken: String?
        get() = sharedPreferences.getString(REFRESH_TOKEN_KEY, null)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(REFRESH_TOKEN_KEY, value)
            editor.apply()
        }

    /**
     * Defaults to -1 when unset, so -1 marks that nothing has been stored, unless -1 itself was
     * written.
     */
    override var userDetailsId: Int
        get() = sharedPreferences.getInt(USER_DETAILS_ID, -1)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putInt(USER_DETAILS_ID, value)
            editor.apply()
        }

    /**
     * Holds epoch seconds as written by updateLatestSyncTimeLocal, and isSyncNeeded measures
     * elapsed time against it. The default 0 makes the elapsed time equal to the current epoch
     * seconds, which is far above both thresholds. So with nothing stored, every branch of
     * isSyncNeeded reports a sync as needed.
     */
    override var lastSyncTimestampLocal: Long
        get() = sharedPreferences.getLong(LAST_SYNC_TIMESTAMP_LOCAL, 0)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putLong(LAST_SYNC_TIMESTAMP_LOCAL, value)
            editor.apply()
        }

    override var hasCompletedSyncUponLogin: Boolean
        get() = sharedPreferences.getBoolean(HAS_COMPLETED_SYNC_UPON_LOGIN, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(HAS_COMPLETED_SYNC_UPON_LOGIN, value)
            editor.apply()
        }


    /**
     * This and the show/send flags below default to false and stay set until a caller assigns
     * false; nothing in this class resets them.
     */
    override var showTokenExpired: Boolean
        get() = sharedPreferences.getBoolean(SHOW_TOKEN_EXPIRED, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SHOW_TOKEN_EXPIRED, value)
            editor.apply()
        }

    override var showTimeoutMessage: Boolean
        get() = sharedPreferences.getBoolean(SHOW_TIMEOUT_MESSAGE, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SHOW_TIMEOUT_MESSAGE, value)
            editor.apply()
        }

    /**
     * Persists across restarts and defaults to 0. clearCheckout does not touch it, so it is kept
     * in step with the checkout tables only by its callers.
     */
    override var itemsAddedToCheckout: Int
        get() = sharedPreferences.getInt(ITEMS_ADDED_TO_CHECKOUT, 0)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putInt(ITEMS_ADDED_TO_CHECKOUT, value)
            editor.apply()
        }

    override var showPaymentSuccessful: Boolean
        get() = sharedPreferences.getBoolean(SHOW_PAYMENT_SUCCESSFUL, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SHOW_PAYMENT_SUCCESSFUL, value)
            editor.apply()
        }

    /**
     * Stored under SHOW_LOADING_PAYMENT_DETAILS_FAILED, so the key name differs from the property
     * name. Code that reads the key directly must use that constant.
     */
    override var showPaymentDetailsFailed: Boolean
        get() = sharedPreferences.getBoolean(SHOW_LOADING_PAYMENT_DETAILS_FAILED, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SHOW_LOADING_PAYMENT_DETAILS_FAILED, value)
            editor.apply()
        }

    override var showDetailsChanged: Boolean
        get() = sharedPreferences.getBoolean(SHOW_DETAILS_CHANGED, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SHOW_DETAILS_CHANGED, value)
            editor.apply()
        }

    override var sendToMessagesScreen: Boolean
        get() = sharedPreferences.getBoolean(SEND_TO_MESSAGES_SCREEN, false)
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SEND_TO_MESSAGES_SCREEN, value)
            editor.apply()
        }


    /**
     * Key names for the preference properties above, with each property using exactly one key.
     * Changing a value here would leave data already stored under the old name unread.
     */
    companion object {
        const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
        const val LATEST_UPDATE_PROMPT = "LATEST_UPDATE_PROMPT"
        const val JUST_UPDATED = "JUST_UPDATED"
        const val OPEN_NAV_DRAWER_KEY = "OPEN_NAV_DRAWER_KEY"
        const val ITEMS_ADDED_TO_CHECKOUT = "ITEMS_ADDED_TO_CHECKOUT"
        const val UPDATE_RECOMMENDED = "UPDATE_RECOMMENDED"
        const val UPDATE_REQUIRED = "UPDATE_REQUIRED"
        const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN_KEY"
        const val USER_DETAILS_ID = "USER_DETAILS_ID"
        const val ONE_SIGNAL_PLAYER_ID = "ONE_SIGNAL_PLAYER_ID"
        const val HAS_COMPLETED_SYNC_UPON_LOGIN = "HAS_COMPLETED_SYNC_UPON_LOGIN"
        const val LAST_SYNC_TIMESTAMP_LOCAL = "LAST_SYNC_TIMESTAMP_LOCAL"
        const val SHOW_TOKEN_EXPIRED = "SHOW_TOKEN_EXPIRED"
        const val SHOW_TIMEOUT_MESSAGE = "SHOW_TIMEOUT_MESSAGE"
        const val SHOW_PAYMENT_SUCCESSFUL = "SHOW_PAYMENT_SUCCESSFUL"
        const val SHOW_LOADING_PAYMENT_DETAILS_FAILED = "SHOW_LOADING_PAYMENT_DETAILS_FAILED"
        const val SHOW_DETAILS_CHANGED = "SHOW_DETAILS_CHANGED"
        const val SEND_TO_MESSAGES_SCREEN = "SEND_TO_MESSAGES_SCREEN"
        const val LAST_KNOWN_VERSION_CODE = "LAST_KNOWN_VERSION_CODE"
    }


    /**
     * Inserts a single PopulateDatabase row with id 0L and flag true when the fetch returns
     * nothing. Once that row exists, later calls write nothing, so the method can run at every
     * start.
     */
    override fun generateDatabaseIfNeeded(){
        val populateDatabase = database.populateDatabaseDao().fetchPopulated()
        if(populateDatabase.isEmpty()){
            database.populateDatabaseDao().populateDatabase(PopulateDatabase(0L, true))
        }
    }

    override fun insertParent(parent: Parent) {
        database.parentDao().insertParent(parent)
    }

    override fun updateParent(parent: Parent) {
        database.parentDao().updateParent(parent)
    }

    override val parent: Parent? get() {
        return database.parentDao().fetchParent()
    }

    override val parents: List<Parent> get() {
        return database.parentDao().fetchParents()
    }

    override fun deleteAllParents() {
        database.parentDao().deleteAllParents()
    }

    override fun deleteAllMealPayments() {
        database.mealPaymentsDao().deleteAllMealPayments()
    }

    override fun deleteAllMealArrearsPayments() {
        database.mealArrearsPaymentDao().deleteAllMealArrearsPayments()
    }

    /**
     * Deletes by the payment's remoteID rather than its local id, so a stored row with that remote
     * ID is removed whatever its local id is.
     */
    override fun deleteMealArrearsPayment(mealArrearsPayments: MealArrearsPayments) {
        database.mealArrearsPaymentDao().deleteMealArrearsWithRemoteID(mealArrearsPayments.remoteID)
    }

    override val activities: List<Activity> get() {
        return database.activityDao().fetchActivities()
    }
    /**
     * Returns the DAO's LiveData for callers to observe. The activities property above instead
     * returns a list read once at the time of the call.
     */
    override val activitiesLD: LiveData<List<Activity>> get() {
        return database.activityDao().fetchActivitiesLD()
    }

    override val mealPayments: List<MealPayments> get() {
        return database.mealPaymentsDao().fetchMealPayments()
    }

    override val outstandingMealArrearsPayments: List<MealArrearsPayments> get() {
        return database.mealArrearsPaymentDao().fetchOutstandingArrearsPayments()
    }

    override val activityCheckoutPayments: List<ActivityPaymentCheckout> get() {
        return database.activityPaymentCheckoutDao().fetchPayments()
    }

    /**
     * Runs the same DAO query as mealPayments, so both properties return the same rows.
     */
    override val mealCheckoutPayments: List<MealPayments> get() {
        return database.mealPaymentsDao().fetchMealPayments()
    }


    override val mealArrearsPayments: List<MealArrearsPayments> get() {
        return database.mealArrearsPaymentDao().fetchMealArrearsPayments()
    }

    override val creditPayments: List<CreditPayment> get() {
        return database.creditPaymentDao().fetchCreditPaymentItems()
    }

    override val paymentRecords: List<PaymentRecord> get() {
        return database.paymentRecordDao().fetchPaymentRecords()
    }

    /**
     * Returns a list rather than a single record; an empty list means no payment record has that
     * local id.
     */
    override fun getPaymentRecordWithLocalID(localID: Long): List<PaymentRecord> {
        return database.paymentRecordDao().fetchPaymentRecordWithLocalID(localID)
    }

    override fun getPaymentHistoryDetailsWithPaymentID(paymentID: Long): List<PaymentHistoryDetails> {
    return database.paymentHistoryDetailsDao().fetchPaymentHistoryWithLocalPaymentID(paymentID)
    }

    override val allSchoolMessages: List<SchoolMessage> get() {
       return database.schoolMessageDao().fetchSchoolMessages()
    }

    override val allActivityMessages: List<ActivityMessage> get() {
       return database.activityMessageDao().fetchActivityMessages()
    }

    /**
     * The read time goes to the DAO unchanged, so its unit is set by the caller; the student id
     * selects which messages are marked.
     */
    override fun markSchoolMessagesAsRead(readTime: Long, studentID:Long) {
       database.schoolMessageDao().markSchoolMessagesAsRead(readTime, studentID)
    }

    override fun markActivityMessagesAsRead(readTime: Long, activityId: Long) {
        database.activityMessageDao().markActivityMessagesAsRead(readTime, activityId)
    }


    override fun getSchoolMessagesForStudentDesc(localStudentID: Long): List<SchoolMessage> {
        return database.schoolMessageDao().fetchSchoolMessagesForStudentDesc(localStudentID)
    }

    override fun getSchoolMessagesLD(): LiveData<List<SchoolMessage>> {
        return database.schoolMessageDao().fetchSchoolMessagesLD()
    }

    override fun getActivityMessagesLD(): LiveData<List<ActivityMessage>> {
        return database.activityMessageDao().fetchActivityMessagesLD()
    }

    override fun getSchoolMessagesForStudentAsc(localStudentID: Long): List<SchoolMessage> {
       return database.schoolMessageDao().fetchSchoolMessagesForStudentAsc(localStudentID)
    }


    /**
     * Resolves the activity by its remote ID together with the student's local id, because
     * upsertActivity stores the same remote activity once per student. Messages are then fetched
     * by the first match's local id, and with no match the result is an empty list.
     */
    override fun getActivityMessagesForStudent(
        studentLocalId: Long,
        remoteActivityID: String
    ): List<ActivityMessage> {
        val activities =  database.activityDao().fetchActivitiesWithRemoteIDAndStudentID(remoteActivityID, studentLocalId)


        return if(activities.isNotEmpty()){
            database.activityMessageDao().fetchActivityMessageWithActivityID(activities[0].id)
        }
        else{
            return ArrayList()
        }
    }

    /**
     * Starting a sync passes the current epoch seconds along with the flag; ending one calls the
     * DAO overload without a timestamp. isSyncNeeded never reads that start time: its staleness
     * check uses lastSyncTimestampLocal from preferences.
     */
    override fun setSyncInProgress(inProgress:Boolean) {

        if(inProgress){
            database.syncStatusDao().setSyncInProgress(inProgress, System.currentTimeMillis() / 1000)

        }
        else{
            database.syncStatusDao().setSyncInProgress(inProgress)
        }

    }

    /**
     * Reads only the first sync status row and returns 0L when the table is empty, so callers
     * cannot tell an empty table from a stored zero.
     */
    override val latestSyncTime: Long get() {
        val syncStatusItems = database.syncStatusDao().fetchSyncStatus()
        return if(syncStatusItems.isEmpty()){
            0L
        }
        else{
            syncStatusItems[0].lastSyncedTimestamp
        }

    }

    /**
     * Writes a time into the database sync status row. The local counterpart below writes the
     * device clock into preferences instead, and nothing here compares the two.
     */
    override fun updateLatestSyncTimeAPI(time: Long) {
        database.syncStatusDao().updateLatestSyncTime(time)
    }

    /**
     * Integer division truncates milliseconds to whole seconds, so 12_999 ms becomes 12.
     */
    override fun updateLatestSyncTimeLocal() {
        lastSyncTimestampLocal = System.currentTimeMillis() / 1000
    }

    /**
     * Decides from the sync status table plus lastSyncTimestampLocal, comparing in epoch seconds.
     * With no status row, it inserts a default row with both flags false and reports true. With
     * rows present, it reads only the first one.
     */
    override fun isSyncNeeded(): Boolean {

        val nowseconds = System.currentTimeMillis() / 1000
        Log.d("devdbg", "now seconds = $nowseconds")
        var syncNeeded = false

        val statusRecords = database.syncStatusDao().fetchSyncStatus()

        if(statusRecords.isEmpty()){
            Log.d("devdbg", "no sync status records, inserting")
           // Seeding the row means the next call finds a record and takes the else branch instead
           // of inserting again.
           database.syncStatusDao().insertStatusRecord(SyncStatus(0L, 0L, false, false, 0L))
            syncNeeded = true
        }


        else{
            val statusRecord = statusRecords[0]


            Log.d("devdbg", "sync record found. sync in progress = " + statusRecord.syncInProgress)
            if(statusRecord.syncInProgress){
                // a sync still marked as running is considered stale after five minutes
                if(nowseconds - lastSyncTimestampLocal > 300){
                    // Example: with lastSyncTimestampLocal 10_000 and now 10_250, the gap is 250,
                    // which is not over 300, so a running sync is left alone. At 10_301 the gap is
                    // 301 and true is returned. A gap of exactly 300 still counts as not needed.
                    syncNeeded = true
                }

            }
            else{
                Log.d("devdbg", "nowseconds - last synced = " + (nowseconds - lastSyncTimestampLocal) + " / sync threshold = 86400 / syncNeededStatus DB = " + statusRecord.syncNeeded)
                // A sync is needed when more than 86400 seconds (one day) have passed since the
                // last local sync, or when the stored syncNeeded flag is set. Example: last sync
                // 50_000 and now 136_400 gives exactly 86400, which is not over the limit, so only
                // the flag can trigger a sync; at 136_401 it is due.
                if((nowseconds - lastSyncTimestampLocal > 86400) || statusRecord.syncNeeded){
                    syncNeeded = true
                }

            }



        }


        return syncNeeded
    }

    override val students: List<Student> get() {
        return database.studentDao().fetchStudents()
    }

    /**
     * Takes the first matching row and returns null when none match; getStudentWithRemoteID below
     * follows the same rule.
     */
    override fun getStudentWithLocalID(studentID: Long): Student? {
        val students = database.studentDao().fetchStudentRecordsWithLocalID(studentID)
        return if(students.isNotEmpty()){
            students[0]
        }
        else{
            null
        }
    }

    override fun getStudentWithRemoteID(remoteID: String): Student? {
        val students = database.studentDao().fetchStudentRecordsWithRemoteID(remoteID)
        return if(students.isNotEmpty()){
            students[0]
        }
        else{
            null
        }
    }

    /**
     * Upsert keyed on remoteID alone. When a row exists, its local id is written onto the caller's
     * object before the update. That way the object handed to the update carries the stored row's
     * id, and the caller's object keeps it afterwards.
     */
    override fun upsertPaymentRecord(paymentRecord: PaymentRecord) {
        val existingPaymentRecord = database.paymentRecordDao().fetchPaymentRecordsWithRemoteID(paymentRecord.remoteID)

        if(existingPaymentRecord.isEmpty()){
            database.paymentRecordDao().insertPaymentRecord(paymentRecord)
        }
        else{
            paymentRecord.id = existingPaymentRecord[0].id
            database.paymentRecordDao().updatePaymentRecord(paymentRecord)
        }

    }

    /**
     * Same insert-or-update pattern as upsertPaymentRecord, matched on the arrears record's
     * remoteID, and it returns nothing.
     */
    override fun upsertArrearsRecord(arrearsHistory: ArrearsHistory) {

        val existingArrearsRecord =
            database.arrearsHistoryDao().fetchArrearsHistoryRecordsWithRemoteID(arrearsHistory.remoteID)
        if(existingArrearsRecord.isEmpty()){
            database.arrearsHistoryDao().insertArrearsHistory(arrearsHistory)
        }
        else{
            arrearsHistory.id = existingArrearsRecord[0].id
            database.arrearsHistoryDao().updateArrearsHistory(arrearsHistory)
        }
    }

    /**
     * Matches on remoteID only, like the two upserts above, and also overwrites the argument's id
     * when a row is found.
     */
    override fun upsertReimbursementRecord(reimbursement: ReimbursementHistory) {
        val existingReimbursementRecord =
            database.reimbursementHistoryDao().fetchReimbursementHistoryRecordsWithRemoteID(reimbursement.remoteID)
        if(existingReimbursementRecord.isEmpty()){
            database.reimbursementHistoryDao().insertReimbursementHistory(reimbursement)
        }
        else{
            reimbursement.id = existingReimbursementRecord[0].id
            database.reimbursementHistoryDao().updateReimbursementHistory(reimbursement)
        }
    }

    /**
     * Unlike the other upserts, copies the stored isOutstanding value onto the incoming object. A
     * value set through updateOutstandingMeal therefore outlives later upserts of the same
     * payment, and only a fresh insert takes isOutstanding from the argument.
     */
    override fun upsertMealArrearsPayment(mealArrearsPayments: MealArrearsPayments) {
        val existingMealArrearsPayment =
            database.mealArrearsPaymentDao().fetchMealArrearsPaymentWithRemoteID(mealArrearsPayments.remoteID)

        if(existingMealArrearsPayment.isEmpty()){
            database.mealArrearsPaymentDao().insertMealArrearsPayment(mealArrearsPayments)
        }
        else{
            mealArrearsPayments.id = existingMealArrearsPayment[0].id
            mealArrearsPayments.isOutstanding = existingMealArrearsPayment[0].isOutstanding
            database.mealArrearsPaymentDao().updateMealArrearsPayment(mealArrearsPayments)
        }

    }

    /**
     * Returns the local id in both branches: the DAO's insert result for a new student, or the
     * existing row's id after an update. A null remoteId is looked up as the empty string.
     */
    override fun upsertStudent(student: Student):Long {
        val existingStudentRecord =
            database.studentDao().fetchStudentRecordsWithRemoteID(student.remoteId ?: "")

        return if(existingStudentRecord.isEmpty()){
            database.studentDao().insertStudent(student)
        }
        else{
            student.id = existingStudentRecord[0].id
            database.studentDao().updateStudent(student)
            student.id
        }
    }

    /**
     * Keyed on the remote id plus the local student id, so one remote term stored for two students
     * gives two separate rows. A null remoteId is looked up as the empty string.
     */
    override fun upsertSchoolTerm(schoolTerm: SchoolTerm):Long {
        val existingSchoolTermRecords = database.schoolTermsDao().fetchSchoolTermWithRemoteIDAndStudentID(schoolTerm.remoteId ?: "", schoolTerm.studentID)

        return if(existingSchoolTermRecords.isEmpty()){
           database.schoolTermsDao().insertSchoolTerm(schoolTerm)
        }
        else{
            schoolTerm.id = existingSchoolTermRecords[0].id
            database.schoolTermsDao().updateSchoolTerm(schoolTerm)
            schoolTerm.id
        }



    }

    /**
     * Keyed on remoteID plus schoolTermID. On update it keeps the stored menuFileName instead of
     * the incoming one, so a file name saved for a meal persists across upserts.
     */
    override fun upsertMealDay(meal: Meal): Long {
        val existingMealRecords = database.mealDao().fetchMealsWithRemoteIDAndSchoolTermID(meal.remoteID, meal.schoolTermID)

        return if(existingMealRecords.isEmpty()){
            database.mealDao().insertMeal(meal)
        }
        else{
            meal.id = existingMealRecords[0].id
            meal.menuFileName = existingMealRecords[0].menuFileName
            database.mealDao().updateMeals(meal)
            meal.id
        }
    }

    /**
     * Keyed on remoteID plus studentID, returning the local id from both branches.
     */
    override fun upsertSchoolMessage(schoolMessage: SchoolMessage): Long {
        val existingSchoolMessageRecord = database.schoolMessageDao().fetchSchoolMessagesWithRemoteIDAndStudentID(schoolMessage.remoteID, schoolMessage.studentID)
        return if(existingSchoolMessageRecord.isEmpty()){
            database.schoolMessageDao().insertSchoolMessage(schoolMessage)
        }
        else{
            schoolMessage.id = existingSchoolMessageRecord[0].id
            database.schoolMessageDao().updateSchoolMessage(schoolMessage)
            schoolMessage.id
        }

    }

    /**
     * The lookup uses the studentID parameter, not a field of activity. If the passed id differs
     * from the student the stored row belongs to, the lookup misses and a second row is inserted.
     * A null remoteActivityID is looked up as the empty string.
     */
    override fun upsertActivity(activity: Activity,
        studentID:Long): Long {
        val existingActivityRecords = database.activityDao().fetchActivitiesWithRemoteIDAndStudentID(activity.remoteActivityID?:"", studentID)
        return if(existingActivityRecords.isEmpty()){
            database.activityDao().insertActivity(activity)
        }
        else{
            activity.id = existingActivityRecords[0].id
            database.activityDao().updateActivity(activity)
            activity.id

        }
    }

    /**
     * Keyed on remoteID within one activity's local id, so schedules sharing a remote id under
     * different activities stay separate rows.
     */
    override fun upsertPaymentSchedule(paymentSchedule: ActivityPaymentSchedule): Long {
        val existingPaymentSchedules = database.activityPaymentScheduleDao().fetchActivityPaymentScheduleWithRemoteID(paymentSchedule.remoteID, paymentSchedule.activityID)
        return if(existingPaymentSchedules.isEmpty()){
            database.activityPaymentScheduleDao().insertPaymentSchedule(paymentSchedule)
        }
        else{
            paymentSchedule.id = existingPaymentSchedules[0].id
            database.activityPaymentScheduleDao().updatePaymentSchedule(paymentSchedule)
            paymentSchedule.id
        }

    }

    /**
     * Matched on remoteID alone, not per activity, unlike the schedule, completed-payment and
     * event upserts.
     */
    override fun upsertActivityMessage(activityMessage: ActivityMessage): Long {
        val existingActivityMessages = database.activityMessageDao().fetchActivityMessageWithRemoteID(activityMessage.remoteID)
        return if(existingActivityMessages.isEmpty()){
            database.activityMessageDao().insertActivityMessage(activityMessage)
        }
        else{
            activityMessage.id = existingActivityMessages[0].id
            database.activityMessageDao().updateActivityMessage(activityMessage)
            activityMessage.id
        }
    }

    /**
     * Stores an ActivityPaymentCompleted, matched on remoteID plus activityID, and returns its
     * local id.
     */
    override fun upsertProcessingPayment(processingPayment: ActivityPaymentCompleted): Long {
        val existingProcessingPayments = database.activityPaymentCompletedDao().fetchCompletedPaymentWithRemoteIDAndActivityID(processingPayment.remoteID, processingPayment.activityID)
        return if(existingProcessingPayments.isEmpty()){
             database.activityPaymentCompletedDao().insertCompletedPayment(processingPayment)
        }
        else{
            processingPayment.id = existingProcessingPayments[0].id
            database.activityPaymentCompletedDao().updateCompletedPayment(processingPayment)
            processingPayment.id
        }
    }

    /**
     * Matched on remoteEventID plus activityID; returns the local event id from either branch.
     */
    override fun upsertTicketedEvent(activityEvent: ActivityEvent): Long {

        val existingTicketedEvent = database.activityEventDao().fetchEventWithRemoteIDAndActivityID(activityEvent.remoteEventID, activityEvent.activityID)
        return if(existingTicketedEvent.isEmpty()){
             database.activityEventDao().insertEvent(activityEvent)
        }
        else{
            activityEvent.id = existingTicketedEvent[0].id
            database.activityEventDao().updateEvent(activityEvent)
            activityEvent.id
        }
    }

    /**
     * Looks the row up by the incoming object's local id rather than a remote one, so the copied
     * id equals the one already held. An object whose id matches no stored row is inserted.
     */
    override fun upsertPaymentHistoryDetails(paymentHistoryDetails: PaymentHistoryDetails) {
        val existingHistoryDetails = database.paymentHistoryDetailsDao().fetchPaymentHistoryWithLocalID(paymentHistoryDetails.id)
        if(existingHistoryDetails.isEmpty()){
            database.paymentHistoryDetailsDao().insertPaymentHistoryDetails(paymentHistoryDetails)
        }
        else{
            paymentHistoryDetails.id = existingHistoryDetails[0].id
            database.paymentHistoryDetailsDao().updatePaymentHistoryDetails(paymentHistoryDetails)
        }
    }

    /**
     * Plain insert with no remote-ID lookup; upsertActivityMessage is the path that checks for an
     * existing row first.
     */
    override fun insertActivityMessage(activityMessage: ActivityMessage) {
        database.activityMessageDao().insertActivityMessage(activityMessage)
    }

    override fun insertActivityPayment(activityPaymentCheckout: ActivityPaymentCheckout) {
        database.activityPaymentCheckoutDao().insertPayment(activityPaymentCheckout)
    }

    override fun updateEvent(activityEvent: ActivityEvent) {
        database.activityEventDao().updateEvent(activityEvent)
    }

    /**
     * Returns the first row with that local id, or null if none; getActivityScheduleWithLocalId
     * below works the same way.
     */
    override fun getActivityWithLocalId(localId: Long): Activity? {
        val activity = database.activityDao().fetchActivityWithLocalId(localId)
        return if(activity.isNotEmpty()){
            activity[0]
        }
        else{
            null
        }
    }
    override fun getActivityScheduleWithLocalId(localId: Long): ActivityPaymentSchedule? {
        val activitySchedules = database.activityPaymentScheduleDao().fetchActivityPaymentScheduleWithLocalId(localId)
        return if(activitySchedules.isNotEmpty()){
            activitySchedules[0]
        }
        else{
            null
        }
    }

    /**
     * activityEvents and individualEvents run the same DAO query, as do getActivityEvents and
     * getIndividualEventsForActivity.
     */
    override val activityEvents: List<ActivityEvent> get() {
        return database.activityEventDao().fetchEvents()
    }

    override fun getActivityEvents(localID: Long): List<ActivityEvent> {
        return database.activityEventDao().fetchEventsForActivity(localID)
    }

    /**
     * Counts by fetching the full list of unread messages for the activity and taking its size.
     */
    override fun countUnreadActivityMessages(localID: Long): Int {

        return database.activityMessageDao().getUnreadMessagesForActivity(localID).size
    }

    override fun getPaymentScheduleForActivity(localID: Long): List<ActivityPaymentSchedule> {

        return database.activityPaymentScheduleDao().fetchPaymentScheduleForActivity(localID)
    }

    override fun getPaymentScheduleWithRemoteId(
        remoteID: String,
        activityId: Long
    ): List<ActivityPaymentSchedule> {
        return database.activityPaymentScheduleDao().fetchActivityPaymentScheduleWithRemoteID(remoteID, activityId)
    }

    /**
     * Can return several rows, since upsertActivity stores one activity row per remote ID and
     * student pair.
     */
    override fun getActivityWithRemoteId(activityRemoteId: String): List<Activity> {
       return database.activityDao().fetchActivityWithRemoteId(activityRemoteId)
    }

    override fun getActivityWithRemoteStudentInActivityId(studentInActivityRemoteId: String): List<Activity> {
        return database.activityDao().fetchActivityWithRemoteStudentInActivityId(studentInActivityRemoteId)

    }

    override fun getActivityWithRemoteIdAndStudentId(
        activityRemoteId: String,
        studentId: Long
    ): List<Activity> {
        return database.activityDao().fetchActivityWithRemoteIdAndStudentId(activityRemoteId, studentId)

    }

    override val individualEvents: List<ActivityEvent> get() {
       return database.activityEventDao().fetchEvents()
    }

    override fun getIndividualEventsForActivity(activityID: Long): List<ActivityEvent> {
        return database.activityEventDao().fetchEventsForActivity(activityID)
    }

    /**
     * Same DAO query as getCompletedActivityPayments further down.
     */
    override fun getCompletedPayments(activityID: Long): List<ActivityPaymentCompleted> {
        return database.activityPaymentCompletedDao().fetchCompletedPaymentsForActivity(activityID)
    }

    /**
     * Filters checkout items by the activity's local id together with the student's remote id.
     */
    override fun getCheckoutPaymentsForStudentAndActivity(
        activityID: Long,
        remoteStudentId: String
    ): List<ActivityPaymentCheckout> {
        return database.activityPaymentCheckoutDao().fetchPaymentsForActivityIdAndStudent(activityID, remoteStudentId)
    }

    override fun insertMealPayment(mealPayment: MealPayments) {
        database.mealPaymentsDao().insertMealPayment(mealPayment)
    }

    override fun getSchoolTermsForStudent(studentLocalId: Long): List<SchoolTerm> {
        return database.schoolTermsDao().fetchTermsForStudent(studentLocalId)
    }

    /**
     * Both ticket-count updates pass the count and the activity's local id to the event DAO
     * unchanged.
     */
    override fun updateStudentTicketCount(count: Int, activityID: Long) {
        database.activityEventDao().updateStudentTicketCount(count, activityID)
    }

    override fun updateSiblingTicketCount(count: Int, activityID: Long) {
        database.activityEventDao().updateSiblingTicketCount(count, activityID)
    }

    override fun getStudentActivitiesAll(studentID: Long): List<Activity> {
       return database.activityDao().fetchActivitiesForStudent(studentID)
    }

    override fun getStudentActivitiesPending(studentID: Long): List<Activity> {
        return database.activityDao().fetchPendingActivitiesForStudent(studentID)
    }

    override fun getStudentActivitiesConsented(studentID: Long): List<Activity> {
        return database.activityDao().fetchConsentedActivitiesForStudent(studentID)

    }

    override fun getStudentActivitiesDeclined(studentID: Long): List<Activity> {
        return database.activityDao().fetchDeclinedActivitiesForStudent(studentID)

    }

    /**
     * Acts only on the first activity with that remote ID; other rows sharing it, such as the same
     * activity stored for another student, stay in place. Events, schedules, checkout items,
     * completed payments and messages are deleted by the activity's local id before the activity
     * row itself. An unknown remote ID deletes nothing.
     */
    override fun deleteCancelledActivityData(remoteActivityId: String) {
        val activities  = database.activityDao().fetchActivityWithRemoteId(remoteActivityId)

        if(activities.isNotEmpty()){
            val activity = activities[0]
            val activityId = activity.id

            database.activityEventDao().deleteEventsWithActivityId(activityId)
            database.activityPaymentScheduleDao().deleteSchedulesWithActivityId(activityId)
            database.activityPaymentCheckoutDao().deleteCheckoutItemsWithActivityId(activityId)
            database.activityPaymentCompletedDao().deleteActivityPaymentsWithActivityId(activityId)
            database.activityMessageDao().deleteMessagesForActivityWithId(activityId)
            database.activityDao().deleteActivity(activity)


        }




    }

    /**
     * Returns nothing. The updated-row count and a reread of the row are only logged, and the
     * totalPaid line is logged only when exactly one row has that local id.
     */
    override fun updateActivity(activity: Activity) {
        val count = database.activityDao().updateActivity(activity)
        Log.d("devdbg", "activity records updated count = " + count)
       val updatedActivity =  database.activityDao().fetchActivityWithLocalId(activity.id)

        if(updatedActivity.size == 1){
            Log.d("devdbg", "activity id " + updatedActivity[0].remoteActivityID + " with totalpaid = " + updatedActivity[0].totalPaid)
        }
    }

    override fun updateActivityConsent(activityId: Long, consentState: String) {

        database.activityDao().updateConsentState(activityId, consentState)

    }

    /**
     * Updates the activity rows carrying that student-in-activity remote id and only logs how many
     * were affected. A count of zero is not reported to the caller.
     */
    override fun updateActivityConsentForStudentInActivityRemoteId(
        studentInActivityRemoteId: String,
        consentState: String
    ) {
        val affectedRecords = database.activityDao().updateConsentStateForStudentInActivityRemoteId(studentInActivityRemoteId, consentState)
        Log.d("devdbg", "affected records = " + affectedRecords)
    }

    override fun updateTicketsInCheckout(eventId: Long, quantityOfTickets: Int) {
        database.activityEventDao().updateEventTickets(eventId, quantityOfTickets)
    }

    /**
     * Keyed on the student's remote id; the credit amount is an Int whose unit the caller decides.
     */
    override fun updateStudentCreditAmount(remoteStudentId: String, creditAmount: Int) {
        database.studentDao().updateStudentCreditAmount(remoteStudentId, creditAmount)

    }

    override fun deleteActivityItem(itemId: Long) {
        database.activityPaymentCheckoutDao().deletePaymentsWithId(itemId)
    }

    override fun deleteMealItem(mealId: Long) {
        database.mealPaymentsDao().deleteMealPaymentWithId(mealId)
    }

    /**
     * Sets the outstanding flag on a meal arrears payment; upsertMealArrearsPayment preserves this
     * value on later upserts.
     */
    override fun updateOutstandingMeal(mealId: Long, isInOutstanding: Boolean) {
       database.mealArrearsPaymentDao().updateOutstandingStatus(mealId, isInOutstanding)
    }

    override fun getCompletedActivityPayments(activityId: Long): List<ActivityPaymentCompleted> {
        return database.activityPaymentCompletedDao().fetchCompletedPaymentsForActivity(activityId)
    }

    override val allCompletedActivityPayments: List<ActivityPaymentCompleted> get() {
        return database.activityPaymentCompletedDao().fetchCompletedPayments()

    }

    /**
     * Empties the activity checkout items, the meal payments and the meal arrears checkout items
     * in turn. The itemsAddedToCheckout preference is left unchanged.
     */
    override fun clearCheckout() {
            database.activityPaymentCheckoutDao().clearPayments()
            database.mealPaymentsDao().clearPayments()
            database.mealArrearsPaymentDao().clearCheckoutItems()

    }

    /**
     * Sets the database flag that isSyncNeeded reads when no sync is running. Setting true makes
     * the next check report a sync as needed regardless of elapsed time.
     */
    override fun updateSyncNeeded(needed: Boolean) {
        database.syncStatusDao().updateSyncNeeded(needed)
    }
}
