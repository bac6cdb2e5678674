/*
 * Google Play services backend: a broadcast PendingIntent aimed at PassiveGoogleReceiver is
 * registered with the fused location client, so updates arrive as broadcasts. Callers get that
 * intent from getIntent and pass it to subscribe or unsubscribe. Both calls block until the
 * client's task completes and turn any exception into false.
 */
package org.nordatra.geo.data.repository.trigger.passive.fusedprovider.google

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.RequiresPermission
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.PassiveFusedImplementation

internal class PassiveFusedImplementationGoogle(
        private val context: Context
) : PassiveFusedImplementation {

    override fun toString() = ""

    companion object {
        /**
         * Fixed request code, so every getIntent call matches the same PendingIntent whatever
         * flags are passed.
         */
        private const val REQUEST_PASSIVE_GOOGLE = 6748603
    }

    override fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        val intent = Intent(context, PassiveGoogleReceiver::class.java)
        // Lets the broadcast reach the app even when its package is in the stopped state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        return PendingIntent.getBroadcast(
                context,
                REQUEST_PASSIVE_GOOGLE,
                intent,
                flags)
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun subscribe(pendingIntent: PendingIntent, configuration: Configuration.PassiveConfiguration): Boolean {
        // The interval is in milliseconds and the displacement in meters, both taken unchanged
        // from the configuration.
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
            // The intent is cancelled even when removal fails, so a later FLAG_NO_CREATE lookup
            // returns null and the manager no longer reports a subscription.
            pendingIntent.cancel()
        }
    }
}
