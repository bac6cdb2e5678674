package org.nordatra.geo.data.repository.live.sensors

import java.util.Date

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Sensors

/**
 * Each event stamps `create` with the wall-clock time it was constructed.
 */
sealed class SensorsEvent(
    val create: Date = Date(),
) {
    override fun toString(): String = ""

    class Data(val sensors: Sensors) : SensorsEvent() {
        // Field names are read by reflection: the base class field first, then this class field
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.declaredFields[0].name}=$sensors)"
    }

    class Error(val geoException: GeoException) : SensorsEvent() {
        // Field names are read by reflection: the base class field first, then this class field
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.declaredFields[0].name}=$geoException)"
    }
}
