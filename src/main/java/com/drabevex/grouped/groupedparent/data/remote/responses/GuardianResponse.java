/*
 * Mutable holder for a guardian's contact record: name parts, the relationship, a nested address,
 * several phone fields and two yes/no flags. Every setter stores its argument as given and every
 * getter returns it. No field is computed from another, so the name fields and the phone fields
 * can disagree, and callers choose which one to show.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * The primary guardian of a student, as the school holds it.
 */
public class GuardianResponse {

    private String id;
    /**
     * Stored rather than built here, so changing firstName or lastName through their setters
     * leaves this value as it was.
     */
    private String fullNameGenerated;
    /**
     * A primitive int, so a missing value reads as 0, and the class itself sets no range or
     * ordering.
     */
    private int contactPriority;
    private String title;
    private String firstName;
    private String lastName;
    /**
     * A third name field next to firstName, lastName and fullNameGenerated, set independently of
     * all of them.
     */
    private String name;
    private String relationshipToStudent;
    /**
     * The getter hands back the same AddressResponse instance, so changes made through it show up
     * in this guardian too.
     */
    private AddressResponse address;
    private String email;
    /**
     * contactNumber, primaryPhoneNumber, mobileNumber and mainHomeTelephone are four separate
     * fields, and none falls back to another when it is null.
     */
    private String contactNumber;
    private String primaryPhoneNumber;
    private String mobileNumber;
    private String mainHomeTelephone;
    private String additionalInformation;
    /**
     * Both flags are primitive booleans, so an absent value reads as false, the same as an
     * explicit no.
     */
    private boolean detailsCanBeSharedWithOtherGuardians;
    private boolean livesWithStudent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullNameGenerated() {
        return fullNameGenerated;
    }

    public void setFullNameGenerated(String fullNameGenerated) {
        this.fullNameGenerated = fullNameGenerated;
    }

    public int getContactPriority() {
        return contactPriority;
    }

    public void setContactPriority(int contactPriority) {
        this.contactPriority = contactPriority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationshipToStudent() {
        return relationshipToStudent;
    }

    public void setRelationshipToStudent(String relationshipToStudent) {
        this.relationshipToStudent = relationshipToStudent;
    }

    public AddressResponse getAddress() {
        return address;
    }

    public void setAddress(AddressResponse address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getPrimaryPhoneNumber() {
        return primaryPhoneNumber;
    }

    public void setPrimaryPhoneNumber(String primaryPhoneNumber) {
        this.primaryPhoneNumber = primaryPhoneNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getMainHomeTelephone() {
        return mainHomeTelephone;
    }

    public void setMainHomeTelephone(String mainHomeTelephone) {
        this.mainHomeTelephone = mainHomeTelephone;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public boolean getDetailsCanBeSharedWithOtherGuardians() {
        return detailsCanBeSharedWithOtherGuardians;
    }

    public void setDetailsCanBeSharedWithOtherGuardians(boolean detailsCanBeSharedWithOtherGuardians) {
        this.detailsCanBeSharedWithOtherGuardians = detailsCanBeSharedWithOtherGuardians;
    }

    public boolean getLivesWithStudent() {
        return livesWithStudent;
    }

    public void setLivesWithStudent(boolean livesWithStudent) {
        this.livesWithStudent = livesWithStudent;
    }
}
