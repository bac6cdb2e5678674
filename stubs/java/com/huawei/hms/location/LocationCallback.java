// Stand-in for Huawei HMS Location Kit (com.huawei.hms.location.LocationCallback), written from this
// project's call sites, which override onLocationResult.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
