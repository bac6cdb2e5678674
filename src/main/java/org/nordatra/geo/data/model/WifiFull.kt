/*
 * Holds one Wi-Fi scan entry: network identifiers, capabilities, frequency, signal level, an
 * optional timestamp and a connected flag.
 */
package org.nordatra.geo.data.model

/**
 * Each toString label comes from the field at a fixed index, so ssid is labelled by index 5, and a
 * null timestamp prints as null.
 */
data class WifiFull(
    val ssid: String,
    val bssid: String,
    val capabilities: String,
    val frequency: Int,
    val level: Int,
    val timestamp: Long?,
    val isConnected: Boolean
) {
    // Field names are read by reflection, so they follow the compiled names
    override fun toString(): String =
        "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[5].name}=$ssid, " +
                "${this::class.java.declaredFields[0].name}=$bssid, " +
                "${this::class.java.declaredFields[1].name}=$capabilities, " +
                "${this::class.java.declaredFields[2].name}=$frequency, " +
                "${this::class.java.declaredFields[4].name}=$level, " +
                "${this::class.java.declaredFields[6].name}=$timestamp, " +
                "${this::class.java.declaredFields[3].name}=$isConnected)"
}
