/*
 * Holds the details of one purchase as plain mutable state: the item, amount paid, student, school
 * and, for ticketed activities, the event date, ticket count and cost per ticket. Values go in
 * through the full constructor or the setters and come back unchanged through the getters.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class TransactionDetailsObject {

    /**
     * Leaves the strings null, the ints zero and the flag false, so the fields must be filled
     * through the setters afterwards.
     */
    public TransactionDetailsObject() {
    }

    /**
     * Copies each argument straight into its field; paymentAmount is stored as passed and is not
     * computed from quantityOfTickets and costPerTicket.
     */
    public TransactionDetailsObject(String itemName, int paymentAmount,
                                    String studentName, String schoolName,
                                    boolean isTicketedActivity, String eventDate,
                                    int quantityOfTickets, int costPerTicket) {

        this.itemName = itemName;
        this.paymentAmount = paymentAmount;
        this.studentName = studentName;
        this.schoolName = schoolName;
        this.isTicketedActivity = isTicketedActivity;
        this.eventDate = eventDate;
        this.quantityOfTickets = quantityOfTickets;
        this.costPerTicket = costPerTicket;
    }

    private String itemName;
    private int paymentAmount;
    private String studentName;
    private String schoolName;
    private boolean isTicketedActivity;
    /**
     * Kept as text exactly as supplied; nothing here parses or checks its format.
     */
    private String eventDate;
    private int quantityOfTickets;
    private int costPerTicket;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public boolean isTicketedActivity() {
        return isTicketedActivity;
    }

    /**
     * Pairs with isTicketedActivity(), so the bean property is named ticketedActivity while the
     * field keeps its is prefix.
     */
    public void setTicketedActivity(boolean ticketedActivity) {
        isTicketedActivity = ticketedActivity;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public int getQuantityOfTickets() {
        return quantityOfTickets;
    }

    public void setQuantityOfTickets(int quantityOfTickets) {
        this.quantityOfTickets = quantityOfTickets;
    }

    public int getCostPerTicket() {
        return costPerTicket;
    }

    public void setCostPerTicket(int costPerTicket) {
        this.costPerTicket = costPerTicket;
    }
}
