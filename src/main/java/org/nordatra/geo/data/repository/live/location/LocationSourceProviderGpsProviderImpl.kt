/*
 * Delivers fixes from the platform GPS provider to the repository callback, serving as the
 * fallback when no fused client is used. start registers mLocationListener with LocationManager on
 * the HandlerThread's looper, and stop removes that same listener. Status and provider changes are
 * only logged.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.HandlerThread

import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.LocationManagerUtil
import org.nordatra.geo.data.model.Configuration.LocationDataConfiguration
import org.nordatra.geo.data.model.LocationSource

internal class LocationSourceProviderGpsProviderImpl(
        private val mContext: Context,
        private val mCallback: LocationSourceProvider.Callback,
        private val mHandlerThread: HandlerThread
) : LocationSourceProvider {
    private val mLocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Logger.d().with(this@LocationSourceProviderGpsProviderImpl).print()
            // Each fix is converted and tagged LOCATION_MANAGER before reaching the callback.
            mCallback.onLocation(LocationFactory.createLocation(location, LocationSource.LOCATION_MANAGER))
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            Logger.d().with(this@LocationSourceProviderGpsProviderImpl).print()
        }

        override fun onProviderEnabled(provider: String) {
            Logger.d().with(this@LocationSourceProviderGpsProviderImpl).print()
        }

        override fun onProviderDisabled(provider: String) {
            Logger.d().with(this@LocationSourceProviderGpsProviderImpl).print()
        }
    }

    override fun toString(): String = ""

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun start(configuration: LocationDataConfiguration) {
        Logger.d().addArg(configuration).print()
        val locationManager = ContextCompat.getSystemService(mContext, LocationManager::class.java)!!
        // Only the GPS provider is checked; if it is off, start throws instead of registering.
        if (LocationManagerUtil.isGpsEnabled(locationManager)) {
            // maxWaitTime serves as the minimum time in milliseconds between updates and
            // smallestDisplacement as the minimum distance in metres, so with 5000 and 10 the
            // platform is asked for fixes no more often than every 5 seconds and after a move of
            // at least 10 metres.
            ContextCompat.getSystemService(mContext, LocationManager::class.java)!!.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    configuration.maxWaitTime,
                    configuration.smallestDisplacement,
                    mLocationListener,
                    mHandlerThread.looper
            )
        } else {
            throw GeoException.GpsProviderLocationManagerGpsIsNotEnabled()
        }
    }

    override fun stop() {
        Logger.d().print()
        val locationManager = ContextCompat.getSystemService(mContext, LocationManager::class.java)!!
        // Removal is done directly, with no check of GPS state, and errors are not wrapped in
        // GeoException.
        locationManager.removeUpdates(mLocationListener)
    }
}
