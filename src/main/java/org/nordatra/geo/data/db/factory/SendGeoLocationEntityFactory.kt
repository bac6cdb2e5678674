/*
 * Flattens a SendGeoLocation into one SendGeoLocationEntity row. Session and location fields are
 * read without null checks and copied into session- and location-prefixed columns. The optional
 * groups calculatedLocation, gpsInfo, activity, battery and wifi each become an Exist flag plus
 * nullable prefixed columns. The values locationDefineIndex, sendReason, sendIndex and extensions
 * are passed through unchanged.
 */
package org.nordatra.geo.data.db.factory

import org.nordatra.geo.data.db.model.SendGeoLocationEntity
import org.nordatra.geo.data.model.SendGeoLocation

internal object SendGeoLocationEntityFactory {

    /**
     * The result only copies the input's values and does not touch the database, so callers store
     * it through SendGeoLocationsDao.insert.
     */
    fun create(
        sendGeoLocation: SendGeoLocation
    ): SendGeoLocationEntity {
        // Exist flags mark whether a group was present, since without a flag an absent group and a
        // present one whose fields happen to be null would look the same in the row. For example,
        // a null wifi gives wifiExist false and null wifiSsid, wifiMac and wifiLevel, and a null
        // gpsInfo gives gpsInfoExist false and null values for all three gpsInfo columns. Location
        // values, such as latitude, accuracy and elapsedRealtimeNanos, keep their names under the
        // location prefix.
        return SendGeoLocationEntity(
            create = sendGeoLocation.create,
            sessionIndex = sendGeoLocation.session.index,
            sessionCreate = sendGeoLocation.session.create,
            sessionIsRealtime = sendGeoLocation.session.isRealtime,
            sessionCommandsTypes = sendGeoLocation.session.commandsTypes,
            locationLatitude = sendGeoLocation.location.latitude,
            locationLongitude = sendGeoLocation.location.longitude,
            locationProvider = sendGeoLocation.location.provider,
            locationTime = sendGeoLocation.location.time,
            locationAltitude = sendGeoLocation.location.altitude,
            locationAccuracy = sendGeoLocation.location.accuracy,
            locationBearing = sendGeoLocation.location.bearing,
            locationElapsedRealtimeUncertaintyNanos = sendGeoLocation.location.elapsedRealtimeUncertaintyNanos,
            locationSpeed = sendGeoLocation.location.speed,
            locationSpeedAccuracyMetersPerSecond = sendGeoLocation.location.speedAccuracyMetersPerSecond,
            locationVerticalAccuracyMeters = sendGeoLocation.location.verticalAccuracyMeters,
            locationBearingAccuracyDegrees = sendGeoLocation.location.bearingAccuracyDegrees,
            locationElapsedRealtimeNanos = sendGeoLocation.location.elapsedRealtimeNanos,
            locationSource = sendGeoLocation.location.source,
            locationDefineIndex = sendGeoLocation.locationDefineIndex,
            calculatedLocationExist = sendGeoLocation.calculatedLocation != null,
            calculatedLocationLatitude = sendGeoLocation.calculatedLocation?.latitude,
            calculatedLocationLongitude = sendGeoLocation.calculatedLocation?.longitude,
            calculatedLocationAltitude = sendGeoLocation.calculatedLocation?.altitude,
            calculatedLocationSpeed = sendGeoLocation.calculatedLocation?.speed,
            gpsInfoExist = sendGeoLocation.gpsInfo != null,
            gpsInfoTimeToFirstFix  = sendGeoLocation.gpsInfo?.timeToFirstFix,
            gpsInfoMaxSatellites = sendGeoLocation.gpsInfo?.maxSatellites,
            gpsInfoSatellites = sendGeoLocation.gpsInfo?.satellites,
            activityExist = sendGeoLocation.activity != null,
            activityElapsedRealtimeMillis = sendGeoLocation.activity?.elapsedRealtimeMillis,
            activityTime = sendGeoLocation.activity?.time,
            activityActivitiesWithConfidences = sendGeoLocation.activity?.activitiesWithConfidences,
            batteryExist = sendGeoLocation.battery != null,
            batteryIsCharging = sendGeoLocation.battery?.isCharging,
            batteryLevel = sendGeoLocation.battery?.level,
            wifiExist = sendGeoLocation.wifi != null,
            wifiSsid = sendGeoLocation.wifi?.ssid,
            wifiMac = sendGeoLocation.wifi?.mac,
            wifiLevel = sendGeoLocation.wifi?.level,
            sendReason = sendGeoLocation.sendReason,
            sendIndex = sendGeoLocation.sendIndex,
            extensions = sendGeoLocation.extensions
        )
    }

}
