package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * Additional information about a student
 */
public class StudentAdditionalInformationResponse {

    // Meal and medical information

    /** Free-text field with information about the student's medical information */
    private String medicalDetails;

    /** Free-text field with information about the student's dietary information */
    private String dietaryRequirements;

    /** Boolean value with whether or not the student is currently eligible for free school meals */
    private Boolean isCurrentlyEligibleForFreeSchoolMeals;

    // Public Getters/Setters

    public String getMedicalDetails () {
        return this.medicalDetails;
    }
    /**
     * Both free-text fields are stored exactly as passed, with no trimming or length check.
     */
    public void setMedicalDetails(String medicalDetails) {
        this.medicalDetails = medicalDetails;
    }

    public String getDietaryRequirements () {
        return this.dietaryRequirements;
    }
    public void setDietaryRequirements(String dietaryRequirements) {
        this.dietaryRequirements = dietaryRequirements;
    }

    /**
     * Returns the Boolean wrapper, which stays null until set. Unboxing it straight into a boolean
     * throws NullPointerException, so check for null first.
     */
    public Boolean getCurrentlyEligibleForFreeSchoolMeals () {
        return this.isCurrentlyEligibleForFreeSchoolMeals;
    }
    public void setCurrentlyEligibleForFreeSchoolMeals (Boolean isCurrentlyEligibleForFreeSchoolMeals) {
        this.isCurrentlyEligibleForFreeSchoolMeals = isCurrentlyEligibleForFreeSchoolMeals;
    }
}
