/*
 * Holds a set of changes for a parent, grouped into twelve lists: activities published, updated,
 * consent-changed, cancelled and to remove, payment records added, student credit updates, school
 * and meal messages, arrears to remove or to add or update, and global activity messages. The
 * class applies none of these changes itself; it only stores each list and returns it through
 * getters and setters. Each list is null until set and each getter returns the stored reference,
 * not a copy, so callers must check for null before iterating, and edits to a returned list change
 * this object.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

import java.util.ArrayList;

public class PartialParentResponse {
    /**
     * Shares its element type with activitiesUpdated; the two lists are told apart only by which
     * field holds them, so an entry's meaning depends on the list it sits in.
     */
    private ArrayList<StudentInActivityInformationResponseVM> activitiesPublished;
    /**
     * Uses the same PaymentRecordResponse type as FullParentResponse's payment record list.
     */
    private ArrayList<PaymentRecordResponse> paymentRecordsAdded;
    private ArrayList<StudentCreditUpdateVM> studentCreditUpdates;
    private ArrayList<StudentInActivityInformationResponseVM> activitiesUpdated;
    private ArrayList<StudentInActivityConsentStateUpdateVM> activitiesConsentStateChanged;
    private ArrayList<ActivityCancelledVM> activitiesCancelled;
    private ArrayList<SchoolMessageToAddOrUpdateResponse> schoolMessagesForSchoolToAddOrUpdate; //for addOrUpdate for schoolMessages only
    private ArrayList<MealMessageResponse> mealMessages;
    /**
     * The removal list and the add-or-update list below share one element type, so the field an
     * entry arrives in is the only thing that says whether to remove it or store it.
     */
    private ArrayList<ArrearsOutstandingResponseObject> arrearsOutstandingToRemove; //for arrearsOutstanding only
    private ArrayList<ArrearsOutstandingResponseObject> arrearsOutstandingToAddOrUpdate;//for ArrearsOutstanding only
    private ArrayList<ActivitiesToRemove> activitiesToRemove;
    private ArrayList<GlobalActivityMessageResponse> globalActivityMessagesAddedOrUpdated; //for addOrUpdate

    /**
     * A null return means the list was never set; this differs from an empty list, and code that
     * iterates without a check throws NullPointerException.
     */
    public ArrayList<ActivitiesToRemove> getActivitiesToRemove() {
        return activitiesToRemove;
    }

    public void setActivitiesToRemove(ArrayList<ActivitiesToRemove> activitiesToRemove) {
        this.activitiesToRemove = activitiesToRemove;
    }

    public ArrayList<ActivityCancelledVM> getActivitiesCancelled() {
        return activitiesCancelled;
    }

    public void setActivitiesCancelled(ArrayList<ActivityCancelledVM> activitiesCancelled) {
        this.activitiesCancelled = activitiesCancelled;
    }

    public ArrayList<StudentInActivityConsentStateUpdateVM> getActivitiesConsentStateChanged() {
        return activitiesConsentStateChanged;
    }

    public void setActivitiesConsentStateChanged(ArrayList<StudentInActivityConsentStateUpdateVM> activitiesConsentStateChanged) {
        this.activitiesConsentStateChanged = activitiesConsentStateChanged;
    }

    public ArrayList<StudentInActivityInformationResponseVM> getActivitiesUpdated() {
        return activitiesUpdated;
    }

    public void setActivitiesUpdated(ArrayList<StudentInActivityInformationResponseVM> activitiesUpdated) {
        this.activitiesUpdated = activitiesUpdated;
    }

    public ArrayList<StudentInActivityInformationResponseVM> getActivitiesPublished() {
        return activitiesPublished;
    }

    public void setActivitiesPublished(ArrayList<StudentInActivityInformationResponseVM> activitiesPublished) {
        this.activitiesPublished = activitiesPublished;
    }

    public ArrayList<PaymentRecordResponse> getPaymentRecordsAdded() {
        return paymentRecordsAdded;
    }

    public void setPaymentRecordsAdded(ArrayList<PaymentRecordResponse> paymentRecordsAdded) {
        this.paymentRecordsAdded = paymentRecordsAdded;
    }

    public ArrayList<StudentCreditUpdateVM> getStudentCreditUpdates() {
        return studentCreditUpdates;
    }

    public void setStudentCreditUpdates(ArrayList<StudentCreditUpdateVM> studentCreditUpdates) {
        this.studentCreditUpdates = studentCreditUpdates;
    }

    public ArrayList<SchoolMessageToAddOrUpdateResponse> getSchoolMessagesForSchoolToAddOrUpdate() {
        return schoolMessagesForSchoolToAddOrUpdate;
    }

    public void setSchoolMessagesForSchoolToAddOrUpdate(ArrayList<SchoolMessageToAddOrUpdateResponse> schoolMessagesForSchoolToAddOrUpdate) {
        this.schoolMessagesForSchoolToAddOrUpdate = schoolMessagesForSchoolToAddOrUpdate;
    }


    public ArrayList<MealMessageResponse> getMealMessages() {
        return mealMessages;
    }

    public void setMealMessages(ArrayList<MealMessageResponse> mealMessages) {
        this.mealMessages = mealMessages;
    }

    public ArrayList<ArrearsOutstandingResponseObject> getArrearsOutstandingToRemove() {
        return arrearsOutstandingToRemove;
    }

    public void setArrearsOutstandingToRemove(ArrayList<ArrearsOutstandingResponseObject> arrearsOutstandingToRemove) {
        this.arrearsOutstandingToRemove = arrearsOutstandingToRemove;
    }

    public ArrayList<ArrearsOutstandingResponseObject> getArrearsOutstandingToAddOrUpdate() {
        return arrearsOutstandingToAddOrUpdate;
    }

    public void setArrearsOutstandingToAddOrUpdate(ArrayList<ArrearsOutstandingResponseObject> arrearsOutstandingToAddOrUpdate) {
        this.arrearsOutstandingToAddOrUpdate = arrearsOutstandingToAddOrUpdate;
    }

    public ArrayList<GlobalActivityMessageResponse> getGlobalActivityMessagesAddedOrUpdated() {
        return globalActivityMessagesAddedOrUpdated;
    }

    public void setGlobalActivityMessagesAddedOrUpdated(ArrayList<GlobalActivityMessageResponse> globalActivityMessagesAddedOrUpdated) {
        this.globalActivityMessagesAddedOrUpdated = globalActivityMessagesAddedOrUpdated;
    }




}
