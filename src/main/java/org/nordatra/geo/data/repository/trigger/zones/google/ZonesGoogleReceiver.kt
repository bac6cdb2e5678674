/*
 * Receives geofence broadcasts from Google Play services, converts each one to a ZoneEvent and
 * passes it to send.
 */
package org.nordatra.geo.data.repository.trigger.zones.google

import android.content.Context
import android.content.Intent

import com.google.android.gms.location.GeofencingEvent

import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.trigger.zones.BaseZonesReceiver
import org.nordatra.geo.data.repository.trigger.zones.ZoneEventFactory

class ZonesGoogleReceiver : BaseZonesReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        // A null result, from an intent without geofencing data, is ignored.
        GeofencingEvent.fromIntent(intent)?.let {
            Logger.d().addArg(it).with(this).print()
            send(context, ZoneEventFactory.createFromGeofencingEvent(it))
        }
    }
}
