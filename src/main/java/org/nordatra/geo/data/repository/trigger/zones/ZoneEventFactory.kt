/*
 * Converts geofence callbacks from Google Play services and Huawei location services into the
 * common ZoneEvent, so code after the receivers does not depend on either provider. Each location
 * is built by LocationFactory and tagged with its source, and each geofence keeps only its id.
 */
package org.nordatra.geo.data.repository.trigger.zones

import com.google.android.gms.location.GeofencingEvent
import com.huawei.hms.location.GeofenceData

import org.nordatra.geo.data.model.LocationSource.GOOGLE_FUSED
import org.nordatra.geo.data.model.LocationSource.HUAWEI_FUSED
import org.nordatra.geo.data.model.ZoneEvent
import org.nordatra.geo.data.model.ZoneEvent.Geofence
import org.nordatra.geo.data.repository.live.location.LocationFactory

object ZoneEventFactory {

    fun createFromGeofencingEvent(geofencingEvent: GeofencingEvent): ZoneEvent {
        // Only geofence ids are kept. Error code and transition are copied raw; an error event has
        // no location and no geofences.
        return ZoneEvent(
            errorCode = geofencingEvent.errorCode,
            geofenceTransition = geofencingEvent.geofenceTransition,
            location = geofencingEvent.triggeringLocation?.let {
                LocationFactory.createLocation(it, GOOGLE_FUSED)
            },
            geofences = geofencingEvent.triggeringGeofences.orEmpty().map { Geofence(requestId = it.requestId) }
        )
    }

    /**
     * Huawei calls the transition conversion and the geofence id uniqueId. Both land in the same
     * fields as on the Google path, and the location is tagged HUAWEI_FUSED.
     */
    fun createFromGeofenceData(geofenceData: GeofenceData): ZoneEvent {
        return ZoneEvent(
            errorCode = geofenceData.errorCode,
            geofenceTransition = geofenceData.conversion,
            location = LocationFactory.createLocation(
                geofenceData.convertingLocation,
                HUAWEI_FUSED
            ),
            geofences = geofenceData.convertingGeofenceList.map {
                Geofence(requestId = it.uniqueId)
            }
        )
    }

}
