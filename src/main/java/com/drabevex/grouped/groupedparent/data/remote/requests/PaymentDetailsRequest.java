/*
 * Groups what one checkout sends: activity payments, meal payments, meal arrear payments, meal
 * credit payments and arrears being skipped, plus a count of unpaid arrear items, credit to add
 * and a total. The class only stores these, and total and creditToAdd are not computed from the
 * lists.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PaymentDetailsRequest {
    /**
     * Each list stays null until its setter runs, since neither the declaration nor the
     * constructor creates one; readers must handle null as well as empty.
     */
    private ArrayList<PaymentProcessingRequest> activityPayments;
    /**
     * Regular meal payments and arrear meal payments share one element type and are told apart
     * only by which list holds them.
     */
    private ArrayList<PaymentProcessingMealRequest> mealPayments;
    private ArrayList<PaymentProcessingMealRequest> mealArrearPayments;
    private ArrayList<ArrearsRequest> arrearsIgnored;
    private ArrayList<StudentCreditRequest> mealCreditPayments;

    /**
     * Boxed Integer, so it is null when never set and unboxing it unchecked throws a
     * NullPointerException.
     */
    private Integer countTotalArrearItemsUnpaid;
    private BigDecimal creditToAdd;

    public PaymentDetailsRequest() {

    }

    public ArrayList<PaymentProcessingRequest> getActivityPayments() {
        return activityPayments;
    }

    public void setActivityPayments(ArrayList<PaymentProcessingRequest> activityPayments) {
        this.activityPayments = activityPayments;
    }

    public ArrayList<PaymentProcessingMealRequest> getMealPayments() {
        return mealPayments;
    }

    public void setMealPayments(ArrayList<PaymentProcessingMealRequest> mealPayments) {
        this.mealPayments = mealPayments;
    }

    public ArrayList<PaymentProcessingMealRequest> getMealArrearPayments() {
        return mealArrearPayments;
    }

    public void setMealArrearPayments(ArrayList<PaymentProcessingMealRequest> mealArrearPayments) {
        this.mealArrearPayments = mealArrearPayments;
    }

    public ArrayList<ArrearsRequest> getArrearsIgnored() {
        return arrearsIgnored;
    }

    public void setArrearsIgnored(ArrayList<ArrearsRequest> arrearsIgnored) {
        this.arrearsIgnored = arrearsIgnored;
    }

    public Integer getCountTotalArrearItemsUnpaid() {
        return countTotalArrearItemsUnpaid;
    }

    public void setCountTotalArrearItemsUnpaid(Integer countTotalArrearItemsUnpaid) {
        this.countTotalArrearItemsUnpaid = countTotalArrearItemsUnpaid;
    }

    /**
     * Public as well as having accessors, so it can be read or written directly; BigDecimal keeps
     * decimal amounts exact.
     */
    public BigDecimal total;

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public BigDecimal getCreditToAdd() {
        return creditToAdd;
    }

    public void setCreditToAdd(BigDecimal creditToAdd) {
        this.creditToAdd = creditToAdd;
    }

    public ArrayList<StudentCreditRequest> getMealCreditPayments() {
        return mealCreditPayments;
    }

    public void setMealCreditPayments(ArrayList<StudentCreditRequest> mealCreditPayments) {
        this.mealCreditPayments = mealCreditPayments;
    }
}
