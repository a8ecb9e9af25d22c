package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

/**
 * This VM is for use when updating a student's credit balance.
 */
public class StudentCreditUpdateVM {
    // Main Details
    private String studentId;

    /**
     * Held as a BigDecimal so fractional amounts keep their exact decimal value. StudentResponse
     * holds its meal credit as a whole-number Integer instead.
     */
    private BigDecimal studentMealCreditAmountAsDecimal;


    // Getters and Setters

    public String getStudentId () {
        return this.studentId;
    }
    public void setStudentId (String studentId) {
        this.studentId = studentId;
    }

    public BigDecimal getStudentMealCreditAmountAsDecimal () {
        return this.studentMealCreditAmountAsDecimal;
    }
    public void setStudentMealCreditAmountAsDecimal (BigDecimal studentMealCreditAmountAsDecimal) {
        this.studentMealCreditAmountAsDecimal = studentMealCreditAmountAsDecimal;
    }
}
