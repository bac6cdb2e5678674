/*
 * Receives the geofence broadcasts that ZonesHuaweiManagerImpl registers, turns the geofence data
 * into a zone event with ZoneEventFactory and passes it to the base receiver's send. Broadcasts
 * from which no geofence data can be read are ignored.
 */
package org.nordatra.geo.data.repository.trigger.zones.huawei

import android.content.Context
import android.content.Intent
import com.huawei.hms.location.GeofenceData
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.trigger.zones.BaseZonesReceiver
import org.nordatra.geo.data.repository.trigger.zones.ZoneEventFactory

/**
 * Receiver of zones events
 */
class ZonesHuaweiReceiver: BaseZonesReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        GeofenceData.getDataFromIntent(intent)?.let {
            Logger
                .d()
                .addArg(it)
                .with(this)
                .print()
            send(context, ZoneEventFactory.createFromGeofenceData(it))
        }
    }
}
