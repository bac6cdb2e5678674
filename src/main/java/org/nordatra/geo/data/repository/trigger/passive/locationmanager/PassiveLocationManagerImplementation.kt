/*
 * Registers and removes updates from Android's LocationManager PASSIVE_PROVIDER, behind the same
 * interface the fused variants use. Updates arrive as broadcasts to PassiveLocationManagerReceiver
 * through a PendingIntent. Unlike the fused variants, it calls LocationManager directly and does
 * not wait on a task. Failures, including a missing LocationManager caught through the !!
 * assertion, are logged and returned as false.
 */
package org.nordatra.geo.data.repository.trigger.passive.locationmanager

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.trigger.passive.fusedprovider.PassiveFusedImplementation

/**
 * Android's passive provider: fixes that other apps request, delivered without extra power use.
 * The priority of the configuration has no meaning here.
 */
internal class PassiveLocationManagerImplementation(
        private val context: Context
) : PassiveFusedImplementation {

    override fun toString() = ""

    companion object {
        private const val REQUEST_PASSIVE_LOCATION_MANAGER = 6748605
    }

    /**
     * The fixed request code makes repeated calls match the same PendingIntent, so a
     * FLAG_NO_CREATE call can test whether a registration exists.
     */
    override fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        val intent = Intent(context, PassiveLocationManagerReceiver::class.java)
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        return PendingIntent.getBroadcast(
                context,
                REQUEST_PASSIVE_LOCATION_MANAGER,
                intent,
                flags)
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun subscribe(pendingIntent: PendingIntent, configuration: Configuration.PassiveConfiguration): Boolean {
        return try {
            // As LocationManager defines them, minTime is the minimum interval in milliseconds and
            // minDistance the minimum distance in metres between updates.
            ContextCompat.getSystemService(context, LocationManager::class.java)!!.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER,
                    configuration.minTime,
                    configuration.minDistance,
                    pendingIntent)
            true
        } catch (e: Exception) {
            Logger.e(GeoException.PassiveSubscription(e)).with(this).print()
            false
        }
    }

    override fun unsubscribe(pendingIntent: PendingIntent): Boolean {
        return try {
            // removeUpdates removes every request tied to this PendingIntent.
            ContextCompat.getSystemService(context, LocationManager::class.java)!!.removeUpdates(pendingIntent)
            true
        } catch (e: Exception) {
            Logger.e(GeoException.PassiveUnSubscription(e)).with(this).print()
            false
        } finally {
            // Cancelled even when removal fails, so a later FLAG_NO_CREATE lookup returns null.
            pendingIntent.cancel()
        }
    }
}
