/*
 * Carries one arrear the server reports as still owed: the arrear day and student ids, display
 * names for student, school and item, the amount, and the date both as text and as a long. It has
 * the same six fields as ArrearsRequest, so an arrear read here can be copied field by field into
 * one. Nothing links currentDate to currentDateAsLong; each keeps what its setter received.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

/**
 * A meal arrear still owed for a student. amount is in pounds.
 */
public class ArrearsOutstandingResponseObject {

    private String arrearDayId;
    private String studentId;
    private String studentName;
    private String schoolName;
    private String itemName;
    /**
     * An exact BigDecimal; compare amounts with compareTo, since equals treats 5.0 and 5.00 as
     * different.
     */
    private BigDecimal amount;
    private String currentDate;
    private long currentDateAsLong;

    public String getArrearDayId() {
        return arrearDayId;
    }

    public void setArrearDayId(String arrearDayId) {
        this.arrearDayId = arrearDayId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public long getCurrentDateAsLong() {
        return currentDateAsLong;
    }

    public void setCurrentDateAsLong(long currentDateAsLong) {
        this.currentDateAsLong = currentDateAsLong;
    }
}
