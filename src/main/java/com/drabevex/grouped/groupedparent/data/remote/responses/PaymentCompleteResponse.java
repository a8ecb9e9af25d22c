/*
 * Holds the outcome of a payment completion: a status string and a nested object with two string
 * values. Both are stored and returned unchanged, and the nested object stays null until set.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class PaymentCompleteResponse {

    private PaymentRecordShortGuid paymentRecordShortGuid;
    private String status;

    public PaymentRecordShortGuid getPaymentRecordShortGuid() {
        return paymentRecordShortGuid;
    }

    public void setPaymentRecordShortGuid(PaymentRecordShortGuid paymentRecordShortGuid) {
        this.paymentRecordShortGuid = paymentRecordShortGuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class: creating one directly needs an enclosing PaymentCompleteResponse
     * instance, written as outer.new PaymentRecordShortGuid().
     */
    public class PaymentRecordShortGuid{

        private String Guid;
        private String Value;

        public String getGuid() {
            return Guid;
        }

        public void setGuid(String guid) {
            Guid = guid;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }
}
