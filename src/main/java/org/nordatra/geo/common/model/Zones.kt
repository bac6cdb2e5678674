/*
 * Data holder for a list of zones, each a point with a radius. The toString overrides read
 * property names by reflection instead of writing them as literals.
 */
package org.nordatra.geo.common.model

data class Zones(val zones: List<Zone>) {
    data class Zone(val id: String, val lat: Double, val lon: Double, val radius: Float) {
        override fun toString(): String {
            // Indexes 0 to 3 are paired with id, lat, lon and radius in that order.
            return "${this@Zone::class.simpleName}(${this::class.java.declaredFields[0].name}=$id, " +
                    "${this::class.java.declaredFields[1].name}=$lat, " +
                    "${this::class.java.declaredFields[2].name}=$lon, " +
                    "${this::class.java.declaredFields[3].name}=$radius)"
        }
    }

    override fun toString(): String {
        return "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$zones)"
    }
}
