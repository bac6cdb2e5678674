/*
 * Handles the geofence broadcasts that the HMS service sends to the PendingIntent. The
 * GeofenceData is read from the intent and turned into an event by StationEventFactory. That event
 * is passed to send from BaseStationReceiver. Intents carrying no geofence data are dropped.
 */
package org.nordatra.geo.data.repository.trigger.station.huawei

import android.content.Context
import android.content.Intent
import com.huawei.hms.location.GeofenceData
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.trigger.station.BaseStationReceiver
import org.nordatra.geo.data.repository.trigger.station.StationEventFactory

class StationHuaweiReceiver : BaseStationReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        val geofenceData = GeofenceData.getDataFromIntent(intent)
        if (geofenceData != null) {
            Logger.d()
                .addArg(geofenceData)
                .with(this)
                .print()

            send(context, StationEventFactory.createFromGeofenceData(geofenceData))
        }
    }
}
