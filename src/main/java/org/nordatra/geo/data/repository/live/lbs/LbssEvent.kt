/*
 * Event types for a live LBS stream: Data carries a list of Lbs and Error a GeoException, and each
 * event records in create the time it was constructed.
 */
package org.nordatra.geo.data.repository.live.lbs

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Lbs
import java.util.Date

sealed class LbssEvent(val create: Date = Date()) {
    class Data(val lbsList: List<Lbs>) : LbssEvent() {
        override fun toString(): String {
            // The field names are read by reflection, from the first declared field of the
            // superclass and then of this class.
            return "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$lbsList)"
        }
    }

    class Error(val geoException: GeoException) : LbssEvent() {
        override fun toString(): String {
            return "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, ${this::class.java.declaredFields[0].name}=$geoException)"
        }
    }

    override fun toString(): String {
        return ""
    }
}
