package org.nordatra.geo.common.factory

import com.google.android.gms.location.GeofencingEvent
import org.nordatra.geo.common.model.ZoneEvent

internal object ZoneEventFactory {

    /**
     * Copies the event as delivered, errorCode included, with no filtering of failed events. Each
     * triggering geofence keeps only its requestId; an error event has none and gives an empty
     * list.
     */
    fun createZoneEvent(geofencingEvent: GeofencingEvent): ZoneEvent =
            ZoneEvent(
                errorCode = geofencingEvent.errorCode,
                geofenceTransition = geofencingEvent.geofenceTransition,
                triggeringLocation = LocationFactory.createLocation(geofencingEvent.triggeringLocation),
                triggeringGeofences = geofencingEvent.triggeringGeofences.orEmpty().map { geofence ->
                    ZoneEvent.Geofence(geofence.requestId)
                }
            )
}
