/*
 * Holds a fix whose altitude and accuracy readings are required, plus a type string and a
 * companion provider name.
 */
package org.nordatra.geo.data.model

data class LocatorLocation(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val accuracy: Double,
    val altitudePrecision: Double,
    val type: String,
    val time: Long
) {

    companion object {
        const val PROVIDER = "Locator"
    }
}
