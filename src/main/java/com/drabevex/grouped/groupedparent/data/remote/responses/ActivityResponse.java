/*
 * Pairs one activity's full details with this record's own state on it: paid flag, consent state,
 * total paid so far, payments still processing and single messages. It only stores and returns
 * these parts, with no check that totalPaid agrees with hasPaid or the processing list.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActivityResponse {

    private String id;

    /**
     * Boxed Boolean, so it may be null, not only true or false.
     */
    private Boolean hasPaid;


    private String consentState;


    private BigDecimal totalPaid;

    /**
     * The fully qualified type names the same PaymentProcessingObject in this package that the
     * accessors use by simple name.
     */
    private ArrayList<com.drabevex.grouped.groupedparent.data.remote.responses.PaymentProcessingObject> paymentsProcessing;

    private ActivityDetailResponse activity;

    /**
     * Capitalised field; the setter writes it without this. because the lowercase parameter does
     * not shadow it.
     */
    private ArrayList<SingularMessageResponse> SingularMessages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(Boolean hasPaid) {
        this.hasPaid = hasPaid;
    }

    public String getConsentState() {
        return consentState;
    }

    public void setConsentState(String consentState) {
        this.consentState = consentState;
    }

    public BigDecimal getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(BigDecimal totalPaid) {
        this.totalPaid = totalPaid;
    }

    public ArrayList<PaymentProcessingObject> getPaymentsProcessing() {
        return paymentsProcessing;
    }

    public void setPaymentsProcessing(ArrayList<PaymentProcessingObject> paymentsProcessing) {
        this.paymentsProcessing = paymentsProcessing;
    }

    public ActivityDetailResponse getActivity() {
        return activity;
    }

    public void setActivity(ActivityDetailResponse activity) {
        this.activity = activity;
    }

    public ArrayList<SingularMessageResponse> getSingularMessages() {
        return SingularMessages;
    }

    public void setSingularMessages(ArrayList<SingularMessageResponse> singularMessages) {
        SingularMessages = singularMessages;
    }
}
