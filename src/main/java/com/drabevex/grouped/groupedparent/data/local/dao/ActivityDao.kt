/*
 * Room data-access interface for the Activity table, with SQL that Room checks against the
 * entity's columns at compile time. Lookups go by local id, remote activity id, remote
 * student-in-activity id or student id. The consent queries narrow one student's rows to those
 * that need consent and have a given status. Every fetch except fetchActivitiesLD returns a plain
 * List, runs synchronously on the caller's thread and gives an empty list rather than null when
 * nothing matches.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.Activity

@Dao
interface ActivityDao {

    @Query("SELECT * FROM Activity")
    fun fetchActivities():List<Activity>

    @Query("SELECT * FROM Activity where remote_activity_id = :remoteID AND student_id = :studentID")
    fun fetchActivitiesWithRemoteIDAndStudentID(remoteID: String, studentID: Long):List<Activity>

    @Query("SELECT * FROM Activity where id = :localID")
    fun fetchActivityWithLocalId(localID: Long):List<Activity>

    @Query("SELECT * FROM Activity where remote_activity_id = :remoteID")
    fun fetchActivityWithRemoteId(remoteID: String):List<Activity>

    /**
     * Runs the same SQL as fetchActivitiesWithRemoteIDAndStudentID, so both give identical rows.
     */
    @Query("SELECT * FROM Activity where remote_activity_id = :remoteID AND student_id = :studentID")
    fun fetchActivityWithRemoteIdAndStudentId(remoteID: String, studentID: Long):List<Activity>

    @Query("SELECT * FROM Activity where remote_student_in_activity_id = :remoteStudentInActivityId")
    fun fetchActivityWithRemoteStudentInActivityId(remoteStudentInActivityId: String):List<Activity>

    @Query("SELECT * FROM Activity where student_id = :studentID")
    fun fetchActivitiesForStudent(studentID: Long):List<Activity>

    /**
     * SQLite LIKE with no wildcard acts as a case-insensitive equality for ASCII text, so a stored
     * 'pending' or 'Pending' also matches. Rows with is_consent_required = 0 are left out whatever
     * their status, and the two queries below follow the same rule.
     */
    @Query("SELECT * FROM Activity where student_id = :studentID and is_consent_required = 1 and consent_status like 'PENDING'")
    fun fetchPendingActivitiesForStudent(studentID: Long):List<Activity>

    @Query("SELECT * FROM Activity where student_id = :studentID and is_consent_required = 1 and consent_status like 'CONSENTED'")
    fun fetchConsentedActivitiesForStudent(studentID: Long):List<Activity>

    @Query("SELECT * FROM Activity where student_id = :studentID and is_consent_required = 1 and consent_status like 'DECLINED'")
    fun fetchDeclinedActivitiesForStudent(studentID: Long):List<Activity>


    /**
     * Keys on the remote student-in-activity id rather than the local row id, so every local row
     * sharing that remote id gets the new status.
     */
    @Query("UPDATE Activity set consent_status = :consentState WHERE remote_student_in_activity_id = :remoteStudentActivityId")
    fun updateConsentStateForStudentInActivityRemoteId(remoteStudentActivityId: String , consentState:String)



    /**
     * Room re-runs this query and posts a new list to observers whenever the Activity table
     * changes.
     */
    @Query("SELECT * FROM Activity")
    fun fetchActivitiesLD(): LiveData<List<Activity>>

    /**
     * Returns the SQLite rowid of the new row.
     */
    @Insert
    fun insertActivity(activity: Activity):Long

    @Delete
    fun deleteActivity(activity: Activity)

    /**
     * Returns how many rows Room updated, which is 0 when no row matches the entity's primary key.
     */
    @Update
    fun updateActivity(activity: Activity): Int

    @Query("UPDATE Activity SET consent_status = :consentState WHERE id = :activityId")
    fun updateConsentState(activityId: Long, consentState: String)

}
