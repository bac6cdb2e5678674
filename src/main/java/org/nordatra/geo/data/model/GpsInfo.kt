/*
 * Holds one snapshot of satellite data: a first-fix time, a satellite limit and a list of
 * per-satellite entries. Each entry carries a type, ephemeris and almanac flags, whether it was
 * used in the fix, prn, snr, elevation and azimuth. Each toString labels its values with reflected
 * field names chosen by index rather than literals.
 */
package org.nordatra.geo.data.model

/**
 * Класс для хранения данных спутников
 */
data class GpsInfo(
    val timeToFirstFix: Int,
    val maxSatellites: Int,
    val satellites: List<SatelliteInfo>
) {
    /**
     * Recounted on every read by scanning the list, so it follows the list's contents. For
     * example, entries with usedInFix true, false, true give 2; an empty list gives 0.
     */
    val usedSatellitesCount: Int
        get() = satellites.count { it.usedInFix }

    // Field names are taken from the compiled class at runtime
    override fun toString(): String =
        "${this::class.simpleName}(" +
            "${this::class.java.declaredFields[2].name}=$timeToFirstFix, " +
            "${this::class.java.declaredFields[0].name}=$maxSatellites, " +
            "${this::class.java.declaredFields[1].name}=$satellites)"

    /**
     * As a data class, two entries with equal values in all eight properties compare equal and
     * share a hash code.
     */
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
        // Field names are taken from the compiled class at runtime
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
