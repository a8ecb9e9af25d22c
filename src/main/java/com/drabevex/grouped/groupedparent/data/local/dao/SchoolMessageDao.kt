/*
 * Room data-access interface for school messages, which are kept per local student id. It lists a
 * student's messages sorted by sent_by in either direction, marks all of a student's unread
 * messages read in one update and exposes the table as LiveData.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.SchoolMessage

@Dao
interface SchoolMessageDao {


    @Query("SELECT * FROM SchoolMessage")
    fun fetchSchoolMessages():List<SchoolMessage>

    @Query("SELECT * FROM SchoolMessage where remote_message_id = :remoteID AND student_id = :studentID")
    fun fetchSchoolMessagesWithRemoteIDAndStudentID(remoteID: String, studentID:Long):List<SchoolMessage>
    /**
     * Rows with equal sent_by come back in an order that SQLite does not fix.
     */
    @Query("SELECT * FROM SchoolMessage WHERE student_id = :studentLocalID  ORDER BY sent_by DESC")
    fun fetchSchoolMessagesForStudentDesc(studentLocalID: Long): List<SchoolMessage>

    @Query("SELECT * FROM SchoolMessage WHERE student_id = :studentLocalID  ORDER BY sent_by ASC")
    fun fetchSchoolMessagesForStudentAsc(studentLocalID: Long): List<SchoolMessage>


    /**
     * Touches only unread rows, so messages read earlier keep their message_read_time.
     */
    @Query("UPDATE SchoolMessage SET message_read = 1, message_read_time = :readTime WHERE student_id = :localStudentId AND message_read = 0")
    fun markSchoolMessagesAsRead(readTime: Long, localStudentId: Long)


    /**
     * Emits again to observers after any write to SchoolMessage.
     */
    @Query("SELECT * FROM SchoolMessage")
    fun fetchSchoolMessagesLD(): LiveData<List<SchoolMessage>>

    @Insert
    fun insertSchoolMessage(schoolMessage: SchoolMessage): Long

    @Delete
    fun deleteSchoolMessage(schoolMessage: SchoolMessage)


    @Update
    fun updateSchoolMessage(schoolMessage: SchoolMessage)

}
