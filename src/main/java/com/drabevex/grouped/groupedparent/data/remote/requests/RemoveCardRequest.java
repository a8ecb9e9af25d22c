/*
 * Wraps the single recurringDetailReference that names a stored card to remove, given either to
 * the constructor or later through the setter.
 */
package com.drabevex.grouped.groupedparent.data.remote.requests;

public class RemoveCardRequest {

    private String recurringDetailReference;

    public RemoveCardRequest() {
    }

    public RemoveCardRequest(String recurringDetailReference) {
        this.recurringDetailReference = recurringDetailReference;
    }

    public String getRecurringDetailReference() {
        return recurringDetailReference;
    }

    public void setRecurringDetailReference(String recurringDetailReference) {
        this.recurringDetailReference = recurringDetailReference;
    }
}
