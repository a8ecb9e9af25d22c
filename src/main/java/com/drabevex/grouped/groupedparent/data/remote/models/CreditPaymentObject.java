/*
 * Two private fields with no accessors and only the implicit constructor.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class CreditPaymentObject
{

  private int localid;
  private String creditToAdd;

}
