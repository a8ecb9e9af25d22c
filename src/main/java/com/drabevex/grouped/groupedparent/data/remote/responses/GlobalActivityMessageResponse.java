/*
 * Mutable holder for one activity message as it arrives in a sync. It is tied to its activity
 * through the activityId String rather than through a nested object. Setters store values
 * unchanged and getters return them. Nothing here validates a field or derives one field from
 * another.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * An activity message added or changed since the last sync, with the remote id of its activity.
 */
public class GlobalActivityMessageResponse {

    private String id;
    private String activityId;
    private String message;
    private String dateSent;
    /**
     * A primitive long, so a missing value reads as 0 rather than null, while dateSent beside it
     * stays null.
     */
    private long dateSentAsLong;
    private String sentBy;
    private int sentById;
    /**
     * Primitive, so an unset value reads as false, which cannot be told apart from a message that
     * is really unread.
     */
    private boolean hasBeenRead;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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

    public long getDateSentAsLong() {
        return dateSentAsLong;
    }

    public void setDateSentAsLong(long dateSentAsLong) {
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

    public boolean getHasBeenRead() {
        return hasBeenRead;
    }

    public void setHasBeenRead(boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }
}
