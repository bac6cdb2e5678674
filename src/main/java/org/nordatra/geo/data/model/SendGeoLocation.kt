package org.nordatra.geo.data.model

import java.util.Date

/**
 * @param create [Date] of location creation.
 * @param location Raw location data.
 * @param locationDefineIndex Index of the last location define session.
 * @param calculatedLocation Location calculated by geoservice.
 * @param gpsInfo Information about gps data.
 * @param activity Data about detected activity.
 * @param battery Data about battery.
 * @param wifi Info about wifi network.
 * @param extensions Location extensions data.
 */
data class SendGeoLocation(
        val create: Date,
        val session: Session,
        val location: Location,
        val locationDefineIndex: Long,
        val calculatedLocation: CalculatedLocation?,
        val gpsInfo: GpsInfo?,
        val activity: Activity?,
        val battery: Battery?,
        val wifi: Wifi?,
        val sendReason: String,
        val sendIndex: Long,
        val extensions: Map<String, String>
)
