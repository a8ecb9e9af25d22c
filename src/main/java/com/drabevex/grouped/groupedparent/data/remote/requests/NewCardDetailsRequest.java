/*
 * Holds what one card payment needs as a mutable bean: the card fields, whether to keep the card,
 * the amount, and request data such as device, generation time, IP address and the payment record
 * it belongs to. Nothing here validates or formats a value; the getters return whatever the
 * setters received.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

/**
 * A payment with a card entered by the parent. amount is in pounds; storeCardDetails asks the
 * server to keep the card for later payments.
 */
public class NewCardDetailsRequest {

    /**
     * Exposed through getLive and setLive rather than isLive-style accessors; both booleans in the
     * class are false until set.
     */
    private boolean isLive;
    private String device;
    private String cardNumber;
    private String cvc;
    private String cardHolderName;
    /**
     * Expiry month and year are Strings, so a leading zero such as "03" is kept as given; the card
     * number and cvc are Strings too, with no check of length or digits.
     */
    private String expiryMonth;
    private String expiryYear;
    private boolean storeCardDetails;
    /**
     * A double, unlike the BigDecimal amounts of the other requests, so a sum like 0.1 + 0.2 is
     * not exactly 0.3 in binary; it is 0.0 until set.
     */
    private double amount;
    private String generationTime;
    private String ipAddress;
    private String paymentRecordId;

    public boolean getLive() {
        return isLive;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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

    public boolean getStoreCardDetails() {
        return storeCardDetails;
    }

    public void setStoreCardDetails(boolean storeCardDetails) {
        this.storeCardDetails = storeCardDetails;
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

    public String getPaymentRecordId() {
        return paymentRecordId;
    }

    public void setPaymentRecordId(String paymentRecordId) {
        this.paymentRecordId = paymentRecordId;
    }
}
