/*
 * Carries the full profile of one student: identity and date-of-birth strings, school and term
 * details, visibility flags, address, primary guardian, meal credit, additional medical and
 * dietary information, activity records, and meal and school message lists. It only stores and
 * returns values. No field is derived from another, nothing is validated, and every field,
 * including the boxed Boolean and Integer ones, is null until its setter runs. Getters hand back
 * the stored objects and lists themselves, so a caller that mutates a returned list changes this
 * instance.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.util.ArrayList;

/**
 * Information about an individual Student.
 */
public class StudentResponse {
    // Main Details
    private String id;
    /**
     * Stored as given; the class never builds it from firstName and lastName, so changing either
     * name does not update it.
     */
    private String fullNameGenerated;
    private String firstName;
    private String lastName;
    private String gender;
    /**
     * dob and dobAsString are separate strings, and nothing here converts or syncs them, so set
     * both if both are read.
     */
    private String dob;
    private String dobAsString;
    private String ageFromSims;
    /**
     * Boxed Integer that is null when unset, so handle null apart from zero before doing
     * arithmetic or unboxing.
     */
    private Integer countUnreadMessages;

    // School information
    private String schoolName;
    private String schoolId;
    private String schoolAvatarFileName;
    private String schoolClass;
    private String schoolYear;
    private ArrayList<SchoolTermResponse> schoolTerms;

    // Control values
    private Boolean isActivitiesHidden;
    /**
     * These three flags are boxed Booleans that may be null. A condition such as if
     * (getIsMealsHidden()) unboxes the value and throws NullPointerException on null, so compare
     * with Boolean.TRUE when absence should count as false.
     */
    private Boolean isMealsHidden;
    private Boolean isUsingCreditsToPayForMeals;

    // Address
    private AddressResponse address;

    // Notes
    private String notes;

    // Primary Guardian
    private GuardianResponse primaryGuardian;

    /* Meal credits */
    private Integer studentMealCreditAmount;

    //  Additional Information
    private StudentAdditionalInformationResponse studentAdditionalInformation;

    // Activities
    private ArrayList<ActivityResponse> studentInActivityInformationRecords;

    // Meals
    private ArrayList<MealMessageResponse> mealMessages;
    private ArrayList<SchoolMessageResponse> schoolMessages;

    // Getters and Setters

    public Integer getStudentMealCreditAmount () {
        // Held as an Integer, while StudentCreditUpdateVM carries its credit amount as a
        // BigDecimal, so moving a value between the two needs an explicit conversion.
        return this.studentMealCreditAmount;
    }
    public void setStudentMealCreditAmount (Integer studentMealCreditAmount) {
        this.studentMealCreditAmount = studentMealCreditAmount;
    }

    public String getId () {
        return this.id;
    }
    public void setId (String id) {
        this.id = id;
    }

    public String getFullNameGenerated () {
        return this.fullNameGenerated;
    }
    public void setFullNameGenerated(String fullNameGenerated) {
        this.fullNameGenerated = fullNameGenerated;
    }

    public String getSchoolName () {
        return this.schoolName;
    }
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolId () {
        return this.schoolId;
    }
    public void setSchoolId (String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolAvatarFileName () {
        return this.schoolAvatarFileName;
    }
    public void setSchoolAvatarFileName (String schoolAvatarFileName) {
        this.schoolAvatarFileName = schoolAvatarFileName;
    }

    public ArrayList<SchoolTermResponse> getSchoolTerms() {
        return schoolTerms;
    }
    /**
     * Replaces the whole term list; passing null clears it, and later getSchoolTerms calls then
     * return null.
     */
    public void setSchoolTerms(ArrayList<SchoolTermResponse> schoolTerms) {
        this.schoolTerms = schoolTerms;
    }

    /**
     * The records are typed as ActivityResponse, not StudentInActivityInformationResponseVM, even
     * though the field name mirrors that class.
     */
    public ArrayList<ActivityResponse> getStudentInActivityInformationRecords() {
        return studentInActivityInformationRecords;
    }

    public void setStudentInActivityInformationRecords(ArrayList<ActivityResponse> studentInActivityInformationRecords) {
        this.studentInActivityInformationRecords = studentInActivityInformationRecords;
    }

    /**
     * Meal and school messages are kept in two separate lists, and nothing here merges or orders
     * them.
     */
    public ArrayList<MealMessageResponse> getMealMessages () {
        return this.mealMessages;
    }
    public ArrayList<SchoolMessageResponse> getSchoolMessages () {
        return this.schoolMessages;
    }
    public void setMealMessages (ArrayList<MealMessageResponse> mealMessages) {
        this.mealMessages = mealMessages;
    }
    public void setSchoolMessages (ArrayList<SchoolMessageResponse> schoolMessages) {
        this.schoolMessages = schoolMessages;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDobAsString() {
        return dobAsString;
    }

    public void setDobAsString(String dobAsString) {
        this.dobAsString = dobAsString;
    }

    /**
     * Kept as the string it was set to; the class does no age calculation from dob.
     */
    public String getAgeFromSims() {
        return ageFromSims;
    }

    public void setAgeFromSims(String ageFromSims) {
        this.ageFromSims = ageFromSims;
    }

    public String getSchoolClass() {
        return schoolClass;
    }

    public void setSchoolClass(String schoolClass) {
        this.schoolClass = schoolClass;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getCountUnreadMessages () {
        return this.countUnreadMessages;
    }
    public void setCountUnreadMessages (Integer countUnreadMessages) {
        this.countUnreadMessages = countUnreadMessages;
    }

    public Boolean getIsActivitiesHidden() {
        return isActivitiesHidden;
    }

    public void setIsActivitiesHidden(Boolean isActivitiesHidden) {
        this.isActivitiesHidden = isActivitiesHidden;
    }

    public Boolean getIsMealsHidden() {
        return isMealsHidden;
    }

    public void setIsMealsHidden(Boolean isMealsHidden) {
        this.isMealsHidden = isMealsHidden;
    }

    public Boolean getIsUsingCreditsToPayForMeals () {
        return this.isUsingCreditsToPayForMeals;
    }
    /**
     * The setter is spelled with Credit while the getter uses Credits, and both read and write the
     * same isUsingCreditsToPayForMeals field.
     */
    public void setIsUsingCreditToPayForMeals (Boolean isUsingCreditsToPayForMeals) {
        this.isUsingCreditsToPayForMeals = isUsingCreditsToPayForMeals;
    }

    public AddressResponse getAddress() {
        return address;
    }

    public void setAddress(AddressResponse address) {
        this.address = address;
    }

    /**
     * Returns the stored guardian object itself, or null when no primary guardian has been set.
     */
    public GuardianResponse getPrimaryGuardian() {
        return primaryGuardian;
    }

    public void setPrimaryGuardian(GuardianResponse primaryGuardian) {
        this.primaryGuardian = primaryGuardian;
    }

    /**
     * Returns the nested additional-information object by reference, so edits made through it show
     * up in this student.
     */
    public StudentAdditionalInformationResponse getStudentAdditionalInformation() {
        return studentAdditionalInformation;
    }

    public void setStudentAdditionalInformation(StudentAdditionalInformationResponse studentAdditionalInformation) {
        this.studentAdditionalInformation = studentAdditionalInformation;
    }
}
