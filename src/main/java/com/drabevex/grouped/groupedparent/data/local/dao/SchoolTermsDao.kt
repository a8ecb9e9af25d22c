/*
 * Room data-access interface for SchoolTerm rows tied to a local student id. Terms are fetched per
 * student or by remote term id within one student.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.SchoolTerm

@Dao
interface SchoolTermsDao {

    @Query("SELECT * FROM SchoolTerm")
    fun fetchSchoolTerms():List<SchoolTerm>

    @Query("SELECT * FROM SchoolTerm where student_id = :studentID")
    fun fetchTermsForStudent(studentID: Long):List<SchoolTerm>

    /**
     * Both matches must hold, so the same remote term id under another student is not returned;
     * the list is empty when no row fits both.
     */
    @Query("SELECT * FROM SchoolTerm where remote_term_id = :remoteID AND student_id = :studentID")
    fun fetchSchoolTermWithRemoteIDAndStudentID(remoteID: String, studentID: Long):List<SchoolTerm>



    @Insert
    fun insertSchoolTerm(schoolTerm: SchoolTerm): Long

    @Delete
    fun deleteSchoolTerm(schoolTerm: SchoolTerm)

    @Update
    fun updateSchoolTerm(schoolTerm: SchoolTerm)

}
