/*
 * Carries one location estimate (latitude, longitude, altitude, speed and time) as an immutable
 * value whose toString labels each field through reflection.
 */
package org.nordatra.geo.common.model

/**
 * The generated equals and hashCode cover all five constructor properties.
 */
data class KalmanLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Double,
    val time: Long,
) {
    // Field names are read at runtime by their index in declaredFields
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[1].name}=$latitude, " +
            "${this::class.java.declaredFields[2].name}=$longitude, " +
            "${this::class.java.declaredFields[0].name}=$altitude, " +
            "${this::class.java.declaredFields[3].name}=$speed, " +
            "${this::class.java.declaredFields[4].name}=$time)"
}
