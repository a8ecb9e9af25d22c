/*
 * Mutable holder for one message in a student's message list. Text, sender and type are Strings,
 * and the send time comes both as text and as a long. The read flag and the unread count are
 * primitives. Accessors pass values through without checks, so unset object fields are null and
 * unset primitives are false or 0.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * A school message for one student. dateSentAsLong is in epoch seconds.
 */
public class SchoolMessageResponse {

    private String id;
    private String title;
    private String message;
    private String dateSent;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date or comparing
     * with System.currentTimeMillis().
     */
    private long dateSentAsLong;
    private boolean hasBeenRead;
    /**
     * Null when no attachment name was set, and the getter returns it without any check.
     */
    private String attachmentFileName;
    private String sentBy;
    /**
     * Free text with no enum behind it, so any comparison against known types is left to the
     * caller.
     */
    private String messageType;
    private String relatedActivityIdIfActivityMessage;
    /**
     * A primitive int, so an absent count reads as 0.
     */
    private int countAssociatedUnread;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean getHasBeenRead() {
        return hasBeenRead;
    }

    public void setHasBeenRead(boolean hasBeenRead) {
        this.hasBeenRead = hasBeenRead;
    }

    public String getAttachmentFileName() {
        return attachmentFileName;
    }

    public void setAttachmentFileName(String attachmentFileName) {
        this.attachmentFileName = attachmentFileName;
    }

    public String getSentBy() {
        return sentBy;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getRelatedActivityIdIfActivityMessage() {
        return relatedActivityIdIfActivityMessage;
    }

    public void setRelatedActivityIdIfActivityMessage(String relatedActivityIdIfActivityMessage) {
        this.relatedActivityIdIfActivityMessage = relatedActivityIdIfActivityMessage;
    }

    public int getCountAssociatedUnread() {
        return countAssociatedUnread;
    }

    public void setCountAssociatedUnread(int countAssociatedUnread) {
        this.countAssociatedUnread = countAssociatedUnread;
    }
}
