/*
 * Carries the outcome of a password check as six booleans: an overall verdict plus one flag each
 * for digits, lowercase, uppercase, special character and length. Nothing here computes them;
 * callers supply them through the full constructor or the setters. goodPassword is stored on its
 * own and is not derived from the other five, so it can be true while a rule flag is false.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class PasswordValidationObject
{

  private boolean goodPassword;
  private boolean goodDigits;
  private boolean goodLowercase;
  private boolean goodUppercase;
  private boolean goodSpecialCharacter;
  private boolean goodLength;


  /**
   * Leaves every flag false, so an unfilled object reads as failing every rule.
   */
  public PasswordValidationObject() {
  }

  /**
   * All six parameters are booleans in field order; swapping two of them at a call site still
   * compiles.
   */
  public PasswordValidationObject(boolean goodPassword, boolean goodDigits, boolean goodLowercase, boolean goodUppercase, boolean goodSpecialCharacter, boolean goodLength) {
    this.goodPassword = goodPassword;
    this.goodDigits = goodDigits;
    this.goodLowercase = goodLowercase;
    this.goodUppercase = goodUppercase;
    this.goodSpecialCharacter = goodSpecialCharacter;
    this.goodLength = goodLength;
  }

  public boolean isGoodPassword()
  {
    return goodPassword;
  }

  public void setGoodPassword(boolean goodPassword)
  {
    this.goodPassword = goodPassword;
  }

  public boolean isGoodDigits()
  {
    return goodDigits;
  }

  public void setGoodDigits(boolean goodDigits)
  {
    this.goodDigits = goodDigits;
  }

  public boolean isGoodLowercase()
  {
    return goodLowercase;
  }

  public void setGoodLowercase(boolean goodLowercase)
  {
    this.goodLowercase = goodLowercase;
  }

  public boolean isGoodUppercase()
  {
    return goodUppercase;
  }

  public void setGoodUppercase(boolean goodUppercase)
  {
    this.goodUppercase = goodUppercase;
  }

  public boolean isGoodSpecialCharacter()
  {
    return goodSpecialCharacter;
  }

  public void setGoodSpecialCharacter(boolean goodSpecialCharacter)
  {
    this.goodSpecialCharacter = goodSpecialCharacter;
  }

  public boolean isGoodLength()
  {
    return goodLength;
  }

  public void setGoodLength(boolean goodLength)
  {
    this.goodLength = goodLength;
  }
}
