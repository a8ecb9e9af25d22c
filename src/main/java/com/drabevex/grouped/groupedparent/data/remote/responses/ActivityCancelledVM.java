package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * An activity the school has cancelled; its local records are deleted.
 */
public class ActivityCancelledVM {

    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
