// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityIdentificationResponse),
// written from this project's call sites. It travels in the extras of the delivered intent;
// getDataFromIntent gives null when they are absent.
package com.huawei.hms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityIdentificationResponse {
    private static final String EXTRA_TIME = "com.huawei.hms.location.identification.TIME";
    private static final String EXTRA_ELAPSED = "com.huawei.hms.location.identification.ELAPSED";
    private static final String EXTRA_ACTIVITIES = "com.huawei.hms.location.identification.ACTIVITIES";
    private static final String EXTRA_POSSIBILITIES = "com.huawei.hms.location.identification.POSSIBILITIES";

    private final long time;
    private final long elapsedTimeFromReboot;
    private final List<ActivityIdentificationData> activityIdentificationDatas;

    ActivityIdentificationResponse(long time, long elapsedTimeFromReboot, List<ActivityIdentificationData> datas) {
        this.time = time;
        this.elapsedTimeFromReboot = elapsedTimeFromReboot;
        this.activityIdentificationDatas = datas;
    }

    public static ActivityIdentificationResponse getDataFromIntent(Intent intent) {
        // Only the extras that writeTo puts in are read, so an intent from the real HMS service
        // gives null; a missing time or elapsed extra reads as 0.
        int[] activities = intent.getIntArrayExtra(EXTRA_ACTIVITIES);
        int[] possibilities = intent.getIntArrayExtra(EXTRA_POSSIBILITIES);
        if (activities == null || possibilities == null) {
            return null;
        }
        List<ActivityIdentificationData> datas = new ArrayList<>();
        for (int i = 0; i < activities.length && i < possibilities.length; i++) {
            datas.add(new ActivityIdentificationData(activities[i], possibilities[i]));
        }
        return new ActivityIdentificationResponse(intent.getLongExtra(EXTRA_TIME, 0L), intent.getLongExtra(EXTRA_ELAPSED, 0L), datas);
    }

    void writeTo(Intent intent) {
        int[] activities = new int[activityIdentificationDatas.size()];
        int[] possibilities = new int[activities.length];
        for (int i = 0; i < activities.length; i++) {
            activities[i] = activityIdentificationDatas.get(i).getIdentificationActivity();
            possibilities[i] = activityIdentificationDatas.get(i).getPossibility();
        }
        intent.putExtra(EXTRA_TIME, time)
                .putExtra(EXTRA_ELAPSED, elapsedTimeFromReboot)
                .putExtra(EXTRA_ACTIVITIES, activities)
                .putExtra(EXTRA_POSSIBILITIES, possibilities);
    }

    public long getTime() {
        return time;
    }

    public long getElapsedTimeFromReboot() {
        return elapsedTimeFromReboot;
    }

    public List<ActivityIdentificationData> getActivityIdentificationDatas() {
        return activityIdentificationDatas;
    }

    @Override
    public String toString() {
        return "ActivityIdentificationResponse(" + time + ", " + elapsedTimeFromReboot + ", " + activityIdentificationDatas + ")";
    }
}
