/*
 * Holds a GPS status snapshot: time to first fix, a satellite maximum and one SatelliteInfo per
 * satellite, with a derived count of the satellites used in the fix. Both classes replace the
 * generated toString with one that labels each value by a field name taken from Java reflection at
 * a fixed index.
 */
package org.nordatra.geo.common.model

data class GpsInfo(
    val timeToFirstFix: Int,
    val maxSatellites: Int,
    val satellites: List<SatelliteInfo>
) {
    /**
     * Recounted on every read by scanning satellites for usedInFix, so an empty list gives 0. It
     * has no backing field, so it stays out of declaredFields, equals and hashCode.
     */
    val usedSatellitesCount: Int
        get() = satellites.count { it.usedInFix }

    // Field names are read at runtime by their index in declaredFields
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[2].name}=$timeToFirstFix, " +
            "${this::class.java.declaredFields[0].name}=$maxSatellites, " +
            "${this::class.java.declaredFields[1].name}=$satellites)"

    data class SatelliteInfo(
        val type: Int,
        val hasEphemeris: Boolean,
        val hasAlmanac: Boolean,
        val usedInFix: Boolean,
        val prn: Int,
        val snr: Float,
        val elevation: Float,
        val azimuth: Float
    ) {
        // Field names are read at runtime by their index in declaredFields
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[6].name}=$type, " +
                "${this::class.java.declaredFields[3].name}=$hasEphemeris, " +
                "${this::class.java.declaredFields[2].name}=$hasAlmanac, " +
                "${this::class.java.declaredFields[7].name}=$usedInFix, " +
                "${this::class.java.declaredFields[4].name}=$prn, " +
                "${this::class.java.declaredFields[5].name}=$snr, " +
                "${this::class.java.declaredFields[1].name}=$elevation, " +
                "${this::class.java.declaredFields[0].name}=$azimuth)"
    }
}
