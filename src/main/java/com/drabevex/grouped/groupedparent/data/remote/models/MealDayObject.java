/*
 * Represents one meal day: the date in several forms, closure, paid and free-meal flags, menu
 * references, selection and checkout state, and an int cost. Android can pass it between
 * components as a Parcelable. writeToParcel writes all seventeen fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR calls that constructor when
 * unparcelling single objects and also builds arrays of the requested size. Each boolean travels
 * as one byte, 1 for true and 0 for false, and any nonzero byte reads back as true.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MealDayObject implements Parcelable
{
  private int localID;
  private String remoteID;
  private String stringDate;
  /**
   * Held apart from stringDate and stringApiDate; nothing in this class keeps the three in sync.
   */
  private long longDate;
  private boolean isSchoolClosure;
  private String schoolClosureReason;
  private boolean mealDateIsPaid;
  private boolean mealDateIsFreeSchoolMeal;
  private String menuFileName;
  private String remoteMenuID;
  private String localSchoolTermID;
  private boolean dayIsSelected;
  /**
   * dayOfWeek and weekOfTerm are plain ints with no range check here.
   */
  private int dayOfWeek;
  private int weekOfTerm;
  private boolean isInCheckout; //Whether this day is in the checkout.
  private String stringApiDate; //The date in the format the API expects.
  /**
   * Whole-number cost, stored and parcelled as an int with no conversion in this class.
   */
  private int mealCostAsBaseUnit;


  /**
   * Leaves every field at its Java default (0, false, null) for callers to fill through setters.
   */
  public MealDayObject() {
  }


  /*
  Parcelable implementation
   */
  protected MealDayObject(Parcel in) {
    // Reads must match writeToParcel's order and types exactly, because the Parcel carries no
    // field names. Swapping two reads of the same type silently swaps their values, and a type
    // mismatch misaligns every field after it.
    localID = in.readInt();
    // A null written by writeString is read back as null, so unset String fields survive the round
    // trip.
    remoteID = in.readString();
    stringDate = in.readString();
    longDate = in.readLong();
    // Byte back to boolean: 0 gives false and any other value gives true.
    isSchoolClosure = in.readByte() != 0;
    schoolClosureReason = in.readString();
    mealDateIsPaid = in.readByte() != 0;
    mealDateIsFreeSchoolMeal = in.readByte() != 0;
    menuFileName = in.readString();
    remoteMenuID = in.readString();
    localSchoolTermID = in.readString();
    dayIsSelected = in.readByte() != 0;
    dayOfWeek = in.readInt();
    weekOfTerm = in.readInt();
    isInCheckout = in.readByte() != 0;
    stringApiDate = in.readString();
    mealCostAsBaseUnit = in.readInt();
  }

  /**
   * Android looks up this public static CREATOR field by name when unparcelling. newArray returns
   * an array of nulls of the requested size, for callers to fill.
   */
  public static final Creator<MealDayObject> CREATOR = new Creator<MealDayObject>()
  {
    @Override public MealDayObject createFromParcel(Parcel in)
    {
      return new MealDayObject(in);
    }

    @Override public MealDayObject[] newArray(int size)
    {
      return new MealDayObject[size];
    }
  };


  /**
   * 0 means the parcel holds no file descriptors or other special objects.
   */
  @Override public int describeContents()
  {
    return 0;
  }

  /**
   * Adding a field means adding a write here and a read at the matching position in the Parcel
   * constructor. The flags argument is not used.
   */
  @Override public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(localID);
    dest.writeString(remoteID);
    dest.writeString(stringDate);
    dest.writeLong(longDate);
    // true is written as 1 and false as 0, matching the != 0 test on the read side.
    dest.writeByte((byte) (isSchoolClosure ? 1 : 0));
    dest.writeString(schoolClosureReason);
    dest.writeByte((byte) (mealDateIsPaid ? 1 : 0));
    dest.writeByte((byte) (mealDateIsFreeSchoolMeal ? 1 : 0));
    dest.writeString(menuFileName);
    dest.writeString(remoteMenuID);
    dest.writeString(localSchoolTermID);
    dest.writeByte((byte) (dayIsSelected ? 1 : 0));
    dest.writeInt(dayOfWeek);
    dest.writeInt(weekOfTerm);
    dest.writeByte((byte) (isInCheckout ? 1 : 0));
    dest.writeString(stringApiDate);
    // Last value written; it must stay the last value read in the Parcel constructor.
    dest.writeInt(mealCostAsBaseUnit);
  }

  //Getters and setters:
  public int getDayOfWeek() {
    return dayOfWeek;
  }

  public void setDayOfWeek(int dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  public int getWeekOfTerm() {
    return weekOfTerm;
  }

  public void setWeekOfTerm(int weekOfTerm) {
    this.weekOfTerm = weekOfTerm;
  }

  public int getLocalID() {
    return localID;
  }

  public void setLocalID(int localID) {
    this.localID = localID;
  }

  public String getRemoteID() {
    return remoteID;
  }

  public void setRemoteID(String remoteID) {
    this.remoteID = remoteID;
  }

  public String getStringDate() {
    return stringDate;
  }

  public void setStringDate(String stringDate) {
    this.stringDate = stringDate;
  }

  public long getLongDate() {
    return longDate;
  }

  public void setLongDate(long longDate) {
    this.longDate = longDate;
  }

  public boolean isSchoolClosure() {
    return isSchoolClosure;
  }

  public void setSchoolClosure(boolean schoolClosure) {
    isSchoolClosure = schoolClosure;
  }

  public String getSchoolClosureReason() {
    return schoolClosureReason;
  }

  public void setSchoolClosureReason(String schoolClosureReason) {
    this.schoolClosureReason = schoolClosureReason;
  }

  public boolean isMealDateIsPaid() {
    return mealDateIsPaid;
  }

  public void setMealDateIsPaid(boolean mealDateIsPaid) {
    this.mealDateIsPaid = mealDateIsPaid;
  }

  public boolean isMealDateIsFreeSchoolMeal() {
    return mealDateIsFreeSchoolMeal;
  }

  public void setMealDateIsFreeSchoolMeal(boolean mealDateIsFreeSchoolMeal) {
    this.mealDateIsFreeSchoolMeal = mealDateIsFreeSchoolMeal;
  }

  public String getMenuFileName() {
    return menuFileName;
  }

  public void setMenuFileName(String menuFileName) {
    this.menuFileName = menuFileName;
  }

  public String getRemoteMenuID() {
    return remoteMenuID;
  }

  public void setRemoteMenuID(String remoteMenuID) {
    this.remoteMenuID = remoteMenuID;
  }

  public String getLocalSchoolTermID() {
    return localSchoolTermID;
  }

  public void setLocalSchoolTermID(String localSchoolTermID) {
    this.localSchoolTermID = localSchoolTermID;
  }

  public boolean isDayIsSelected() {
    return dayIsSelected;
  }

  public void setDayIsSelected(boolean dayIsSelected) {
    this.dayIsSelected = dayIsSelected;
  }


  public boolean isInCheckout() {
    return isInCheckout;
  }

  public void setInCheckout(boolean inCheckout) {
    isInCheckout = inCheckout;
  }

  public String getStringApiDate() {
    return stringApiDate;
  }

  public void setStringApiDate(String stringApiDate) {
    this.stringApiDate = stringApiDate;
  }

  public int getMealCostAsBaseUnit() {
    return mealCostAsBaseUnit;
  }

  public void setMealCostAsBaseUnit(int mealCostAsBaseUnit) {
    this.mealCostAsBaseUnit = mealCostAsBaseUnit;
  }

}
