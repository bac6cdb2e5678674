// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.GeofenceData), written from this
// project's call sites. It travels in the extras of the delivered intent; getDataFromIntent gives
// null when they are absent. The geofences come back with their ids only.
package com.huawei.hms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GeofenceData {
    private static final String EXTRA_ERROR_CODE = "com.huawei.hms.location.geofence.ERROR_CODE";
    private static final String EXTRA_CONVERSION = "com.huawei.hms.location.geofence.CONVERSION";
    private static final String EXTRA_LOCATION = "com.huawei.hms.location.geofence.LOCATION";
    private static final String EXTRA_IDS = "com.huawei.hms.location.geofence.IDS";

    private final int errorCode;
    private final int conversion;
    private final Location convertingLocation;
    private final List<Geofence> convertingGeofenceList;

    GeofenceData(int errorCode, int conversion, Location convertingLocation, List<Geofence> convertingGeofenceList) {
        this.errorCode = errorCode;
        this.conversion = conversion;
        this.convertingLocation = convertingLocation;
        this.convertingGeofenceList = convertingGeofenceList;
    }

    public static GeofenceData getDataFromIntent(Intent intent) {
        // Only the extras that writeTo puts in are read, so a geofence intent from the real HMS
        // service gives null here.
        String[] ids = intent.getStringArrayExtra(EXTRA_IDS);
        if (ids == null) {
            return null;
        }
        List<Geofence> geofences = new ArrayList<>();
        for (String id : ids) {
            // Each rebuilt geofence carries only its id, so its latitude, longitude, radius,
            // conversions and validContinueTime are all 0.
            geofences.add(new Geofence.Builder().setUniqueId(id).build());
        }
        @SuppressWarnings("deprecation")
        Location location = intent.getParcelableExtra(EXTRA_LOCATION);
        return new GeofenceData(intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getIntExtra(EXTRA_CONVERSION, 0), location, geofences);
    }

    void writeTo(Intent intent) {
        String[] ids = new String[convertingGeofenceList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = convertingGeofenceList.get(i).getUniqueId();
        }
        intent.putExtra(EXTRA_ERROR_CODE, errorCode)
                .putExtra(EXTRA_CONVERSION, conversion)
                .putExtra(EXTRA_LOCATION, convertingLocation)
                .putExtra(EXTRA_IDS, ids);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getConversion() {
        return conversion;
    }

    public Location getConvertingLocation() {
        return convertingLocation;
    }

    public List<Geofence> getConvertingGeofenceList() {
        return convertingGeofenceList;
    }

    @Override
    public String toString() {
        return "GeofenceData(" + errorCode + ", " + conversion + ", " + convertingLocation + ", " + convertingGeofenceList + ")";
    }
}
