package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * A new consent state for one student-in-activity record, keyed by that record's remote id.
 */
public class StudentInActivityConsentStateUpdateVM {

    private String id;
    private String consentState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsentState() {
        return consentState;
    }

    public void setConsentState(String consentState) {
        this.consentState = consentState;
    }
}
