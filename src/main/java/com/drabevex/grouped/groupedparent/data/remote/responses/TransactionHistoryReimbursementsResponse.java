/*
 * Describes one school-meal reimbursement entry for a parent: the student and school, the amount
 * due back, whether it has been reimbursed, the amount reimbursed, and two date strings. It
 * mirrors TransactionHistoryArrearsResponse field for field but only stores values, with no
 * derivation or checking, and every field starts null.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

/**
 * Information about an individual TransactionHistoryReimbursement.
 */
public class TransactionHistoryReimbursementsResponse {

    // Main Details
    private String id;
    private String currentDate;
    private String studentFullNameGenerated;
    private String studentSchoolName;
    /**
     * The due amount and amountReimbursed are independent BigDecimals, so compare them with
     * compareTo, because equals treats 5.0 and 5.00 as different values.
     */
    private BigDecimal parentReimbursementForSchoolMealAmount;
    /**
     * Boxed Boolean that is null until set and is not computed from the amounts; unboxing null
     * throws NullPointerException.
     */
    private Boolean parentReimbursementForSchoolMealHasBeenReimbursed;
    private BigDecimal amountReimbursed;
    /**
     * Spelled with a lower-case l, so its accessors are getCurrentDateAslong and
     * setCurrentDateAslong, unlike getCurrentDateAsLong in TransactionHistoryArrearsResponse. Code
     * handling both classes has to call each by its own name. The value is stored as a String and
     * never parsed here.
     */
    private String currentDateAslong;


    public String getId () {
        return this.id;
    }
    public void setId (String id) {
        this.id = id;
    }

    public String getCurrentDate () {
        return this.currentDate;
    }
    public void setCurrentDate (String currentDate) {
        this.currentDate = currentDate;
    }

    public String getStudentFullNameGenerated () {
        return this.studentFullNameGenerated;
    }
    public void setStudentFullNameGenerated (String studentFullNameGenerated) {
        this.studentFullNameGenerated = studentFullNameGenerated;
    }

    public String getStudentSchoolName () {
        return this.studentSchoolName;
    }
    public void setStudentSchoolName (String studentSchoolName) {
        this.studentSchoolName = studentSchoolName;
    }

    public BigDecimal getParentReimbursementForSchoolMealAmount () {
        return this.parentReimbursementForSchoolMealAmount;
    }
    public void setParentReimbursementForSchoolMealAmount (BigDecimal parentReimbursementForSchoolMealAmount) {
        this.parentReimbursementForSchoolMealAmount = parentReimbursementForSchoolMealAmount;
    }

    public Boolean getParentReimbursementForSchoolMealHasBeenReimbursed () {
        return this.parentReimbursementForSchoolMealHasBeenReimbursed;
    }
    public void setParentReimbursementForSchoolMealHasBeenReimbursed (Boolean parentReimbursementForSchoolMealHasBeenReimbursed) {
        this.parentReimbursementForSchoolMealHasBeenReimbursed = parentReimbursementForSchoolMealHasBeenReimbursed;
    }

    public BigDecimal getAmountReimbursed () {
        return this.amountReimbursed;
    }
    public void setAmountReimbursed (BigDecimal amountReimbursed) {
        this.amountReimbursed = amountReimbursed;
    }

    public String getCurrentDateAslong () { return this.currentDateAslong; }
    public void setCurrentDateAslong (String currentDateAslong) {
        this.currentDateAslong = currentDateAslong;
    }
}
