package org.nordatra.geo.data.model

/**
 * Each declaredFields index must point at the field of the value printed beside it.
 */
data class Wifi(
    val ssid: String,
    val mac: String,
    val level: Int
) {
    // Field names are read by reflection, so they follow the compiled names
    override fun toString(): String =
        "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[2].name}=$ssid, " +
                "${this::class.java.declaredFields[1].name}=$mac, " +
                "${this::class.java.declaredFields[0].name}=$level)"
}
