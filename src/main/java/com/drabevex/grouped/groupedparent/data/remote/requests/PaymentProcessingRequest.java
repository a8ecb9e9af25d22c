/*
 * Describes one activity line of a checkout: the amount, the activity and student record it is
 * for, and an optional event with a ticket count. Every field is a reference type and starts as
 * null.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

import java.math.BigDecimal;

/**
 * An activity payment in the checkout. amount is in pounds; eventId and numTickets are set only
 * for ticketed events.
 */
public class PaymentProcessingRequest {

    private BigDecimal amount;
    private String activityId;
    private String studentInformationId;
    private String eventId;
    /**
     * An Integer, so an unset count stays null; unboxing it into an int, as in int n =
     * getNumTickets(), throws NullPointerException.
     */
    private Integer numTickets;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getStudentInformationId() {
        return studentInformationId;
    }

    public void setStudentInformationId(String studentInformationId) {
        this.studentInformationId = studentInformationId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Integer getNumTickets() {
        return numTickets;
    }

    public void setNumTickets(Integer numTickets) {
        this.numTickets = numTickets;
    }
}
