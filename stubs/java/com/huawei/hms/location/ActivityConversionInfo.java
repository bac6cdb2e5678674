// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityConversionInfo), written
// from this project's call sites: an activity type and whether its start or end is wanted.
package com.huawei.hms.location;

public class ActivityConversionInfo {
    public static final int ENTER_ACTIVITY_CONVERSION = 0;
    public static final int EXIT_ACTIVITY_CONVERSION = 1;

    final int activityType;
    final int conversionType;

    private ActivityConversionInfo(int activityType, int conversionType) {
        this.activityType = activityType;
        this.conversionType = conversionType;
    }

    public static class Builder {
        private int activityType;
        private int conversionType;

        public Builder setActivityType(int activityType) {
            this.activityType = activityType;
            return this;
        }

        public Builder setConversionType(int conversionType) {
            this.conversionType = conversionType;
            return this;
        }

        public ActivityConversionInfo build() {
            return new ActivityConversionInfo(activityType, conversionType);
        }
    }
}
