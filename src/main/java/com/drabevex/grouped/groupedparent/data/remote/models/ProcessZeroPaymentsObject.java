/*
 * Wraps a single payment record id string. The only constructor requires it, but the setter can
 * replace it later, including with null.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class ProcessZeroPaymentsObject
{
  private String paymentRecordId;

  public ProcessZeroPaymentsObject(String paymentRecordId)
  {
    this.paymentRecordId = paymentRecordId;
  }

  public String getPaymentRecordId()
  {
    return paymentRecordId;
  }

  public void setPaymentRecordId(String paymentRecordId)
  {
    this.paymentRecordId = paymentRecordId;
  }
}
