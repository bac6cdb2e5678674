package org.nordatra.geo.api.listeners

import org.nordatra.geo.data.model.GeoLocation

/**
 * Single-method interface, so a Kotlin lambda can be passed as the listener.
 */
fun interface GeoListener {
    fun onNewGeo(geoLocation: GeoLocation)
}
