/*
 * Holds one message in an activity's thread: its id and text, when it was sent in three forms, who
 * sent it as first name, last name and full name, and whether it has been read. Values are only
 * stored and returned; the full name is not built from the two parts.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class ActivityMessageResponse {

    private String dateSentAsString;
    /**
     * Primitive long, so it reads 0 when never set, whereas the two string date forms read null.
     */
    private long dateSentAsLong;
    private String id;
    private String message;
    /**
     * dateSent and dateSentAsString are separate fields, with no conversion between them.
     */
    private String dateSent;
    private String sentByUserDetailsFirstName;
    private String sentByFullName;
    private String sentByUserDetailsLastName;
    /**
     * False when unset; its getter is isHasBeenRead, so the bean property is named hasBeenRead.
     */
    private boolean hasBeenRead;

    public String getDateSentAsString() {
        return dateSentAsString;
    }

    public void setDateSentAsString(String dateSentAsString) {
        this.dateSentAsString = dateSentAsString;
    }

    public long getDateSentAsLong() {
        return dateSentAsLong;
    }

    public void setDateSentAsLong(long dateSentAsLong) {
        this.dateSentAsLong = dateSentAsLong;
    }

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

    public String getSentByUserDetailsFirstName() {
        return sentByUserDetailsFirstName;
    }

    public void setSentByUserDetailsFirstName(String sentByUserDetailsFirstName) {
        this.sentByUserDetailsFirstName = sentByUserDetailsFirstName;
    }

    public String getSentByFullName() {
        return sentByFullName;
    }

    public void setSentByFullName(String sentByFullName) {
        this.sentByFullName = sentByFullName;
    }

    public String getSentByUserDetailsLastName() {
        return sentByUserDetailsLastName;
    }

    public void setSentByUserDetailsLastName(String sentByUserDetailsLastName) {
        this.sentByUserDetailsLastName = sentByUserDetailsLastName;
    }

    public boolean isHasBeenRead() {
        return hasBeenRead;
    }

    public void setHasBeenRead(boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }
}
