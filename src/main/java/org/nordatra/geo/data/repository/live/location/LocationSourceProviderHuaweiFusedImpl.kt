/*
 * Delivers location fixes from Huawei's fused location service to a callback, tagging each fix as
 * a Huawei-fused source. start checks that the system location manager is enabled, builds a
 * request from the configuration and registers the shared callback on the given handler thread's
 * looper. stop removes that same callback. Both block for up to ten seconds on the service task
 * and wrap any failure in a GeoException.
 */
package org.nordatra.geo.data.repository.live.location

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.HandlerThread
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import java.util.concurrent.TimeUnit
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.LocationManagerUtil
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.LocationSource

internal class LocationSourceProviderHuaweiFusedImpl(
    private val mContext: Context,
    private val mCallback: LocationSourceProvider.Callback,
    private val mHandlerThread: HandlerThread
) : LocationSourceProvider {
    /**
     * A single instance is kept so that removeLocationUpdates in stop matches the registration
     * made in start. A result with three locations produces three onLocation calls, in list order.
     */
    private var mLocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            Logger.d().addArg(locationResult).print()

            // A null result is logged and otherwise ignored.
            if (locationResult != null) {
                locationResult.locations.forEach { location ->
                    mCallback.onLocation(
                        LocationFactory.createLocation(
                            location = location,
                            locationSource = LocationSource.HUAWEI_FUSED
                        )
                    )
                }
            }
        }
    }

    override fun toString(): String = ""

    @RequiresPermission(
        anyOf = [
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ]
    )
    override fun start(configuration: Configuration.LocationDataConfiguration) {
        Logger.d().addArg(configuration).print()
        // Fails before any request is built when location is disabled, so callers get the specific
        // not-enabled error rather than a start failure.
        if (!LocationManagerUtil.isEnabled(ContextCompat.getSystemService(mContext, LocationManager::class.java)!!)) {
            throw GeoException.HuaweiFusedLocationManagerIsNotEnabled()
        }

        val locationRequest = LocationRequest()
            .setInterval(configuration.interval)
            .setPriority(configuration.priority)
            .setFastestInterval(configuration.fastestInterval)
            .setMaxWaitTime(configuration.maxWaitTime)
        // Zero or negative values leave the request's default in place, so 0f sets no distance
        // filter here.
        if (configuration.smallestDisplacement > 0) {
            locationRequest.setSmallestDisplacement(configuration.smallestDisplacement)
        }

        try {
            val task = LocationServices
                .getFusedLocationProviderClient(mContext)
                .requestLocationUpdates(
                    locationRequest,
                    mLocationCallback,
                    mHandlerThread.looper
                )
            // Blocks the calling thread until registration completes or ten seconds pass. A
            // timeout or task failure surfaces wrapped in HuaweiFusedStart.
            Tasks.await(task, 10, TimeUnit.SECONDS)
        } catch (e: Exception) {
            throw GeoException.HuaweiFusedStart(e)
        }
    }

    override fun stop() {
        Logger.d().print()
        try {
            val task = LocationServices
                .getFusedLocationProviderClient(mContext)
                .removeLocationUpdates(mLocationCallback)
            // Waits the same ten seconds, and failures are wrapped in HuaweiFusedStop.
            Tasks.await(task, 10, TimeUnit.SECONDS)
        } catch (e: Exception) {
            throw GeoException.HuaweiFusedStop(e)
        }
    }
}
