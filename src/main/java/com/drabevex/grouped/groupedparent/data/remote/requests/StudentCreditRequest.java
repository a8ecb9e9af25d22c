/*
 * Asks for an amount of meal credit for one student at one school; the three fields start as null
 * and pass through the setters unchanged, with amount held exactly as a BigDecimal.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

import java.math.BigDecimal;

/**
 * Meal credit to add for a student. amount is in pounds.
 */
public class StudentCreditRequest {

    private BigDecimal amount;
    private String studentId;
    private String schoolId;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
