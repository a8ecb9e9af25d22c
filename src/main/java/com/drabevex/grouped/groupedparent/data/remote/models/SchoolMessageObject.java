/*
 * Mutable holder for one school message: ids, title, type, sender, text, attachment name, send
 * time as text and as a long, read and group flags, reply target, student id and an unread count.
 * It has only accessors and the implicit constructor, with no logic, so every field keeps its Java
 * default (0, false, null) until it is set.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class SchoolMessageObject
{
  /**
   * Set by callers, not computed here; nothing in this class checks it against dateSentAsLong.
   */
  private boolean firstMessageOfTheDay;
  private int id;
  private String remoteId;
  private String title;
  private String messageType;
  /**
   * A boxed Integer, so it is null until set. Assigning the getter's result to an int then throws
   * NullPointerException.
   */
  private Integer countAssociatedUnread;
  /**
   * Held as a String, while ActivityMessageObject uses an int activityID; nothing here converts
   * between the two.
   */
  private String relatedActivityIdIfActivityMessage;
  private String sentBy;
  private String attachmentFileName;
  private String message;
  private String dateSent;
  /**
   * Kept apart from dateSent; changing one leaves the other as it was, so callers must keep them
   * consistent.
   */
  private long dateSentAsLong;
  /**
   * Read and group state are booleans here, whereas ActivityMessageObject stores hasBeenRead and
   * isGroupMessage as ints.
   */
  private boolean messageHasBeenRead;
  private boolean messageIsGroupMessage;
  private String respondingTo;
  private String studentID;

  public boolean isFirstMessageOfTheDay()
  {
    return firstMessageOfTheDay;
  }

  public void setFirstMessageOfTheDay(boolean firstMessageOfTheDay)
  {
    this.firstMessageOfTheDay = firstMessageOfTheDay;
  }

  public int getId() {  return id;    }

  public void setId(int id) {    this.id = id;  }

  public String getRemoteId() {    return remoteId;  }

  public void setRemoteId(String remoteId) {    this.remoteId = remoteId;  }

  public String getTitle() {    return title;  }

  public void setTitle(String title) {    this.title = title;  }

  public String getMessageType() {    return messageType;  }

  public void setMessageType(String messageType) {    this.messageType = messageType;  }

  public Integer getCountAssociatedUnread() {    return countAssociatedUnread;  }

  public void setCountAssociatedUnread(Integer countAssociatedUnread) {    this.countAssociatedUnread = countAssociatedUnread;  }

  public String getRelatedActivityIdIfActivityMessage() {    return relatedActivityIdIfActivityMessage;  }

  public void setRelatedActivityIdIfActivityMessage(String relatedActivityIdIfActivityMessage) {    this.relatedActivityIdIfActivityMessage = relatedActivityIdIfActivityMessage;  }

  public String getSentBy() {    return sentBy;  }

  public void setSentBy(String sentBy) {    this.sentBy = sentBy;  }

  public String getAttachmentFileName() {    return attachmentFileName;  }

  public void setAttachmentFileName(String attachmentFileName) {    this.attachmentFileName = attachmentFileName;  }

  public String getMessage() {    return message;  }

  public void setMessage(String message) {    this.message = message;  }

  public String getDateSent() {    return dateSent;  }

  public void setDateSent(String dateSent) {    this.dateSent = dateSent;  }

  public long getDateSentAsLong() {    return dateSentAsLong;  }

  public void setDateSentAsLong(long dateSentAsLong) {    this.dateSentAsLong = dateSentAsLong;  }

  public boolean isMessageHasBeenRead() {    return messageHasBeenRead;  }

  public void setMessageHasBeenRead(boolean messageHasBeenRead) {    this.messageHasBeenRead = messageHasBeenRead;  }

  public boolean isMessageIsGroupMessage() {    return messageIsGroupMessage;  }

  public void setMessageIsGroupMessage(boolean messageIsGroupMessage) {    this.messageIsGroupMessage = messageIsGroupMessage;  }

  public String getRespondingTo()
  {
    return respondingTo;
  }

  public void setRespondingTo(String respondingTo)
  {
    this.respondingTo = respondingTo;
  }

  public String getStudentID()
  {
    return studentID;
  }

  public void setStudentID(String studentID)
  {
    this.studentID = studentID;
  }
}
