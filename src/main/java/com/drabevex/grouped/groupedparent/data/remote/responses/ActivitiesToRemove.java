package com.drabevex.grouped.groupedparent.data.remote.responses;

/**
 * An activity the server has removed; its local records are deleted.
 */
public class ActivitiesToRemove {

    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
