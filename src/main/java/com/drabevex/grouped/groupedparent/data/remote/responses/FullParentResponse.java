/*
 * Holds one parent's complete account snapshot: identity fields, two money totals, five lists of
 * related records, a request time and a user details id. The class stores and returns values
 * exactly as given and computes or checks nothing. Each getter returns the stored reference
 * itself, not a copy, so a caller that adds to or clears a returned list changes this object's
 * state. Object fields stay null and userDetailsId stays 0 until set, so callers must handle null
 * lists and amounts before iterating or doing arithmetic.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FullParentResponse {

    private String id;
    private String fullNameGenerated;
    private String email;
    /**
     * BigDecimal keeps money exact; compare amounts with compareTo, because equals also compares
     * scale, so 2.0 and 2.00 are not equal under equals.
     */
    private BigDecimal reimbursementTotalAmount;
    private BigDecimal accountIsInCreditForAmount;
    private ArrayList<StudentResponse> students;
    /**
     * The field name starts with a capital letter, which is why setPaymentRecords assigns it
     * without this: the parameter name differs only in case.
     */
    private ArrayList<PaymentRecordResponse> PaymentRecords;
    private ArrayList<ArrearsOutstandingResponseObject> arrearsOutstanding;
    private ArrayList<TransactionHistoryReimbursementsResponse> transactionHistoryReimbursements;
    private ArrayList<TransactionHistoryArrearsResponse> transactionHistoryArrears;
    /**
     * Kept as a String; nothing here parses or validates its format.
     */
    private String timeRequestMade;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int userDetailsId;

    public ArrayList<ArrearsOutstandingResponseObject> getArrearsOutstanding() {
        return arrearsOutstanding;
    }

    public void setArrearsOutstanding(ArrayList<ArrearsOutstandingResponseObject> arrearsOutstanding) {
        this.arrearsOutstanding = arrearsOutstanding;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullNameGenerated() {
        return fullNameGenerated;
    }

    public void setFullNameGenerated(String fullNameGenerated) {
        this.fullNameGenerated = fullNameGenerated;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public BigDecimal getReimbursementTotalAmount() {
        return reimbursementTotalAmount;
    }

    public void setReimbursementTotalAmount(BigDecimal reimbursementTotalAmount) {
        this.reimbursementTotalAmount = reimbursementTotalAmount;
    }

    public BigDecimal getAccountIsInCreditForAmount() {
        return accountIsInCreditForAmount;
    }

    public void setAccountIsInCreditForAmount(BigDecimal accountIsInCreditForAmount) {
        this.accountIsInCreditForAmount = accountIsInCreditForAmount;
    }

    public ArrayList<StudentResponse> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<StudentResponse> students) {
        this.students = students;
    }

    public ArrayList<PaymentRecordResponse> getPaymentRecords() {
        return PaymentRecords;
    }

    public void setPaymentRecords(ArrayList<PaymentRecordResponse> paymentRecords) {
        PaymentRecords = paymentRecords;
    }

    public ArrayList<TransactionHistoryReimbursementsResponse> getTransactionHistoryReimbursements() {
        return transactionHistoryReimbursements;
    }

    public void setTransactionHistoryReimbursements(ArrayList<TransactionHistoryReimbursementsResponse> transactionHistoryReimbursements) {
        this.transactionHistoryReimbursements = transactionHistoryReimbursements;
    }

    public ArrayList<TransactionHistoryArrearsResponse> getTransactionHistoryArrears() {
        return transactionHistoryArrears;
    }

    public void setTransactionHistoryArrears(ArrayList<TransactionHistoryArrearsResponse> transactionHistoryArrears) {
        this.transactionHistoryArrears = transactionHistoryArrears;
    }

    public String getTimeRequestMade() {
        return timeRequestMade;
    }

    public void setTimeRequestMade(String timeRequestMade) {
        this.timeRequestMade = timeRequestMade;
    }

    public int getUserDetailsId() {
        return userDetailsId;
    }

    public void setUserDetailsId(int userDetailsId) {
        this.userDetailsId = userDetailsId;
    }

}
