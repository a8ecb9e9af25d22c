/*
 * Holds the details of one selected student: remote id, student and school names, a school avatar
 * location, and three boxed feature flags for hidden activities, hidden meals and paying for meals
 * with credit. Values arrive only through the two constructors and the setters, and there is no
 * logic. The flags can be null, which callers must allow for before unboxing.
 */
package com.drabevex.grouped.groupedparent.data.remote.models;

public class SelectedStudentDetailsObject
{
  private String remoteID;
  private String studentName;
  private String schoolName;
  private String school_avatar_location;

  /**
   * Boxed Booleans stay null until set, and neither constructor fills them. Unboxing a getter
   * result straight into a boolean then throws NullPointerException.
   */
  private Boolean is_activities_hidden;
  private Boolean is_meals_hidden;
  private Boolean is_using_credit_to_pay_for_meals;

  public SelectedStudentDetailsObject()
  {

  }


  /**
   * Fills the four String fields and leaves the three Boolean flags null.
   */
  public SelectedStudentDetailsObject(String remoteID, String studentName, String schoolName, String school_avatar_location)
  {
    this.remoteID = remoteID;
    this.studentName = studentName;
    this.schoolName = schoolName;
    this.school_avatar_location = school_avatar_location;
  }

  public String getSchool_avatar_location()
  {
    return school_avatar_location;
  }

  public void setSchool_avatar_location(String school_avatar_location)
  {
    this.school_avatar_location = school_avatar_location;
  }


  public String getRemoteID()
  {
    return remoteID;
  }

  public void setRemoteID(String remoteID)
  {
    this.remoteID = remoteID;
  }

  public String getStudentName()
  {
    return studentName;
  }

  public void setStudentName(String studentName)
  {
    this.studentName = studentName;
  }

  public String getSchoolName()
  {
    return schoolName;
  }

  public void setSchoolName(String schoolName)
  {
    this.schoolName = schoolName;
  }

  public Boolean getIsActivitiesHidden()
  {
    return is_activities_hidden;
  }

  /**
   * Pairs with getIsActivitiesHidden even though the two names are spelled differently, so search
   * for both when renaming.
   */
  public void setIsActivtiesHidden(Boolean is_activities_hidden)
  {
    this.is_activities_hidden = is_activities_hidden;
  }

  public Boolean getIsMealsHidden()
  {
    return is_meals_hidden;
  }

  public void setIsMealsHidden(Boolean is_meals_hidden)
  {
    this.is_meals_hidden = is_meals_hidden;
  }

  public Boolean getIsUsingCreditToPayForMeals()
  {
    return is_using_credit_to_pay_for_meals;
  }

  public void setIsUsingCreditToPayForMeals(Boolean is_using_credit_to_pay_for_meals)
  {
    this.is_using_credit_to_pay_for_meals = is_using_credit_to_pay_for_meals;
  }
}
