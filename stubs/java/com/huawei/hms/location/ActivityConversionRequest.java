// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityConversionRequest), written
// from this project's call sites: the conversions asked for.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.List;

public class ActivityConversionRequest {
    private final List<ActivityConversionInfo> activityConversions;

    public ActivityConversionRequest(List<ActivityConversionInfo> activityConversions) {
        this.activityConversions = new ArrayList<>(activityConversions);
    }

    boolean contains(int activityType, int conversionType) {
        for (ActivityConversionInfo info : activityConversions) {
            if (info.activityType == activityType && info.conversionType == conversionType) {
                return true;
            }
        }
        return false;
    }
}
