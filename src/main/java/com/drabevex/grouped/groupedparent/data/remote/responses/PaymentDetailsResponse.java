/*
 * Holds the details for one payment: a generation time, a nested signing string object, a payment
 * record id, an item count and an adjusted total. The getters and setters store and return values
 * unchanged, and no value is derived from another.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class PaymentDetailsResponse {

    /**
     * The fields are public, so other code can read or assign them directly as well as through the
     * accessors below.
     */
    public String generationTime;
    public SigningStringResponse signingStringWithSignature;
    public String paymentRecordId;
    public int itemCount;
    /**
     * The total is held as a String, not a numeric type, so any arithmetic needs an explicit parse
     * first.
     */
    public String adjustedTotal;

    public String getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(String generationTime) {
        this.generationTime = generationTime;
    }

    public SigningStringResponse getSigningStringWithSignature() {
        return signingStringWithSignature;
    }

    public void setSigningStringWithSignature(SigningStringResponse signingStringWithSignature) {
        this.signingStringWithSignature = signingStringWithSignature;
    }

    public String getPaymentRecordId() {
        return paymentRecordId;
    }

    public void setPaymentRecordId(String paymentRecordId) {
        this.paymentRecordId = paymentRecordId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getAdjustedTotal() {
        return adjustedTotal;
    }

    public void setAdjustedTotal(String adjustedTotal) {
        this.adjustedTotal = adjustedTotal;
    }


}
