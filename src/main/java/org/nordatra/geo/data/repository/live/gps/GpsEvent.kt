package org.nordatra.geo.data.repository.live.gps

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.GpsInfo
import java.util.Date

/**
 * [BaseLiveRepository] events for [GpsRepository]
 * - with gps data
 * - with exception
 */
internal sealed class GpsEvent(
    val create: Date = Date()
) {

    /**
     * Subclasses override this to print their creation time and payload.
     */
    override fun toString() = ""

    // Prints the first declared field of the parent class and of this class
    class Data(val gpsInfo: GpsInfo) : GpsEvent() {
        /**
         * Output looks like "Data(create=<date>, gpsInfo=<info>)". It relies on create being the
         * parent's first declared field and gpsInfo being this class's.
         */
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$gpsInfo)"
    }

    // Prints the first declared field of the parent class and of this class
    class Error(val geoException: GeoException) : GpsEvent() {
        /**
         * Same layout as Data, with geoException as the payload.
         */
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$geoException)"
    }

}
