/*
 * Mutable holder for one message to a whole activity, whose getters and setters pass values
 * through with no checks.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * A message sent to everyone in an activity. hasBeenRead is a Boolean wrapper and may be null.
 */
public class GlobalMessageResponse {

    private String id;
    private String message;
    private String dateSent;
    /**
     * Held as a String here, unlike the long in GlobalActivityMessageResponse. A caller needing a
     * number must parse it, and Long.parseLong throws on null or non-numeric text.
     */
    private String dateSentAsLong;
    private String sentBy;
    private int sentById;
    /**
     * Unboxing a null, as in if (getHasBeenRead()), throws NullPointerException, so test it with
     * Boolean.TRUE.equals(...) or check for null first.
     */
    private Boolean hasBeenRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDateSent() {
        return dateSent;
    }

    public void setDateSent(String dateSent) {
        this.dateSent = dateSent;
    }

    public String getDateSentAsLong() {
        return dateSentAsLong;
    }

    public void setDateSentAsLong(String dateSentAsLong) {
        this.dateSentAsLong = dateSentAsLong;
    }

    public String getSentBy() {
        return sentBy;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public int getSentById() {
        return sentById;
    }

    public void setSentById(int sentById) {
        this.sentById = sentById;
    }

    public Boolean getHasBeenRead() {
        return hasBeenRead;
    }

    public void setHasBeenRead(Boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }
}
