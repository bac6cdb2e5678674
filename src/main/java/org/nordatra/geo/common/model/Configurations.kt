/*
 * Bundles sixteen configuration objects, each of a distinct type nested in Configuration, into one
 * immutable value that compares, hashes and copies like any data class. The only custom behaviour
 * is its string form. That form lists every property in declaration order, with labels read
 * through Java reflection rather than written as literals. No state is shared beyond the
 * constructor values, and no call order is required.
 */
package org.nordatra.geo.common.model

/**
 * The hand-written toString replaces the generated one, while equals, hashCode, copy and
 * componentN are still generated from the sixteen constructor properties. It emits
 * SimpleName(label=value, ...) with ", " between pairs and ')' at the end. Each declaredFields
 * index from 0 to 15 is used exactly once, so the label beside a value is whatever name sits at
 * that fixed position, for example position 14 for timerConfiguration. Adding, removing or
 * reordering properties means revising these indices, and an index past the array's end throws
 * ArrayIndexOutOfBoundsException.
 */
data class Configurations(
    val activityConfiguration: Configuration.ActivityConfiguration,
    val timerConfiguration: Configuration.TimerConfiguration,
    val passiveConfiguration: Configuration.PassiveConfiguration,
    val stationConfiguration: Configuration.StationConfiguration,
    val fusedDataConfiguration: Configuration.FusedDataConfiguration,
    val gpsDataConfiguration: Configuration.GpsDataConfiguration,
    val lbsDataConfiguration: Configuration.LbsDataConfiguration,
    val wifiDataConfiguration: Configuration.WifiDataConfiguration,
    val sensorsDataConfiguration: Configuration.SensorsDataConfiguration,
    val socketDataConfiguration: Configuration.RemoteDataConfiguration,
    val timeoutDataConfiguration: Configuration.TimeoutDataConfiguration,
    val activityDataConfiguration: Configuration.ActivityDataConfiguration,
    val fusedLiveConfiguration: Configuration.FusedLiveConfiguration,
    val gpsLiveConfiguration: Configuration.GpsLiveConfiguration,
    val locatorLiveConfiguration: Configuration.LocatorLiveConfiguration,
    val geoStorageConfiguration: Configuration.GeoStorageConfiguration
) {
    // Labels are taken from the compiled fields by index, so they follow the names present at runtime.
    override fun toString(): String = StringBuilder()
        .append(this::class.simpleName).append('(')
        .append(this::class.java.declaredFields[0].name).append('=').append(activityConfiguration).append(", ")
        .append(this::class.java.declaredFields[14].name).append('=').append(timerConfiguration).append(", ")
        .append(this::class.java.declaredFields[9].name).append('=').append(passiveConfiguration).append(", ")
        .append(this::class.java.declaredFields[12].name).append('=').append(stationConfiguration).append(", ")
        .append(this::class.java.declaredFields[2].name).append('=').append(fusedDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[5].name).append('=').append(gpsDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[7].name).append('=').append(lbsDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[15].name).append('=').append(wifiDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[10].name).append('=').append(sensorsDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[11].name).append('=').append(socketDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[13].name).append('=').append(timeoutDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[1].name).append('=').append(activityDataConfiguration).append(", ")
        .append(this::class.java.declaredFields[3].name).append('=').append(fusedLiveConfiguration).append(", ")
        .append(this::class.java.declaredFields[6].name).append('=').append(gpsLiveConfiguration).append(", ")
        .append(this::class.java.declaredFields[8].name).append('=').append(locatorLiveConfiguration).append(", ")
        .append(this::class.java.declaredFields[4].name).append('=').append(geoStorageConfiguration).append(')')
        .toString()
}
