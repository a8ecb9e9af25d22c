/*
 * Holds one student's record within an activity: whether they have paid, the consent state, the
 * total paid, the activity details, and two lists of messages and in-progress payments. It is a
 * mutable holder with no logic. Each getter returns the stored reference and each setter replaces
 * it, so the lists are shared with the caller rather than copied. Every field stays null until it
 * is set.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;
import java.util.ArrayList;

public class StudentInActivityInformationResponseVM {
    private String studentId;
    private String id;
    /**
     * hasPaid and totalPaid are stored independently, and nothing here keeps them consistent.
     * hasPaid is a boxed Boolean that can be null, so unboxing it in a condition would throw
     * NullPointerException.
     */
    private Boolean hasPaid;
    private String consentState;
    private BigDecimal totalPaid;
    private ActivityDetailResponse activity;
    private ArrayList <SingularMessageResponse> SingularMessages;
    private ArrayList <PaymentProcessingObject> paymentsProcessing;

    public ArrayList <PaymentProcessingObject> getPaymentsProcessing () {
        return paymentsProcessing;
    }

    public void setPaymentsProcessing (ArrayList <PaymentProcessingObject> paymentsProcessing) {
        this.paymentsProcessing = paymentsProcessing;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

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

    public ActivityDetailResponse getActivity() {
        return activity;
    }

    public void setActivity(ActivityDetailResponse activity) {
        this.activity = activity;
    }

    public ArrayList <SingularMessageResponse> getSingularMessages() {
        return SingularMessages;
    }

    public void setSingularMessages(ArrayList<SingularMessageResponse> singularMessages) {
        // The field name starts with a capital S, so this unqualified assignment goes to the field
        // and not to the lower-case parameter.
        SingularMessages = singularMessages;
    }
}
