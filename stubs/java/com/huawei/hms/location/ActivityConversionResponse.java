// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityConversionResponse), written
// from this project's call sites. It travels in the extras of the delivered intent;
// getDataFromIntent gives null when they are absent.
package com.huawei.hms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityConversionResponse {
    private static final String EXTRA_TYPES = "com.huawei.hms.location.conversion.TYPES";
    private static final String EXTRA_CONVERSIONS = "com.huawei.hms.location.conversion.CONVERSIONS";
    private static final String EXTRA_ELAPSED = "com.huawei.hms.location.conversion.ELAPSED";

    private final List<ActivityConversionData> activityConversionDatas;

    ActivityConversionResponse(List<ActivityConversionData> datas) {
        this.activityConversionDatas = datas;
    }

    public static ActivityConversionResponse getDataFromIntent(Intent intent) {
        // Only the stub's own three array extras, which writeTo fills, are read, so an intent sent
        // by the real HMS service yields null here.
        int[] types = intent.getIntArrayExtra(EXTRA_TYPES);
        int[] conversions = intent.getIntArrayExtra(EXTRA_CONVERSIONS);
        long[] elapsed = intent.getLongArrayExtra(EXTRA_ELAPSED);
        if (types == null || conversions == null || elapsed == null) {
            return null;
        }
        List<ActivityConversionData> datas = new ArrayList<>();
        for (int i = 0; i < types.length && i < conversions.length && i < elapsed.length; i++) {
            datas.add(new ActivityConversionData(types[i], conversions[i], elapsed[i]));
        }
        return new ActivityConversionResponse(datas);
    }

    void writeTo(Intent intent) {
        int[] types = new int[activityConversionDatas.size()];
        int[] conversions = new int[types.length];
        long[] elapsed = new long[types.length];
        for (int i = 0; i < types.length; i++) {
            ActivityConversionData data = activityConversionDatas.get(i);
            types[i] = data.getActivityType();
            conversions[i] = data.getConversionType();
            elapsed[i] = data.getElapsedTimeFromReboot();
        }
        intent.putExtra(EXTRA_TYPES, types).putExtra(EXTRA_CONVERSIONS, conversions).putExtra(EXTRA_ELAPSED, elapsed);
    }

    public List<ActivityConversionData> getActivityConversionDatas() {
        return activityConversionDatas;
    }

    @Override
    public String toString() {
        return "ActivityConversionResponse" + activityConversionDatas;
    }
}
