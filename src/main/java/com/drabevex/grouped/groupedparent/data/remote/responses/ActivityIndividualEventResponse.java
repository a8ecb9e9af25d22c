/*
 * Carries one event's schedule and ticket counts as received: the date both as text and as a long,
 * the start and end times as text, and the maximum and sold ticket counts. The class computes
 * nothing from them and keeps the two date forms independent, so a setter can change one without
 * the other.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * One ticketed event of an activity.
 */
public class ActivityIndividualEventResponse {

    private String id;
    private String eventDate;
    private long eventDateAsLong;
    private String startTime;
    private String endTime;
    /**
     * Both counts are plain ints that default to 0. A cap of 30 with 28 sold is stored exactly as
     * 30 and 28, and nothing stops the sold count from passing the cap.
     */
    private int maxTicketsPerEvent;
    private int countTicketsSoldSoFar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public long getEventDateAsLong() {
        return eventDateAsLong;
    }

    public void setEventDateAsLong(long eventDateAsLong) {
        this.eventDateAsLong = eventDateAsLong;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMaxTicketsPerEvent() {
        return maxTicketsPerEvent;
    }

    public void setMaxTicketsPerEvent(int maxTicketsPerEvent) {
        this.maxTicketsPerEvent = maxTicketsPerEvent;
    }

    public int getCountTicketsSoldSoFar() {
        return countTicketsSoldSoFar;
    }

    public void setCountTicketsSoldSoFar(int countTicketsSoldSoFar) {
        this.countTicketsSoldSoFar = countTicketsSoldSoFar;
    }
}
