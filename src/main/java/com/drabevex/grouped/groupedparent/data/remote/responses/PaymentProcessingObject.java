/*
 * Mutable holder for one payment record, each of whose accessors passes its value straight
 * through.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

/**
 * A payment made towards an activity. amount is in pounds, dateCreatedAsLong in epoch seconds.
 */
public class PaymentProcessingObject {

    private String id;
    private String dateCreated;
    /**
     * To build a java.util.Date, multiply by 1000 first: 1,600,000,000 seconds becomes
     * 1,600,000,000,000 milliseconds. Passing the seconds unchanged gives a time 1000 times too
     * close to the epoch.
     */
    private long dateCreatedAsLong;
    private String paymentMethodName;
    /**
     * BigDecimal keeps pence exact. Note that equals treats 12.1 and 12.10 as different, so
     * compare amounts with compareTo.
     */
    private BigDecimal amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public long getDateCreatedAsLong() {
        return dateCreatedAsLong;
    }

    public void setDateCreatedAsLong(long dateCreatedAsLong) {
        this.dateCreatedAsLong = dateCreatedAsLong;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
