// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.ActivityIdentificationService),
// written from this project's call sites. Registrations are kept in memory for the process;
// deliverIdentification/deliverConversion send an event through the registered PendingIntents.
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityIdentificationService {
    private static final Map<PendingIntent, Context> IDENTIFICATIONS = new ConcurrentHashMap<>();
    private static final Map<PendingIntent, Registration> CONVERSIONS = new ConcurrentHashMap<>();

    private static final class Registration {
        final Context context;
        final ActivityConversionRequest request;

        Registration(Context context, ActivityConversionRequest request) {
            this.context = context;
            this.request = request;
        }
    }

    private final Context context;

    ActivityIdentificationService(Context context) {
        this.context = context;
    }

    public Task<Void> createActivityIdentificationUpdates(long detectionIntervalMillis, PendingIntent pendingIntent) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        // detectionIntervalMillis is dropped, so every registration gets each delivered event,
        // while the HMS service paces updates by that interval.
        IDENTIFICATIONS.put(pendingIntent, context);
        return Tasks.fromResult(null);
    }

    public Task<Void> deleteActivityIdentificationUpdates(PendingIntent pendingIntent) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        IDENTIFICATIONS.remove(pendingIntent);
        return Tasks.fromResult(null);
    }

    public Task<Void> createActivityConversionUpdates(ActivityConversionRequest request, PendingIntent pendingIntent) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        CONVERSIONS.put(pendingIntent, new Registration(context, request));
        return Tasks.fromResult(null);
    }

    public Task<Void> deleteActivityConversionUpdates(PendingIntent pendingIntent) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        CONVERSIONS.remove(pendingIntent);
        return Tasks.fromResult(null);
    }

    /** Sends one identification (HMS activity type, possibility 0-100) to every registration; returns how many were sent. */
    public static int deliverIdentification(int identificationActivity, int possibility) {
        Intent fillIn = new Intent();
        new ActivityIdentificationResponse(System.currentTimeMillis(), SystemClock.elapsedRealtime(),
                Collections.singletonList(new ActivityIdentificationData(identificationActivity, possibility))).writeTo(fillIn);
        int sent = 0;
        for (Map.Entry<PendingIntent, Context> entry : IDENTIFICATIONS.entrySet()) {
            if (LocationServices.send(entry.getValue(), entry.getKey(), fillIn)) {
                sent++;
            }
        }
        return sent;
    }

    /** Sends one conversion to every registration that asked for it; returns how many were sent. */
    public static int deliverConversion(int activityType, int conversionType) {
        Intent fillIn = new Intent();
        new ActivityConversionResponse(Collections.singletonList(
                new ActivityConversionData(activityType, conversionType, SystemClock.elapsedRealtimeNanos()))).writeTo(fillIn);
        int sent = 0;
        for (Map.Entry<PendingIntent, Registration> entry : CONVERSIONS.entrySet()) {
            if (entry.getValue().request.contains(activityType, conversionType)
                    && LocationServices.send(entry.getValue().context, entry.getKey(), fillIn)) {
                sent++;
            }
        }
        return sent;
    }
}
