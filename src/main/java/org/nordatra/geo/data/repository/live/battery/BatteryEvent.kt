package org.nordatra.geo.data.repository.live.battery

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Battery
import java.util.Date

/**
 * [BaseLiveRepository] events for [BatteryRepository]
 * - with battery data
 * - with exception
 */
internal sealed class BatteryEvent(
    val create: Date = Date()
) {

    /**
     * Subclasses override this to print their creation time and payload.
     */
    override fun toString() = ""

    // Prints the first declared field of the parent class and of this class
    class Data(val battery: Battery) : BatteryEvent() {
        /**
         * Output looks like "Data(create=<date>, battery=<battery>)". It relies on create being
         * the parent's first declared field and battery being this class's.
         */
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$battery)"
    }

    // Prints the first declared field of the parent class and of this class
    class Error(val geoException: GeoException) : BatteryEvent() {
        /**
         * Same layout as Data, with geoException as the payload.
         */
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$geoException)"
    }

}
