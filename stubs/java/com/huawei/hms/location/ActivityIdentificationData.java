// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityIdentificationData), written
// from this project's call sites: one identified activity (HMS type) and its possibility.
package com.huawei.hms.location;

public class ActivityIdentificationData {
    private final int identificationActivity;
    private final int possibility;

    ActivityIdentificationData(int identificationActivity, int possibility) {
        this.identificationActivity = identificationActivity;
        this.possibility = possibility;
    }

    public int getIdentificationActivity() {
        return identificationActivity;
    }

    public int getPossibility() {
        return possibility;
    }

    @Override
    public String toString() {
        return "ActivityIdentificationData(" + identificationActivity + ", " + possibility + ")";
    }
}
