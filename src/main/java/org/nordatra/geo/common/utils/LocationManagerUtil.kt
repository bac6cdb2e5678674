/*
 * Checks whether location providers are switched on, treating a null manager or a throwing check
 * as disabled.
 */
package org.nordatra.geo.common.utils

import android.location.LocationManager

object LocationManagerUtil {

    fun isEnabled(locationManager: LocationManager?): Boolean {
        locationManager ?: return false

        // Each provider is checked in its own try, so an exception from the GPS check still lets
        // the network check run.
        var gpsIsEnable = false
        try {
            gpsIsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }
        var networkIsEnable = false
        try {
            networkIsEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }

        // One enabled provider is enough for true.
        return gpsIsEnable || networkIsEnable
    }

    /**
     * Like isEnabled, but only the GPS provider counts.
     */
    fun isGpsEnabled(locationManager: LocationManager?): Boolean {
        locationManager ?: return false

        var gpsIsEnable = false
        try {
            gpsIsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }
        return gpsIsEnable
    }
}
