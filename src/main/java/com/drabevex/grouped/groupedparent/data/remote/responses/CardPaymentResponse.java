package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * Reply to a card payment. resultCode "9" means paid and "46" means a 3-D Secure challenge, whose
 * page is encodedChallengeForm in base64. Any other code comes with a refusalReason.
 */
public class CardPaymentResponse {

    private String resultCode;
    private String encodedChallengeForm;
    private String refusalReason;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getEncodedChallengeForm() {
        return encodedChallengeForm;
    }

    public void setEncodedChallengeForm(String encodedChallengeForm) {
        this.encodedChallengeForm = encodedChallengeForm;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }
}
