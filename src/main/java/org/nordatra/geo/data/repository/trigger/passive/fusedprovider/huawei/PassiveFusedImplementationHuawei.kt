/*
 * Registers and removes passive location updates with the Huawei fused location provider. Updates
 * arrive as broadcasts to PassiveHuaweiReceiver through a PendingIntent. getIntent builds that
 * PendingIntent with flags chosen by the caller. subscribe and unsubscribe block the calling
 * thread with Tasks.await until the HMS task ends. Both log a failure and return false instead of
 * throwing.
 */
package org.nordatra.geo.data.repository.trigger.passive.fusedprovider.huawei

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.RequiresPermission
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.PassiveFusedImplementation

internal class PassiveFusedImplementationHuawei(
        private val context: Context
) : PassiveFusedImplementation {

    override fun toString() = ""

    companion object {
        private const val REQUEST_PASSIVE_HUAWEI = 6748604
    }

    /**
     * The request code and intent are the same on every call, so a call with FLAG_NO_CREATE
     * returns the existing PendingIntent if one exists and null otherwise.
     */
    override fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        val intent = Intent(context, PassiveHuaweiReceiver::class.java)
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the app even while the app is in
        // the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        return PendingIntent.getBroadcast(
                context,
                REQUEST_PASSIVE_HUAWEI,
                intent,
                flags)
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun subscribe(pendingIntent: PendingIntent, configuration: Configuration.PassiveConfiguration): Boolean {
        // minTime becomes the update interval in milliseconds and minDistance the smallest
        // displacement in metres. priority is passed through unchanged.
        val request = LocationRequest()
                .setInterval(configuration.minTime)
                .setSmallestDisplacement(configuration.minDistance)
                .setPriority(configuration.priority)
        return try {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            Tasks.await(fusedLocationClient.requestLocationUpdates(
                    request,
                    pendingIntent))
            true
        } catch (e: Exception) {
            Logger.e(GeoException.PassiveSubscription(e)).with(this).print()
            false
        }
    }

    override fun unsubscribe(pendingIntent: PendingIntent): Boolean {
        return try {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            Tasks.await(fusedLocationClient.removeLocationUpdates(pendingIntent))
            true
        } catch (e: Exception) {
            Logger.e(GeoException.PassiveUnSubscription(e)).with(this).print()
            false
        } finally {
            // Cancelling in finally clears the PendingIntent on both outcomes, so the registration
            // no longer appears to exist afterwards.
            pendingIntent.cancel()
        }
    }
}
