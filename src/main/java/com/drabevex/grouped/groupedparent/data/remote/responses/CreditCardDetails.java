/*
 * Plain mutable holder for one stored card. Each setter keeps its value as given and each getter
 * returns it, with no validation and no link between fields. All six fields are Strings, so any
 * field that is never set stays null.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * A card stored for the parent. number holds only the last four digits. Expiry and holder name may
 * be edited locally before a stored-card payment.
 */
public class CreditCardDetails {

    private String recurringDetailReference;
    private String number;
    /**
     * Month and year are separate Strings with no range check, so a value such as "13" is stored
     * as readily as "01". Any date logic has to parse and check them itself.
     */
    private String expiryMonth;
    private String expiryYear;
    private String holderName;
    private String variant;

    public String getRecurringDetailReference() {
        return recurringDetailReference;
    }

    public void setRecurringDetailReference(String recurringDetailReference) {
        this.recurringDetailReference = recurringDetailReference;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
