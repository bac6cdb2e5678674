// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityConversionData), written
// from this project's call sites: one conversion (HMS activity type, ENTER/EXIT, elapsed nanos).
package com.huawei.hms.location;

public class ActivityConversionData {
    private final int activityType;
    private final int conversionType;
    private final long elapsedTimeFromReboot;

    ActivityConversionData(int activityType, int conversionType, long elapsedTimeFromReboot) {
        this.activityType = activityType;
        this.conversionType = conversionType;
        this.elapsedTimeFromReboot = elapsedTimeFromReboot;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getConversionType() {
        return conversionType;
    }

    public long getElapsedTimeFromReboot() {
        return elapsedTimeFromReboot;
    }

    @Override
    public String toString() {
        return "ActivityConversionData(" + activityType + ", " + conversionType + ", " + elapsedTimeFromReboot + ")";
    }
}
