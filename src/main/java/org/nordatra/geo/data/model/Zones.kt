/*
 * Wraps a list of circular zones, each with an id, a latitude and longitude centre and a float
 * radius.
 */
package org.nordatra.geo.data.model

data class Zones(
    val zones: List<Zone>
) {
    // Field names are read by reflection, so they follow the compiled names
    override fun toString(): String =
        "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[0].name}=$zones)"

    data class Zone(
        val id: String,
        val lat: Double,
        val lon: Double,
        val radius: Float
    ) {
        /**
         * Values print in constructor order, each labelled by the declared field at the same
         * index, 0 to 3.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[0].name}=$id, " +
                    "${this::class.java.declaredFields[1].name}=$lat, " +
                    "${this::class.java.declaredFields[2].name}=$lon, " +
                    "${this::class.java.declaredFields[3].name}=$radius)"
    }
}
