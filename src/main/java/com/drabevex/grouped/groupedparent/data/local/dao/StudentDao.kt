/*
 * Room data-access interface for Student rows. Students are found by remote or local id, and the
 * stored credit amount can be updated directly.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.Student

@Dao
interface StudentDao {

    @Query("SELECT * FROM Student")
    fun fetchStudents():List<Student>

    @Query("SELECT * FROM Student where remote_student_id = :remoteID")
    fun fetchStudentRecordsWithRemoteID(remoteID: String):List<Student>

    @Query("SELECT * FROM Student where id = :localID")
    fun fetchStudentRecordsWithLocalID(localID: Long):List<Student>


    @Insert
    fun insertStudent(student: Student): Long

    @Delete
    fun deleteStudent(student: Student)

    /**
     * Sets student_credit on every row with that remote id without loading the entity, and does
     * nothing when no row matches.
     */
    @Query("Update student set student_credit = :creditAmount where remote_student_id = :remoteID")
    fun updateStudentCreditAmount(remoteID: String, creditAmount:Int)

    @Update
    fun updateStudent(student: Student)

}
