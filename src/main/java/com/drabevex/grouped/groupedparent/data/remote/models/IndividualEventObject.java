/*
 * Models one dated event with its ticket limits, sales and checkout counts, and works out how many
 * more tickets can still be chosen for it. calculateAvailableTickets starts from the event's
 * remaining stock. When the per-family cap is smaller, it uses that cap less tickets already
 * bought. It then subtracts globalTicketsInCheckout, which the constructor leaves at 0 and which
 * is set from outside through setGlobalTicketsInCheckout; ActivityEventsObject sets it to the
 * total across its events. The maxTicketsPerFamily and includeSiblings here are separate fields
 * from those on ActivityEventsObject.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class IndividualEventObject
{
  //Event level details
  private int id = 0;
  private String eventDate = "";
  private String eventStartTime = "";
  private String eventEndTime = "";
  private int maxEventTickets = 0;
  private int ticketsSoldSoFar = 0;
  private int ticketsInCheckout = 0;
  /**
   * Not a constructor parameter; it stays 0 until setGlobalTicketsInCheckout is called.
   */
  private int globalTicketsInCheckout = 0;
  private int ticketsPurchasedForStudent = 0;
  private int ticketsPurchasedForSibling = 0;
  private int maxTicketsPerFamily = 0;
  private boolean includeSiblings = false;

  public IndividualEventObject() {
  }

  public IndividualEventObject(int id, String eventDate, String eventStartTime, String eventEndTime, int maxEventTickets, int ticketsSoldSoFar, int ticketsInCheckout, int ticketsPurchasedForStudent, int ticketsPurchasedForSibling, int maxTicketsPerFamily, boolean includeSiblings) {
    this.id = id;
    this.eventDate = eventDate;
    this.eventStartTime = eventStartTime;
    this.eventEndTime = eventEndTime;
    this.maxEventTickets = maxEventTickets;
    this.ticketsSoldSoFar = ticketsSoldSoFar;
    this.ticketsInCheckout = ticketsInCheckout;
    this.ticketsPurchasedForStudent = ticketsPurchasedForStudent;
    this.ticketsPurchasedForSibling = ticketsPurchasedForSibling;
    this.maxTicketsPerFamily = maxTicketsPerFamily;
    this.includeSiblings = includeSiblings;
  }

  public int calculateAvailableTickets()
  {
    // Remaining stock before any family limit; becomes negative if more tickets were sold than the
    // maximum.
    int availableTickets = maxEventTickets - ticketsSoldSoFar;


    // The cap is compared before purchases are taken off it. Example: 100 max and 90 sold leave
    // 10; a cap of 4 is smaller, so the family branch is used.
    if(maxTicketsPerFamily < availableTickets)
    {
      if(includeSiblings)
      {
        // With siblings counted, both sibling and student purchases come off the cap. Example: cap
        // 4, one sibling ticket, one student ticket and one in checkout gives 4-1-1-1 = 1.
        int ticketsAvailableAfterSibling = maxTicketsPerFamily-ticketsPurchasedForSibling;
        int ticketsAvailableAfterPrincipalStudent = ticketsAvailableAfterSibling-ticketsPurchasedForStudent;
        return Math.max(ticketsAvailableAfterPrincipalStudent - globalTicketsInCheckout, 0);
      }

      // Without siblings, only the student's purchases come off the cap; the checkout total is
      // subtracted below.
      availableTickets = maxTicketsPerFamily-ticketsPurchasedForStudent;
    }
    // Floors the result at 0. Example: 10 remaining under a cap of 20 and 1 in checkout gives 9; 3
    // in checkout against 2 remaining gives 0, not -1.
    return Math.max(availableTickets - globalTicketsInCheckout, 0);
  }

  //Getters / Setters
  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getEventDate() {
    return eventDate;
  }

  public void setEventDate(String eventDate) {
    this.eventDate = eventDate;
  }

  public String getEventStartTime() {
    return eventStartTime;
  }

  public void setEventStartTime(String eventStartTime) {
    this.eventStartTime = eventStartTime;
  }

  public String getEventEndTime() {
    return eventEndTime;
  }

  public void setEventEndTime(String eventEndTime) {
    this.eventEndTime = eventEndTime;
  }

  public int getMaxEventTickets() {
    return maxEventTickets;
  }

  public void setMaxEventTickets(int maxEventTickets) {
    this.maxEventTickets = maxEventTickets;
  }

  public int getTicketsSoldSoFar() {
    return ticketsSoldSoFar;
  }

  public void setTicketsSoldSoFar(int ticketsSoldSoFar) {
    this.ticketsSoldSoFar = ticketsSoldSoFar;
  }

  public int getTicketsInCheckout() {
    return ticketsInCheckout;
  }

  public void setGlobalTicketsInCheckout(int globalTicketsInCheckout)
  {
    this.globalTicketsInCheckout = globalTicketsInCheckout; 
  }

  public void setTicketsInCheckout(int ticketsInCheckout) {
    this.ticketsInCheckout = ticketsInCheckout;
  }

  public int getTicketsPurchasedForStudent() {
    return ticketsPurchasedForStudent;
  }

  public void setTicketsPurchasedForStudent(int ticketsPurchasedForStudent) {
    this.ticketsPurchasedForStudent = ticketsPurchasedForStudent;
  }

  public int getTicketsPurchasedForSibling() {
    return ticketsPurchasedForSibling;
  }

  public void setTicketsPurchasedForSibling(int ticketsPurchasedForSibling) {
    this.ticketsPurchasedForSibling = ticketsPurchasedForSibling;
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
}
