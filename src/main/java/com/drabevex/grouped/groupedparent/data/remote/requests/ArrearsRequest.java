/*
 * Carries one outstanding meal arrear from the parent to the server as a plain bean. It has six
 * fields, each read and written only through its getter and setter, with no checks or defaults,
 * and every field stays null until set.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

import java.math.BigDecimal;

/**
 * A meal arrear the parent leaves unpaid. amount is in pounds.
 */
public class ArrearsRequest {

    private String arrearDayId;
    private String studentId;
    private String studentName;
    private String itemName;
    private String schoolName;
    /**
     * BigDecimal keeps pence exact, so 2.30 stays 2.30. Compare amounts with compareTo, since
     * equals also weighs scale and treats 2.3 and 2.30 as different.
     */
    private BigDecimal amount;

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

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
