/*
 * Receives the Google geofence broadcasts registered by StationGoogleManagerImpl, converts each to
 * a StationEvent and passes it to send for delivery to SessionService.
 */
package org.nordatra.geo.data.repository.trigger.station.google

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.GeofencingEvent
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.trigger.station.BaseStationReceiver
import org.nordatra.geo.data.repository.trigger.station.StationEventFactory

class StationGoogleReceiver : BaseStationReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()

        val event = GeofencingEvent.fromIntent(intent)
        // fromIntent yields null when the intent carries no geofencing data, and such broadcasts
        // are ignored.
        if (event != null) {
            Logger.d().addArg(event).with(this).print()

            send(context, StationEventFactory.createFromGeofencingEvent(event))
        }
    }
}
