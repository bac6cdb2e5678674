package org.nordatra.geo.common.model

import java.util.Date

data class ZoneEvent(val errorCode: Int,
                     val geofenceTransition: Int,
                     val location: Location,
                     val geofences: List<Geofence>,
                     val create: Date = Date()) {
    data class Geofence(val requestId: String) {
        override fun toString(): String {
            // Geofence declares only requestId, so index 0 is its name.
            return "${javaClass}(${this::class.java.declaredFields[0].name}=$requestId)"
        }
    }

    // Field names are read reflectively by their index in the declared fields
    override fun toString(): String {
        // The indexes assume the fields come back sorted by name, uppercase before lowercase:
        // create, errorCode, geofenceTransition, geofences, location. Renaming or adding a property
        // shifts which name each value gets.
        return "${javaClass}(${this::class.java.declaredFields[1].name}=$errorCode, " +
                "${this::class.java.declaredFields[2].name}=$geofenceTransition, " +
                "${this::class.java.declaredFields[4].name}=$location, " +
                "${this::class.java.declaredFields[3].name}=$geofences, " +
                "${this::class.java.declaredFields[0].name}=$create)"
    }
}
