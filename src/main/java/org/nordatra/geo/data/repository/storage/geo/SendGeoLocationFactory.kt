package org.nordatra.geo.data.repository.storage.geo

import org.nordatra.geo.data.db.model.SendGeoLocationEntity
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.CalculatedLocation
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.data.model.GpsInfo
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.SendGeoLocation
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.model.Wifi

internal object SendGeoLocationFactory {

    /**
     * Copies every field of geoLocation and adds the send reason and index. extensions goes into a
     * new mutable map, so editing the result's map leaves geoLocation's map unchanged.
     */
    fun create(geoLocation: GeoLocation, sendReason: String, sendIndex: Long): SendGeoLocation {
        return SendGeoLocation(
            create = geoLocation.create,
            session = geoLocation.session,
            location = geoLocation.location,
            locationDefineIndex = geoLocation.locationDefineIndex,
            calculatedLocation = geoLocation.calculatedLocation,
            gpsInfo = geoLocation.gpsInfo,
            activity = geoLocation.activity,
            battery = geoLocation.battery,
            wifi = geoLocation.wifi,
            sendReason = sendReason,
            sendIndex = sendIndex,
            extensions = geoLocation.extensions.toMutableMap()
        )
    }

    /**
     * Rebuilds a SendGeoLocation from one flattened database row. Session and Location columns are
     * always read. Each optional group is restored only when its Exist flag is true, and is null
     * otherwise.
     */
    fun create(sendGeoLocationEntity: SendGeoLocationEntity): SendGeoLocation {
        return SendGeoLocation(
            create = sendGeoLocationEntity.create,
            session = Session(
                index = sendGeoLocationEntity.sessionIndex,
                create = sendGeoLocationEntity.sessionCreate,
                isRealtime = sendGeoLocationEntity.sessionIsRealtime,
                commandsTypes = sendGeoLocationEntity.sessionCommandsTypes
            ),
            location = Location(
                latitude = sendGeoLocationEntity.locationLatitude,
                longitude = sendGeoLocationEntity.locationLongitude,
                provider = sendGeoLocationEntity.locationProvider,
                time = sendGeoLocationEntity.locationTime,
                altitude = sendGeoLocationEntity.locationAltitude,
                accuracy = sendGeoLocationEntity.locationAccuracy,
                bearing = sendGeoLocationEntity.locationBearing,
                elapsedRealtimeUncertaintyNanos = sendGeoLocationEntity.locationElapsedRealtimeUncertaintyNanos,
                speed = sendGeoLocationEntity.locationSpeed,
                speedAccuracyMetersPerSecond = sendGeoLocationEntity.locationSpeedAccuracyMetersPerSecond,
                verticalAccuracyMeters = sendGeoLocationEntity.locationVerticalAccuracyMeters,
                bearingAccuracyDegrees = sendGeoLocationEntity.locationBearingAccuracyDegrees,
                elapsedRealtimeNanos = sendGeoLocationEntity.locationElapsedRealtimeNanos,
                source = sendGeoLocationEntity.locationSource
            ),
            locationDefineIndex = sendGeoLocationEntity.locationDefineIndex,
            calculatedLocation = if (sendGeoLocationEntity.calculatedLocationExist) {
                // The Exist flag binds the group's columns: when it is true, all four must be
                // non-null, or !! throws NullPointerException and the whole row fails to map.
                CalculatedLocation(
                    latitude = sendGeoLocationEntity.calculatedLocationLatitude!!,
                    longitude = sendGeoLocationEntity.calculatedLocationLongitude!!,
                    altitude = sendGeoLocationEntity.calculatedLocationAltitude!!,
                    speed = sendGeoLocationEntity.calculatedLocationSpeed!!
                )
            } else {
                // With the flag false the group stays null, even if some of its columns hold
                // values.
                null
            },
            gpsInfo = if (sendGeoLocationEntity.gpsInfoExist) {
                GpsInfo(
                    timeToFirstFix = sendGeoLocationEntity.gpsInfoTimeToFirstFix!!,
                    maxSatellites = sendGeoLocationEntity.gpsInfoMaxSatellites!!,
                    satellites = sendGeoLocationEntity.gpsInfoSatellites!!
                )
            } else {
                null
            },
            activity = if (sendGeoLocationEntity.activityExist) {
                Activity(
                    elapsedRealtimeMillis = sendGeoLocationEntity.activityElapsedRealtimeMillis!!,
                    time = sendGeoLocationEntity.activityTime!!,
                    activitiesWithConfidences = sendGeoLocationEntity.activityActivitiesWithConfidences!!
                )
            } else {
                null
            },
            battery = if (sendGeoLocationEntity.batteryExist) {
                Battery(
                    isCharging = sendGeoLocationEntity.batteryIsCharging!!,
                    level = sendGeoLocationEntity.batteryLevel!!
                )
            } else {
                null
            },
            wifi = if (sendGeoLocationEntity.wifiExist) {
                // The same rule applies here: wifiExist true with a null ssid, mac or level throws
                // instead of giving a partial Wifi.
                Wifi(
                    ssid = sendGeoLocationEntity.wifiSsid!!,
                    mac = sendGeoLocationEntity.wifiMac!!,
                    level = sendGeoLocationEntity.wifiLevel!!
                )
            } else {
                null
            },
            sendReason = sendGeoLocationEntity.sendReason,
            sendIndex = sendGeoLocationEntity.sendIndex,
            extensions = sendGeoLocationEntity.extensions.toMutableMap()
        )
    }
}
