/*
 * Describes one entry in a payment history: ids and names for student, school and parent, an item
 * name, an amount, a creation date and a type. It exposes getters only.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.math.BigDecimal;

public class PaymentHistoryDetailsResponse {

    /**
     * Package-private with no setters: only code in this package, or reflection, can assign these
     * fields, and any that stay unassigned read as null.
     */
    String id;
    String studentId;
    String studentName;
    String schoolId;
    String schoolName;
    String itemName;
    BigDecimal amount;
    String dateCreated;
    String parentId;
    String type;

    public String getId() {
        return id;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getItemName() {
        return itemName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }
}
