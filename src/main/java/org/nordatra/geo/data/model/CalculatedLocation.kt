/*
 * Holds a computed position as latitude, longitude, altitude and speed, all doubles, compared by
 * value as a data class.
 */
package org.nordatra.geo.data.model

data class CalculatedLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Double
) {
    // Field names are read from the compiled class at runtime
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[1].name}=$latitude, " +
            "${this::class.java.declaredFields[2].name}=$longitude, " +
            "${this::class.java.declaredFields[0].name}=$altitude, " +
            "${this::class.java.declaredFields[3].name}=$speed)"
}
