/*
 * Describes one activity as received: its identity, place, dates and times, costs, owner, leader
 * and state, with nested lists of payment schedules, global messages and individual events. A
 * second group covers ticket sales, with a per-family maximum, counts already bought for the
 * student and for siblings, tickets remaining and cost per ticket. All data passes through plain
 * getters and setters; nothing is computed, parsed or cross-checked here.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActivityDetailResponse {

    private String id;

    private String name;

    private String location;

    /**
     * Kept as a string rather than a Boolean, so whatever value the sender uses passes through
     * unchanged.
     */
    private String consentRequired;

    private String description;

    private String dropOffDetails;

    private String pickUpLocation;

    /**
     * Start and end are each split into a date string and a time string; nothing here combines or
     * parses them.
     */
    private String startDate;

    private String startTime;

    private String endDate;

    private String endTime;

    private String dropOffTime;

    private String pickUpTime;

    /**
     * totalCost and costPerStudent are independent BigDecimal values; neither is derived from the
     * other.
     */
    private BigDecimal totalCost;

    private BigDecimal costPerStudent;

    /**
     * Each of these has a matching AsLong field below, and that field is also a String rather than
     * a number.
     */
    private String lastUpdated;

    private String dateCreated;

    private String activityOwner;

    private String activityLeader;

    private String activityStateState;

    /**
     * Capitalised field name; the setter assigns it without this. because its parameter,
     * paymentSchedules, differs in case and so does not shadow it.
     */
    private ArrayList<PaymentScheduleResponse> PaymentSchedules;

    private ArrayList<GlobalMessageResponse> globalMessages;

    private ArrayList<ActivityIndividualEventResponse> individualEvents;
    /**
     * Four String fields in one declaration; despite the AsLong suffix none is numeric, so they
     * must be parsed before numeric comparison or sorting.
     */
    private String startDateAsLong, endDateAsLong, lastUpdatedAsLong, dateCreatedAsLong;

    /**
     * Starts as true, so messaging reads as enabled when never set, while the other Boolean fields
     * start null; it is written through setIsMessagingEnabled and read through
     * getMessagingEnabled.
     */
    private Boolean messagingEnabled = true;

    /**
     * Boxed Booleans here can be null as well as true or false, and unboxing one that was never
     * set throws.
     */
    private Boolean isTicketBasedEvent;

    /**
     * Ticket limits and counts are nullable Integers; nothing here checks that purchased plus
     * remaining stays within maxTicketsPerFamily.
     */
    private Integer maxTicketsPerFamily;

    private Integer countTicketsAlreadyPurchasedForStudent;

    private Integer countTicketsAlreadyPurchasedForSiblings;

    private Integer countTicketsRemaining;

    /**
     * BigDecimal like the other costs, kept apart from costPerStudent.
     */
    private BigDecimal costPerTicket;

    /**
     * Stored beside maxTicketsPerFamily, but nothing in this class combines it with the sibling or
     * student counts.
     */
    private Boolean includeSiblingsForMaxTickets;

    /**
     * Exposed as publishedForInterestOnly through getPublishedForInterestOnly and
     * setPublishedForInterestOnly, without the is prefix.
     */
    private Boolean isPublishedForInterestOnly;

    /**
     * The sibling count is kept apart from the student's own count; this class never adds the two.
     */
    public Integer getCountTicketsAlreadyPurchasedForSiblings() {
        return countTicketsAlreadyPurchasedForSiblings;
    }

    public void setCountTicketsAlreadyPurchasedForSiblings(Integer countTicketsAlreadyPurchasedForSiblings) {
        this.countTicketsAlreadyPurchasedForSiblings = countTicketsAlreadyPurchasedForSiblings;
    }

    public Boolean getPublishedForInterestOnly() {
        return isPublishedForInterestOnly;
    }

    public void setPublishedForInterestOnly(Boolean publishedForInterestOnly) {
        isPublishedForInterestOnly = publishedForInterestOnly;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getConsentRequired() {
        return consentRequired;
    }

    public void setConsentRequired(String consentRequired) {
        this.consentRequired = consentRequired;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDropOffDetails() {
        return dropOffDetails;
    }

    public void setDropOffDetails(String dropOffDetails) {
        this.dropOffDetails = dropOffDetails;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getDropOffTime() {
        return dropOffTime;
    }

    public void setDropOffTime(String dropOffTime) {
        this.dropOffTime = dropOffTime;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public BigDecimal getCostPerStudent() {
        return costPerStudent;
    }

    public void setCostPerStudent(BigDecimal costPerStudent) {
        this.costPerStudent = costPerStudent;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getActivityOwner() {
        return activityOwner;
    }

    public void setActivityOwner(String activityOwner) {
        this.activityOwner = activityOwner;
    }

    public String getActivityLeader() {
        return activityLeader;
    }

    public void setActivityLeader(String activityLeader) {
        this.activityLeader = activityLeader;
    }

    public String getActivityStateState() {
        return activityStateState;
    }

    public void setActivityStateState(String activityStateState) {
        this.activityStateState = activityStateState;
    }

    /**
     * Returns the list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<PaymentScheduleResponse> getPaymentSchedules() {
        return PaymentSchedules;
    }

    public void setPaymentSchedules(ArrayList<PaymentScheduleResponse> paymentSchedules) {
        PaymentSchedules = paymentSchedules;
    }

    public ArrayList<GlobalMessageResponse> getGlobalMessages() {
        return globalMessages;
    }

    public void setGlobalMessages(ArrayList<GlobalMessageResponse> globalMessages) {
        this.globalMessages = globalMessages;
    }

    public ArrayList<ActivityIndividualEventResponse> getIndividualEvents() {
        return individualEvents;
    }

    public void setIndividualEvents(ArrayList<ActivityIndividualEventResponse> individualEvents) {
        this.individualEvents = individualEvents;
    }

    public String getStartDateAsLong() {
        return startDateAsLong;
    }

    public void setStartDateAsLong(String startDateAsLong) {
        this.startDateAsLong = startDateAsLong;
    }

    public String getEndDateAsLong() {
        return endDateAsLong;
    }

    public void setEndDateAsLong(String endDateAsLong) {
        this.endDateAsLong = endDateAsLong;
    }

    public String getLastUpdatedAsLong() {
        return lastUpdatedAsLong;
    }

    public void setLastUpdatedAsLong(String lastUpdatedAsLong) {
        this.lastUpdatedAsLong = lastUpdatedAsLong;
    }

    public String getDateCreatedAsLong() {
        return dateCreatedAsLong;
    }

    public void setDateCreatedAsLong(String dateCreatedAsLong) {
        this.dateCreatedAsLong = dateCreatedAsLong;
    }

    public Boolean getMessagingEnabled() {
        return messagingEnabled;
    }

    public void setIsMessagingEnabled(Boolean messagingEnabled) {
        this.messagingEnabled = messagingEnabled;
    }

    public Boolean getIsTicketBasedEvent() {
        return isTicketBasedEvent;
    }

    /**
     * Unlike messagingEnabled, both getter and setter keep the Is prefix here.
     */
    public void setIsTicketBasedEvent(Boolean isTicketBasedEvent) {
        this.isTicketBasedEvent = isTicketBasedEvent;
    }

    public void setCostPerTicket(BigDecimal costPerTicket) {
        this.costPerTicket = costPerTicket;
    }

    public BigDecimal getCostPerTicket() {
        return costPerTicket;
    }

    public void setMaxTicketsPerFamily(Integer maxTicketsPerFamily) {
        this.maxTicketsPerFamily = maxTicketsPerFamily;
    }

    public Integer getMaxTicketsPerFamily() {
        return maxTicketsPerFamily;
    }

    public void setCountTicketsAlreadyPurchasedForStudent(Integer countTicketsAlreadyPurchasedForStudent) {
        this.countTicketsAlreadyPurchasedForStudent = countTicketsAlreadyPurchasedForStudent;
    }

    public Integer getCountTicketsAlreadyPurchasedForStudent() {
        return countTicketsAlreadyPurchasedForStudent;
    }

    public void setCountTicketsRemaining(Integer countTicketsRemaining) {
        this.countTicketsRemaining = countTicketsRemaining;
    }

    public Integer getCountTicketsRemaining() {
        return countTicketsRemaining;
    }

    public void setIncludeSiblingsForMaxTickets(Boolean includeSiblingsForMaxTickets) {
        this.includeSiblingsForMaxTickets = includeSiblingsForMaxTickets;
    }

    public Boolean getIncludeSiblingsForMaxTickets() {
        return includeSiblingsForMaxTickets;
    }
}
