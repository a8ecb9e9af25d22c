/*
 * Mutable holder for one instalment: title and description, a due date in two forms, the amount
 * due, the amount paid so far and a paid flag. Each is passed through its getter and setter
 * unchanged.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

/**
 * One instalment of an activity's payment schedule. Amounts are in pounds.
 */
public class PaymentScheduleResponse {

    private String id;
    private String title;
    private String description;
    private String dateDue;
    /**
     * A String, not a long, so numeric use needs parsing, and Long.parseLong throws on null or
     * non-numeric text.
     */
    private String dateDueAsLong;
    private BigDecimal amount;
    /**
     * The remaining balance is amount.subtract(amountPaid): 50.00 due with 20.00 paid leaves
     * 30.00. If either value is null, that call throws.
     */
    private BigDecimal amountPaid;
    /**
     * Stored on its own and not derived from the two amounts, so it can be true while amountPaid
     * is below amount.
     */
    private boolean hasBeenPaid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateDue() {
        return dateDue;
    }

    public void setDateDue(String dateDue) {
        this.dateDue = dateDue;
    }

    public String getDateDueAsLong() {
        return dateDueAsLong;
    }

    public void setDateDueAsLong(String dateDueAsLong) {
        this.dateDueAsLong = dateDueAsLong;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(BigDecimal amountPaid) {
        this.amountPaid = amountPaid;
    }

    public boolean getHasBeenPaid() {
        return hasBeenPaid;
    }

    public void setHasBeenPaid(boolean hasBeenPaid) {
        this.hasBeenPaid = hasBeenPaid;
    }
}
