/*
 * Models a location lookup response with a nullable position fix and a nullable error, so callers
 * must check which one is set.
 */
package org.nordatra.geo.data.network.model

data class YandexPosition(
    val position: Position?,
    val error: Error?)
{
    data class Position(
        val latitude: Double,
        val longitude: Double,
        val altitude: Double,
        val precision: Double,
        val altitude_precision: Double,
        val type: String)

    data class Error(
        val code: Int,
        val message: String)
}
