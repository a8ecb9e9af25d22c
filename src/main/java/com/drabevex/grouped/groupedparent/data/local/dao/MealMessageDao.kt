/*
 * Room data-access interface for stored meal messages. Both list queries return rows newest first
 * by dateSentTimestamp. The lookup by remote ID and student lets a caller check for an existing
 * row before choosing between insert and update.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.MealMessage

@Dao
interface MealMessageDao {
    @Query("select * from MealMessage where studentID = :studentLocalID order by dateSentTimestamp desc")
    fun fetchMealMessagesForStudent(studentLocalID: Long): List<MealMessage>

    @Query("select * from MealMessage order by dateSentTimestamp desc")
    fun fetchMealMessages(): List<MealMessage>

    @Query("select * from MealMessage where remoteID = :remoteID and studentID = :studentID")
    fun fetchMealMessagesWithRemoteID(remoteID: String, studentID: Long): List<MealMessage>

    /**
     * Returns the generated row ID. Room treats an id of 0 as unset and assigns a new one.
     */
    @Insert
    fun insertMealMessage(mealMessage: MealMessage): Long

    @Update
    fun updateMealMessage(mealMessage: MealMessage)

    @Delete
    fun deleteMealMessage(mealMessage: MealMessage)
}
