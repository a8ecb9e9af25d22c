/*
 * Carries a student id with the current date held three ways: a date string, a long and another
 * string. The class converts between none of them, and the long stays 0 until set.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class ArrearsOutstandingToRemove {

    private String studentId;
    private String currentDateAsDate;
    private long currentDateAsLong;
    private String currentDate;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getCurrentDateAsDate() {
        return currentDateAsDate;
    }

    public void setCurrentDateAsDate(String currentDateAsDate) {
        this.currentDateAsDate = currentDateAsDate;
    }

    public long getCurrentDateAsLong() {
        return currentDateAsLong;
    }

    public void setCurrentDateAsLong(long currentDateAsLong) {
        this.currentDateAsLong = currentDateAsLong;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }
}
