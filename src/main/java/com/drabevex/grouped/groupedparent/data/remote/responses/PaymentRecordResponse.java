/*
 * Describes one authorised payment record: its id, authorisation date in two string forms, amount,
 * item count, item name and three summary names for item, school and student. Values are stored
 * and returned unchanged, with no link kept between the two date fields. The amount is a
 * BigDecimal and the item count a boxed Long, so either can be null.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

public class PaymentRecordResponse {

    private String id;
    private String dateAuthorised;
    /**
     * Stored as a String; its accessors near the end are spelled getDateAuthorisedAslong and
     * setDateAuthorisedAslong, which differ in case from the field name.
     */
    private String dateAuthorisedAsLong;
    /**
     * BigDecimal keeps the amount exact; compare values with compareTo, since equals also compares
     * scale.
     */
    private BigDecimal amount;
    /**
     * Boxed Long, so it may be null; unboxing it to long throws NullPointerException.
     */
    private Long itemCount;
    private String itemName;
    private String paymentRecordSummaryItemName;
    private String paymentRecordSummarySchoolName;
    private String paymentRecordSummaryStudentName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateAuthorised() {
        return dateAuthorised;
    }

    public void setDateAuthorised(String dateAuthorised) {
        this.dateAuthorised = dateAuthorised;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getItemCount() {
        return itemCount;
    }

    public void setItemCount(Long itemCount) {
        this.itemCount = itemCount;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPaymentRecordSummaryItemName() {
        return paymentRecordSummaryItemName;
    }

    public void setPaymentRecordSummaryItemName(String paymentRecordSummaryItemName) {
        this.paymentRecordSummaryItemName = paymentRecordSummaryItemName;
    }

    public String getPaymentRecordSummarySchoolName() {
        return paymentRecordSummarySchoolName;
    }

    public void setPaymentRecordSummarySchoolName(String paymentRecordSummarySchoolName) {
        this.paymentRecordSummarySchoolName = paymentRecordSummarySchoolName;
    }

    public String getPaymentRecordSummaryStudentName() {
        return paymentRecordSummaryStudentName;
    }

    public void setPaymentRecordSummaryStudentName(String paymentRecordSummaryStudentName) {
        this.paymentRecordSummaryStudentName = paymentRecordSummaryStudentName;
    }

    public String getDateAuthorisedAslong() {
        return dateAuthorisedAsLong;
    }

    public void setDateAuthorisedAslong(String dateAuthorisedAslong) {
        this.dateAuthorisedAsLong = dateAuthorisedAslong;
    }
}
