/*
 * Describes a single day for meals: its identifiers and dates, closure and free-meal flags, paid
 * state, a list of student id strings, a menu id and a meal cost. Every value is stored and
 * returned unchanged through its getter and setter, with no conversion between the date fields.
 * The flags and the cost use boxed types, so each can be null, and the list getter hands back the
 * stored list itself rather than a copy.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.util.ArrayList;

public class MealDayResponse {

    private String id;
    private String currentDate;
    /**
     * Stored as a String even though the name suggests a number; Long.parseLong on it throws
     * NumberFormatException for null or non-numeric text.
     */
    private String currentDateAsLong;
    private String schoolClosureDescription;
    /**
     * Boxed Boolean: null until set, and unboxing null, for example in an if condition, throws
     * NullPointerException; the same holds for the two flags below.
     */
    private Boolean isSchoolClosure;
    private Boolean isFreeSchoolMeal;
    private Boolean isPaid;
    private ArrayList<String> studentsToHavePaidGuids;
    private String menuId;
    private String currentDateForCheckout;
    /**
     * Boxed Integer, so null is possible; unboxing it to int throws NullPointerException.
     */
    private Integer mealCostAsBaseUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentDateAsLong() {
        return currentDateAsLong;
    }

    public void setCurrentDateAsLong(String currentDateAsLong) {
        this.currentDateAsLong = currentDateAsLong;
    }

    public String getSchoolClosureDescription() {
        return schoolClosureDescription;
    }

    public void setSchoolClosureDescription(String schoolClosureDescription) {
        this.schoolClosureDescription = schoolClosureDescription;
    }

    /**
     * The accessors drop the "is" prefix of the field, so this getter reads isSchoolClosure; the
     * free-meal and paid accessors follow the same pattern.
     */
    public Boolean getSchoolClosure() {
        return isSchoolClosure;
    }

    public void setSchoolClosure(Boolean schoolClosure) {
        isSchoolClosure = schoolClosure;
    }

    public Boolean getFreeSchoolMeal() {
        return isFreeSchoolMeal;
    }

    public void setFreeSchoolMeal(Boolean freeSchoolMeal) {
        isFreeSchoolMeal = freeSchoolMeal;
    }

    public Boolean getPaid() {
        return isPaid;
    }

    public void setPaid(Boolean paid) {
        isPaid = paid;
    }

    public ArrayList<String> getStudentsToHavePaidGuids() {
        return studentsToHavePaidGuids;
    }

    public void setStudentsToHavePaidGuids(ArrayList<String> studentsToHavePaidGuids) {
        this.studentsToHavePaidGuids = studentsToHavePaidGuids;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getCurrentDateForCheckout() {
        return currentDateForCheckout;
    }

    public void setCurrentDateForCheckout(String currentDateForCheckout) {
        this.currentDateForCheckout = currentDateForCheckout;
    }

    public Integer getMealCostAsBaseUnit() {
        return mealCostAsBaseUnit;
    }

    public void setMealCostAsBaseUnit(Integer mealCostAsBaseUnit) {
        this.mealCostAsBaseUnit = mealCostAsBaseUnit;
    }
}
