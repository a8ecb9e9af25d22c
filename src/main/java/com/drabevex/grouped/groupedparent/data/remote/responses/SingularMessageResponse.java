/*
 * Describes one message: its id, text, send date in two string forms, sender name and numeric
 * sender id, the id it responds to and a read flag. Values are stored and returned unchanged, and
 * no accessor links the two date fields.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class SingularMessageResponse {

    private String id;
    private String message;
    private String dateSent;
    private String dateSentAsLong;
    private String sentBy;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int sentById;
    private String respondingTo;
    /**
     * A boxed Boolean that is null until set; Boolean.TRUE.equals(getHasBeenRead()) avoids the
     * NullPointerException that unboxing null would throw.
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

    public String getSentBy() {
        return sentBy;
    }

    public int getSentById() {
        return sentById;
    }

    public void setSentById(int sentById) {
        this.sentById = sentById;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public String getRespondingTo() {
        return respondingTo;
    }

    public void setRespondingTo(String respondingTo) {
        this.respondingTo = respondingTo;
    }

    public Boolean getHasBeenRead() {
        return hasBeenRead;
    }

    public void setHasBeenRead(Boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }

    public String getDateSentAsLong() {
        return dateSentAsLong;
    }

    public void setDateSentAsLong(String dateSentAsLong) {
        this.dateSentAsLong = dateSentAsLong;
    }


}
