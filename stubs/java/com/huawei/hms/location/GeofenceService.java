// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.GeofenceService), written from this
// project's call sites. Geofences are kept in memory for the process by id; deliver sends a
// conversion of one of them through the PendingIntent it was added with.
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeofenceService {
    private static final Map<String, Registration> GEOFENCES = new ConcurrentHashMap<>();

    private static final class Registration {
        final Context context;
        final Geofence geofence;
        final PendingIntent pendingIntent;

        Registration(Context context, Geofence geofence, PendingIntent pendingIntent) {
            this.context = context;
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }

    private final Context context;

    GeofenceService(Context context) {
        this.context = context;
    }

    public Task<Void> createGeofenceList(GeofenceRequest request, PendingIntent pendingIntent) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        for (Geofence geofence : request.geofences) {
            // Registering only stores the geofence: nothing in this stub watches the device's
            // position, so unlike HMS, where the location service detects entering and leaving, a
            // conversion reaches the PendingIntent only through deliver.
            GEOFENCES.put(geofence.getUniqueId(), new Registration(context, geofence, pendingIntent));
        }
        return Tasks.fromResult(null);
    }

    public Task<Void> deleteGeofenceList(List<String> geofenceIds) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        GEOFENCES.keySet().removeAll(geofenceIds);
        return Tasks.fromResult(null);
    }

    public Task<Void> deleteGeofenceList(PendingIntent pendingIntent) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        GEOFENCES.values().removeIf(registration -> registration.pendingIntent.equals(pendingIntent));
        return Tasks.fromResult(null);
    }

    /** Sends a conversion (enter 1, exit 2) of the geofence with this id, if it asked for it; true when sent. */
    public static boolean deliver(String uniqueId, int conversion, Location location) {
        Registration registration = GEOFENCES.get(uniqueId);
        if (registration == null || (registration.geofence.conversions & conversion) == 0) {
            return false;
        }
        Intent fillIn = new Intent();
        new GeofenceData(0, conversion, location, Collections.singletonList(registration.geofence)).writeTo(fillIn);
        return LocationServices.send(registration.context, registration.pendingIntent, fillIn);
    }
}
