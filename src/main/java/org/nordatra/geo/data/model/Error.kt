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
     * Names come by position from declaredFields; indices 0, 2, 1 must stay matched to create,
     * session, geoException.
     */
    override fun toString(): String = buildString {
        append(this@Error::class.simpleName)
        append('(')
        append(this@Error::class.java.declaredFields[0].name, '=', create)
        append(", ")
        append(this@Error::class.java.declaredFields[2].name, '=', session)
        append(", ")
        append(this@Error::class.java.declaredFields[1].name, '=', geoException)
        append(')')
    }
}
