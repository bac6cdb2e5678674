// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.FusedLocationProviderClient),
// written from this project's call sites. Updates are handed on to Android's LocationManager (GPS,
// or the network provider when there is no GPS) and delivered to the callback on the given looper,
// or through the given PendingIntent with a LocationResult in its extras.
package com.huawei.hms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderClient {
    /** Registrations outlive the client: the code makes a new client for each call. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Map<PendingIntent, LocationListener> INTENT_LISTENERS = new ConcurrentHashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        try {
            LocationManager locationManager = context.getSystemService(LocationManager.class);
            String provider = provider(locationManager);
            // Returns one provider's last known fix rather than a fused one, and null when the
            // device has neither a GPS nor a network provider.
            return Tasks.fromResult(provider == null ? null : locationManager.getLastKnownLocation(provider));
        } catch (Exception e) {
            return Tasks.fromException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return register(request, LISTENERS, callback, looper,
                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return unregister(LISTENERS, callback);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent pendingIntent) {
        return register(request, INTENT_LISTENERS, pendingIntent, context.getMainLooper(), location -> {
            Intent fillIn = new Intent();
            LocationResult.create(Collections.singletonList(location)).writeTo(fillIn);
            LocationServices.send(context, pendingIntent, fillIn);
        });
    }

    public Task<Void> removeLocationUpdates(PendingIntent pendingIntent) {
        return unregister(INTENT_LISTENERS, pendingIntent);
    }

    private interface Delivery {
        void deliver(Location location);
    }

    /** One LocationManager listener per callback or PendingIntent; a new request replaces the old. */
    private <K> Task<Void> register(LocationRequest request, Map<K, LocationListener> listeners, K key, Looper looper, Delivery delivery) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        try {
            LocationManager locationManager = context.getSystemService(LocationManager.class);
            String provider = provider(locationManager);
            if (provider == null) {
                return Tasks.fromException(new IllegalStateException("no location provider"));
            }
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    delivery.deliver(location);
                }

                // Abstract before Android 11, so they are given here.
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            LocationListener previous = listeners.put(key, listener);
            if (previous != null) {
                locationManager.removeUpdates(previous);
            }
            // Only interval and smallestDisplacement are taken from the request; its other
            // settings have no effect here, unlike in the HMS client.
            locationManager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, listener, looper);
            return Tasks.fromResult(null);
        } catch (Exception e) {
            listeners.remove(key);
            return Tasks.fromException(e);
        }
    }

    private <K> Task<Void> unregister(Map<K, LocationListener> listeners, K key) {
        if (!LocationServices.isHmsInstalled(context)) {
            return LocationServices.notInstalled();
        }
        try {
            LocationListener listener = listeners.remove(key);
            if (listener != null) {
                context.getSystemService(LocationManager.class).removeUpdates(listener);
            }
            return Tasks.fromResult(null);
        } catch (Exception e) {
            return Tasks.fromException(e);
        }
    }

    private static String provider(LocationManager locationManager) {
        // The HMS client fuses sources; here one provider is picked by presence alone, so a
        // disabled GPS is still chosen and the request's priority is never consulted.
        if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }
}
