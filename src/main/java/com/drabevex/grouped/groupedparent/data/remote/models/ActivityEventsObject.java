/*
 * Groups the events of one activity under shared ticket settings (cost per ticket, per-family cap,
 * sibling flag) and keeps a total of tickets in checkout across those events.
 * calculateGlobalCheckoutTickets sums each event's ticketsInCheckout, writes that sum into every
 * event and stores it here. getGlobalCheckoutTickets returns the stored value, which stays 0 until
 * that method runs and is not updated when an event's checkout count changes afterwards.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

import java.util.ArrayList;

public class ActivityEventsObject
{
  //Root level details
  private int costPerTicket = 0;
  private int maxTicketsPerFamily = 0;
  private boolean includeSiblings = false;
  private ArrayList<IndividualEventObject> events = new ArrayList<>();

  //GLobal checkout variables
  private int globalCheckoutTickets = 0;




  public ActivityEventsObject() {
  }

  /**
   * Stores the passed list reference itself, so later changes made through that list are seen
   * here.
   */
  public ActivityEventsObject(int costPerTicket, int maxTicketsPerFamily, boolean includeSiblings, ArrayList<IndividualEventObject> events) {
    this.costPerTicket = costPerTicket;
    this.maxTicketsPerFamily = maxTicketsPerFamily;
    this.includeSiblings = includeSiblings;
    this.events = events;
  }

  /**
   * Example: events holding 2, 1 and 0 tickets in checkout give 3, which is pushed to all three
   * events. An empty list gives 0.
   */
  public void calculateGlobalCheckoutTickets()
  {
    int ticketCount = 0;
    for(IndividualEventObject eventObject: events)
    {
      ticketCount += eventObject.getTicketsInCheckout();
    }
    // A second pass is needed because the total is only known once the first loop has finished.
    for(IndividualEventObject eventObject: events)
    {
      eventObject.setGlobalTicketsInCheckout(ticketCount);
    }
    globalCheckoutTickets = ticketCount;
  }

  //Getters and Setters
  public int getGlobalCheckoutTickets() {
    return globalCheckoutTickets;
  }

  public int getCostPerTicket() {
    return costPerTicket;
  }

  public void setCostPerTicket(int costPerTicket) {
    this.costPerTicket = costPerTicket;
  }

  public int getMaxTicketsPerFamily() {
    return maxTicketsPerFamily;
  }

  public void setMaxTicketsPerFamily(int maxTicketsPerFamily) {
    this.maxTicketsPerFamily = maxTicketsPerFamily;
  }

  public boolean isIncludeSiblings() {
    return includeSiblings;
  }

  public void setIncludeSiblings(boolean includeSiblings) {
    this.includeSiblings = includeSiblings;
  }

  public ArrayList<IndividualEventObject> getEvents() {
    return events;
  }

  public void setEvents(ArrayList<IndividualEventObject> events) {
    this.events = events;
  }


}
