/*
 * Describes one arrear entry for a school meal: the student and school, the amount owed, whether
 * it has been paid, the amount paid, and two date strings. It is a plain mutable holder in which
 * no field is computed or checked against another, and all fields start null.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

/**
 * Information about an individual TransactionHistoryArrear.
 */
public class TransactionHistoryArrearsResponse {

    // Main Details
    private String id;
    private String currentDate;
    private String studentFullNameGenerated;
    private String studentSchoolName;
    /**
     * The amount owed and amountPaid are separate BigDecimals, and no relation between them is
     * enforced here. Compare them with compareTo rather than equals, because equals also compares
     * scale: 2.0 and 2.00 are not equal, but compareTo returns 0.
     */
    private BigDecimal parentArrearForSchoolMealAmount;
    /**
     * Boxed Boolean that may be null and is not derived from the amounts; unboxing a null value
     * throws NullPointerException.
     */
    private Boolean parentArrearForSchoolMealHasBeenPaid;
    private BigDecimal amountPaid;
    /**
     * Declared as a String; nothing here parses it or ties it to currentDate.
     */
    private String currentDateAsLong;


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

    public BigDecimal getParentArrearForSchoolMealAmount () {
        return this.parentArrearForSchoolMealAmount;
    }
    public void setParentArrearForSchoolMealAmount (BigDecimal parentArrearForSchoolMealAmount) {
        this.parentArrearForSchoolMealAmount = parentArrearForSchoolMealAmount;
    }

    public Boolean getParentArrearForSchoolMealHasBeenPaid () {
        return this.parentArrearForSchoolMealHasBeenPaid;
    }
    public void setParentArrearForSchoolMealHasBeenPaid (Boolean parentArrearForSchoolMealHasBeenPaid) {
        this.parentArrearForSchoolMealHasBeenPaid = parentArrearForSchoolMealHasBeenPaid;
    }

    public BigDecimal getAmountPaid () {
        return this.amountPaid;
    }
    public void setAmountPaid (BigDecimal amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getCurrentDateAsLong () { return this.currentDateAsLong; }
    public void setCurrentDateAsLong (String currentDateAsLong) {
        this.currentDateAsLong = currentDateAsLong;
    }
}
