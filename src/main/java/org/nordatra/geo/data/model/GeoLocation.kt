/*
 * Holds one location fix for a session, with optional derived location, GPS, activity, battery and
 * Wi-Fi readings plus string extensions. Its toString prints every property under a name read by
 * position from declaredFields.
 */
package org.nordatra.geo.data.model

import java.util.Date

public data class GeoLocation(

    val create: Date,
    val session: Session,
    val location: Location,
    val locationDefineIndex: Long,
    val calculatedLocation: CalculatedLocation?,
    val gpsInfo: GpsInfo?,
    val activity: Activity?,
    val battery: Battery?,
    val wifi: Wifi?,
    val extensions: Map<String, String>,
) {

    /**
     * Indices assume fields in name order (activity 0, battery 1, calculatedLocation 2, create 3,
     * extensions 4, gpsInfo 5, location 6, locationDefineIndex 7, session 8, wifi 9); adding,
     * renaming or removing a property shifts them, so recheck each index.
     */
    override fun toString(): String = buildString {
        append(this@GeoLocation::class.simpleName)
        append('(')
        append(this@GeoLocation::class.java.declaredFields[3].name, '=', create)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[8].name, '=', session)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[6].name, '=', location)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[7].name, '=', locationDefineIndex)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[2].name, '=', calculatedLocation)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[5].name, '=', gpsInfo)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[0].name, '=', activity)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[1].name, '=', battery)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[9].name, '=', wifi)
        append(", ")
        append(this@GeoLocation::class.java.declaredFields[4].name, '=', extensions)
        append(')')
    }
}
