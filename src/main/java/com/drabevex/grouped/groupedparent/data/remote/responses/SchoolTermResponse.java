/*
 * Mutable holder for one term. It holds start and end dates, each as text and in a second String
 * form, plus a meal price, a menu name and the list of meal days. Accessors pass values straight
 * through without copying.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A school term with its meal days. mealCost is in pounds.
 */
public class SchoolTermResponse {

    private String id;
    private String startDate;
    private String endDate;
    /**
     * Both AsLong fields are Strings, so range checks against them need Long.parseLong, which
     * throws on null or non-numeric text.
     */
    private String startDateAsLong;
    private String endDateAsLong;
    /**
     * BigDecimal holds a price such as 2.35 exactly, which a double cannot.
     */
    private BigDecimal mealCost;
    private String menuName;
    /**
     * The setter keeps the caller's list and the getter returns it, so edits through either side
     * change this term's list. It is null when never set, so check before iterating.
     */
    private ArrayList<MealDayResponse> mealDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDateAsLong() {
        return startDateAsLong;
    }

    public void setStartDateAsLong(String startDateAsLong) {
        this.startDateAsLong = startDateAsLong;
    }

    public String getEndDateAsLong() {
        return endDateAsLong;
    }

    public void setEndDateAsLong(String endDateAsLong) {
        this.endDateAsLong = endDateAsLong;
    }

    public BigDecimal getMealCost() {
        return mealCost;
    }

    public void setMealCost(BigDecimal mealCost) {
        this.mealCost = mealCost;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public ArrayList<MealDayResponse> getMealDays() {
        return mealDays;
    }

    public void setMealDays(ArrayList<MealDayResponse> mealDays) {
        this.mealDays = mealDays;
    }
}
