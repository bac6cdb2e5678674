// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityIdentification), written
// from this project's call sites.
package com.huawei.hms.location;

import android.content.Context;

public final class ActivityIdentification {
    private ActivityIdentification() {
    }

    public static ActivityIdentificationService getService(Context context) {
        return new ActivityIdentificationService(context);
    }
}
