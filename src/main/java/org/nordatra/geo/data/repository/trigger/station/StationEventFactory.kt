/*
 * Maps a geofence result from either the Google or the Huawei location API onto the shared
 * StationEvent. It copies the error code and converts the triggering location, tagging it with the
 * provider it came from.
 */
package org.nordatra.geo.data.repository.trigger.station

import com.google.android.gms.location.GeofencingEvent
import com.huawei.hms.location.GeofenceData
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.StationEvent
import org.nordatra.geo.data.repository.live.location.LocationFactory

internal object StationEventFactory {

    fun createFromGeofencingEvent(geofencingEvent: GeofencingEvent): StationEvent {
        return StationEvent(
            errorCode = geofencingEvent.errorCode,
            // An error event has no triggering location.
            location = geofencingEvent.triggeringLocation
                ?.let { LocationFactory.createLocation(it, LocationSource.GOOGLE_FUSED) }
        )
    }

    /**
     * Huawei counterpart, reading the location from convertingLocation and tagging it
     * HUAWEI_FUSED.
     */
    fun createFromGeofenceData(geofenceData: GeofenceData): StationEvent {
        return StationEvent(
            errorCode = geofenceData.errorCode,
            location = LocationFactory
                .createLocation(geofenceData.convertingLocation, LocationSource.HUAWEI_FUSED)
        )
    }
}
