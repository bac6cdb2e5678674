/*
 * Records one zone transition report with an error code, a transition code, an optional location
 * and the geofences involved; each nested Geofence carries only a request id.
 */
package org.nordatra.geo.data.model

import java.util.Date

/**
 * create defaults to the time the constructor runs, and toString begins with the full Java class
 * text rather than the simple name.
 */
data class ZoneEvent(
    val errorCode: Int,
    val geofenceTransition: Int,
    val location: Location?,
    val geofences: List<Geofence>,
    val create : Date = Date()
) {
    // Field names are read by reflection, so they follow the compiled names
    override fun toString(): String =
        "${this::class.java}(" +
                "${this::class.java.declaredFields[1].name}=$errorCode, " +
                "${this::class.java.declaredFields[2].name}=$geofenceTransition, " +
                "${this::class.java.declaredFields[4].name}=$location, " +
                "${this::class.java.declaredFields[3].name}=$geofences, " +
                "${this::class.java.declaredFields[0].name}=$create)"

    data class Geofence(
        val requestId: String
    ) {
        override fun toString(): String =
            "${this::class.java}(" +
                    "${this::class.java.declaredFields[0].name}=$requestId)"
    }
}
