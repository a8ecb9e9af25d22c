/*
 * Carries what is needed to charge a card that is already stored, named by
 * recurringDetailReference, with the security code, holder name, expiry, amount and details of the
 * request such as device, IP address, generation time and a payment record id. It has only the
 * implicit constructor, so every field starts null, zero or false until its setter runs.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

public class ExistingCardDetailsRequest {

    /**
     * Read through isLive() and written through setLive(); it stays false unless set.
     */
    private boolean isLive;
    private String device;
    private String cvc;
    private String cardHolderName;
    private String expiryDate;
    /**
     * Expiry is split over expiryDate and expiryYear, each stored as given with no check that the
     * two agree.
     */
    private String expiryYear;
    private String recurringDetailReference;
    /**
     * Held as a double; the class does no rounding or scale handling.
     */
    private double amount;
    private String generationTime;
    private String ipAddress;

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getCvc() {
        return cvc;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getRecurringDetailReference() {
        return recurringDetailReference;
    }

    public void setRecurringDetailReference(String recurringDetailReference) {
        this.recurringDetailReference = recurringDetailReference;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(String generationTime) {
        this.generationTime = generationTime;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Declared after the other accessors but sent with the same request; null until set.
     */
    private String paymentRecordId;

    public String getPaymentRecordId() {
        return paymentRecordId;
    }

    public void setPaymentRecordId(String paymentRecordId) {
        this.paymentRecordId = paymentRecordId;
    }

}
