/*
 * Streams fixes from the Google Play fused location client into the repository callback. start
 * builds a LocationRequest from the configuration and registers mLocationCallback on the given
 * HandlerThread's looper, so results arrive on that thread. Each location in a result is converted
 * and tagged GOOGLE_FUSED. stop unregisters the same callback object, which is why it is held in a
 * field.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.HandlerThread

import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks

import java.util.concurrent.TimeUnit

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.LocationManagerUtil
import org.nordatra.geo.data.model.Configuration.LocationDataConfiguration
import org.nordatra.geo.data.model.LocationSource

internal class LocationSourceProviderGoogleFusedImpl(
        private val mContext: Context,
        private val mCallback: LocationSourceProvider.Callback,
        private val mHandlerThread: HandlerThread
) : LocationSourceProvider {

    private val mLocationCallback = object : LocationCallback() {
        // A result may carry several locations when delivery is batched through maxWaitTime; each
        // is forwarded separately and in order, and a null result is ignored.
        override fun onLocationResult(locationResult: LocationResult?) {
            Logger.d().addArg(locationResult).print()
            locationResult?.locations?.forEach {
                mCallback.onLocation(LocationFactory.createLocation(it, LocationSource.GOOGLE_FUSED))
            }
        }
    }

    override fun toString(): String = ""

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun start(configuration: LocationDataConfiguration) {
        Logger.d().addArg(configuration).print()
        val locationManager = ContextCompat.getSystemService(mContext, LocationManager::class.java)!!
        // Without an enabled location manager no request is made, and a specific GeoException is
        // thrown instead.
        if (LocationManagerUtil.isEnabled(locationManager)) {
            val locationRequest = LocationRequest()
                    .setInterval(configuration.interval)
                    .setPriority(configuration.priority)
                    .setFastestInterval(configuration.fastestInterval)
                    .setMaxWaitTime(configuration.maxWaitTime)
            // A displacement of zero or less keeps the request's default, so only a positive value
            // filters fixes by distance.
            if (configuration.smallestDisplacement > 0) {
                locationRequest.smallestDisplacement = configuration.smallestDisplacement
            }
            try {
                // Blocks the calling thread for up to 10 seconds while the request registers; a
                // failure or timeout is wrapped as GoogleFusedStart, so the caller sees only
                // GeoException.
                Tasks.await(
                        LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(
                                locationRequest, mLocationCallback, mHandlerThread.looper
                        ),
                        10, TimeUnit.SECONDS)
            } catch (e: Exception) {
                throw GeoException.GoogleFusedStart(e)
            }
        } else {
            throw GeoException.GoogleFusedLocationManagerIsNotEnabled()
        }
    }

    override fun stop() {
        Logger.d().print()
        try {
            // Waits up to 10 seconds for removal; any failure becomes GoogleFusedStop.
            Tasks.await(
                    LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(mLocationCallback),
                    10, TimeUnit.SECONDS
            )
        } catch (e: Exception) {
            throw GeoException.GoogleFusedStop(e)
        }
    }
}
