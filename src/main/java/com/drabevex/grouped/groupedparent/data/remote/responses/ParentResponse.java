/*
 * Holds one sync reply: a FullParentResponse and a PartialParentResponse as nested payloads, two
 * app version numbers, an update info string and a start time. Both nested payloads are
 * independent fields, so either, both or neither may be set, and each reads null until assigned.
 * The class only stores and returns values and does not compare the version numbers against
 * anything.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class ParentResponse {

    private PartialParentResponse partialSyncResponseVM;
    private FullParentResponse parentResponseVM;
    /**
     * Both version numbers are primitive ints, so an unset value reads as 0.
     */
    private int minimumRecommendedAppVersionNumber;
    private int minimumRequiredAppVersionNumber;
    private String appUpdateAvailableInfo;
    /**
     * A primitive long, so it reads 0 until set; nothing here fixes its unit.
     */
    private long timeSyncStarted;


    public PartialParentResponse getPartialSyncResponseVM() {
        return partialSyncResponseVM;
    }

    public void setPartialSyncResponseVM(PartialParentResponse partialSyncResponseVM) {
        this.partialSyncResponseVM = partialSyncResponseVM;
    }

    public FullParentResponse getParentResponseVM() {
        return parentResponseVM;
    }

    public void setParentResponseVM(FullParentResponse parentResponseVM) {
        this.parentResponseVM = parentResponseVM;
    }

    public int getMinimumRecommendedAppVersionNumber() {
        return minimumRecommendedAppVersionNumber;
    }

    public void setMinimumRecommendedAppVersionNumber(int minimumRecommendedAppVersionNumber) {
        this.minimumRecommendedAppVersionNumber = minimumRecommendedAppVersionNumber;
    }

    public int getMinimumRequiredAppVersionNumber() {
        return minimumRequiredAppVersionNumber;
    }

    public void setMinimumRequiredAppVersionNumber(int minimumRequiredAppVersionNumber) {
        this.minimumRequiredAppVersionNumber = minimumRequiredAppVersionNumber;
    }

    public String getAppUpdateAvailableInfo() {
        return appUpdateAvailableInfo;
    }

    public void setAppUpdateAvailableInfo(String appUpdateAvailableInfo) {
        this.appUpdateAvailableInfo = appUpdateAvailableInfo;
    }

    public long getTimeSyncStarted() {
        return timeSyncStarted;
    }

    public void setTimeSyncStarted(long timeSyncStarted) {
        this.timeSyncStarted = timeSyncStarted;
    }


}
