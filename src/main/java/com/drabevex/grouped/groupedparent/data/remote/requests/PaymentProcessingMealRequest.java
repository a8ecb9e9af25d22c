/*
 * Describes one meal line of a checkout as a plain bean: the student and school, the meal date as
 * a String, the amount, and display names. Values pass through the setters unchanged and start as
 * null.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

import java.math.BigDecimal;

/**
 * A meal or meal arrear in the checkout. amount is in pounds.
 */
public class PaymentProcessingMealRequest {

    private String studentId;
    private String mealDate;
    private String schoolId;
    /**
     * BigDecimal holds the amount exactly, so summing lines with add keeps pence exact; for
     * example, 2.30 plus 1.85 gives 4.15.
     */
    private BigDecimal amount;
    private String schoolName;
    private String studentName;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getMealDate() {
        return mealDate;
    }

    public void setMealDate(String mealDate) {
        this.mealDate = mealDate;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
