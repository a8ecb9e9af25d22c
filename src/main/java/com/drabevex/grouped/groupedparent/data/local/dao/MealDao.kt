/*
 * Room data-access interface for Meal rows; besides basic CRUD it finds meals by remote id within
 * one student_in_term_id.
 */
package com.drabevex.grouped.groupedparent.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.drabevex.grouped.groupedparent.data.model.Meal

@Dao
interface MealDao {

    @Query("SELECT * FROM Meal")
    fun fetchMeals():List<Meal>

    /**
     * The parameter named schoolTermID is compared with the student_in_term_id column.
     */
    @Query("SELECT * FROM Meal where remote_meal_id = :remoteID AND student_in_term_id = :schoolTermID")
    fun fetchMealsWithRemoteIDAndSchoolTermID(remoteID: String, schoolTermID: Long):List<Meal>



    @Insert
    fun insertMeal(meal: Meal): Long

    @Delete
    fun deleteMeal(meal: Meal)

    @Update
    fun updateMeals(meal: Meal)

}
