/*
 * Carries a single error message string, which stays null until set.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class GenericErrorResponse {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
