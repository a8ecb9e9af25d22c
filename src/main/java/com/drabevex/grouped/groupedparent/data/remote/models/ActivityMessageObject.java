/*
 * Mutable holder for one message tied to an activity: ids, text, sender, send time as both text
 * and a long, reply target, and read and group flags. It has no logic and no explicit constructor,
 * so each field keeps its Java default (0, false, null) until its setter is called.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class ActivityMessageObject
{
  /**
   * Set by callers, not computed here; nothing in this class compares it with the send time.
   */
  private boolean firstMessageOfTheDay;
  /**
   * The int id and the String remoteID are kept separately, and neither is derived from the other.
   */
  private int id;
  private int sentById;

  private String remoteID;
  private String message;
  private String dateSent;
  /**
   * Held apart from dateSent; setting one does not change the other, so callers must keep the two
   * consistent.
   */
  private long dateSentLong;
  private String sentBy;
  private String respondingTo;
  /**
   * Stored as an int rather than a boolean; any int is accepted and this class gives no meaning to
   * particular values.
   */
  private int hasBeenRead;
  private int isGroupMessage;
  private int activityID;


  public boolean isFirstMessageOfTheDay() {
    return firstMessageOfTheDay;
  }

  public void setFirstMessageOfTheDay(boolean firstMessageOfTheDay) {
    this.firstMessageOfTheDay = firstMessageOfTheDay;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getSentById() {
    return sentById;
  }

  public void setSentById(int sentById) {
    this.sentById = sentById;
  }

  public String getRemoteID() {
    return remoteID;
  }

  public void setRemoteID(String remoteID) {
    this.remoteID = remoteID;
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

  public long getDateSentLong() {
    return dateSentLong;
  }

  public void setDateSentLong(long dateSentLong) {
    this.dateSentLong = dateSentLong;
  }

  public String getSentBy() {
    return sentBy;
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

  public int getHasBeenRead() {
    return hasBeenRead;
  }

  public void setHasBeenRead(int hasBeenRead) {
    this.hasBeenRead = hasBeenRead;
  }

  public void setIsGroupMessage(int isGroupMessage)
  {
    this.isGroupMessage = isGroupMessage;
  }

  public int getIsGroupMessage()
  {
    return this.isGroupMessage;
  }

  public int getActivityID() {
    return activityID;
  }

  public void setActivityID(int activityID) {
    this.activityID = activityID;
  }



}
