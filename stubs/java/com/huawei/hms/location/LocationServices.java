// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.LocationServices), written from
// this project's call sites. HMS counts as present only when the HMS Core package com.huawei.hwid
// is installed; otherwise every service call gives a failed task.
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

public final class LocationServices {
    static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static GeofenceService getGeofenceService(Context context) {
        return new GeofenceService(context);
    }

    static boolean isHmsInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static <T> Task<T> notInstalled() {
        // The task fails with an IllegalStateException here, whereas HMS fails its tasks with an
        // ApiException that carries a status code.
        return Tasks.fromException(new IllegalStateException("HMS Core (" + HMS_CORE_PACKAGE + ") is not installed"));
    }

    /** Sends the registered PendingIntent with the extras of fillIn; false when it is cancelled. */
    static boolean send(Context context, PendingIntent pendingIntent, Intent fillIn) {
        try {
            pendingIntent.send(context, 0, fillIn);
            return true;
        } catch (PendingIntent.CanceledException e) {
            return false;
        }
    }
}
