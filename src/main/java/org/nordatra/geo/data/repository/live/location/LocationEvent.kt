/*
 * Event types emitted by the location repository: Data wraps one Location and Error a
 * GeoException, and create is stamped with the current time when the event is built.
 */
package org.nordatra.geo.data.repository.live.location

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Location
import java.util.Date

sealed class LocationEvent(val create: Date = Date()) {
    class Data(val location: Location) : LocationEvent() {
        override fun toString(): String {
            return "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$location)"
        }
    }

    class Error(val geoException: GeoException) : LocationEvent() {
        override fun toString(): String {
            return "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$geoException)"
        }
    }

    /**
     * The base returns an empty string; only Data and Error build readable text, by reading their
     * field names through reflection.
     */
    override fun toString(): String {
        return ""
    }
}
