package org.nordatra.geo.data.model

import org.nordatra.geo.common.GeoException
import java.util.Date

public data class Error(

    val create: Date,
    val session: Session,
    val activity: Activity?,
    val battery: Battery?,
    val geoException: GeoException,
) {

    /**
     * Names come by position from declaredFields (activity, battery, create, geoException, session
     * in name order); indices 2, 4, 3 must stay matched to create, session, geoException.
     */
    override fun toString(): String = buildString {
        append(this@Error::class.simpleName)
        append('(')
        append(this@Error::class.java.declaredFields[2].name, '=', create)
        append(", ")
        append(this@Error::class.java.declaredFields[4].name, '=', session)
        append(", ")
        append(this@Error::class.java.declaredFields[3].name, '=', geoException)
        append(')')
    }
}
