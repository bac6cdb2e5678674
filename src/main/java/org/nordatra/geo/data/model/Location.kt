/*
 * Holds one location fix as a value, with nullable optional readings and the LocationSource that
 * produced it, and measures distance between two fixes through the Android platform Location
 * class.
 */
package org.nordatra.geo.data.model

data class Location(
    val latitude: Double,
    val longitude: Double,
    val provider: String,
    val time: Long,
    val altitude: Double?,
    val accuracy: Float?,
    val bearing: Float?,
    val elapsedRealtimeUncertaintyNanos: Double?,
    val speed: Float?,
    val speedAccuracyMetersPerSecond: Float?,
    val verticalAccuracyMeters: Float?,
    val bearingAccuracyDegrees: Float?,
    val elapsedRealtimeNanos: Long?,
    val source: LocationSource
) {
    companion object {
        /**
         * Only latitude and longitude are copied into the platform objects, so altitude and the
         * other fields never affect the result, which distanceTo returns in meters.
         */
        fun distanceBetween(locationA: Location, locationB: Location): Float {
            return android.location.Location("A").apply {
                latitude = locationA.latitude
                longitude = locationA.longitude
            }.distanceTo(android.location.Location("B").apply {
                latitude = locationB.latitude
                longitude = locationB.longitude
            })
        }
    }
}
