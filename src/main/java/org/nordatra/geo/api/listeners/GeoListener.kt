/*
 * Declares a single-method listener that receives each new Geo, so a lambda can implement it.
 */
package org.nordatra.geo.api.listeners

import org.nordatra.geo.data.model.Geo

fun interface GeoListener {
    fun onNewGeo(geo: Geo)
}
