/*
 * Describes one scanned Wi-Fi access point: its SSID, BSSID, security capabilities, frequency,
 * signal level, optional timestamp and whether the device is connected to it.
 */
package org.nordatra.geo.common.model

/**
 * toString follows the same scheme as Session: labels come from declaredFields by fixed index,
 * values follow declaration order, and a missing timestamp is written as null.
 */
data class Wifi(
    val ssid: String,
    val bssid: String,
    val capabilities: String,
    val frequency: Int,
    val level: Int,
    val timestamp: Long?,
    val isConnected: Boolean
) {
    // Field names are read at runtime; the indices follow the alphabetical order of the declared fields
    override fun toString(): String = StringBuilder()
        .append(this::class.simpleName).append('(')
        .append(this::class.java.declaredFields[5].name).append('=').append(ssid).append(", ")
        .append(this::class.java.declaredFields[0].name).append('=').append(bssid).append(", ")
        .append(this::class.java.declaredFields[1].name).append('=').append(capabilities).append(", ")
        .append(this::class.java.declaredFields[2].name).append('=').append(frequency).append(", ")
        .append(this::class.java.declaredFields[4].name).append('=').append(level).append(", ")
        .append(this::class.java.declaredFields[6].name).append('=').append(timestamp).append(", ")
        .append(this::class.java.declaredFields[3].name).append('=').append(isConnected).append(')')
        .toString()
}
