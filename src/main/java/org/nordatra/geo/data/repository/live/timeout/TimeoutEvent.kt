package org.nordatra.geo.data.repository.live.timeout

import java.util.Date

import org.nordatra.geo.common.GeoException

/**
 * Base for timer events; `create` is the wall-clock time the event was constructed.
 */
sealed class TimeoutEvent(
    val create: Date = Date(),
) {
    override fun toString(): String = ""

    /**
     * time is milliseconds since the repository instance was created.
     */
    class Tick(val time: Long) : TimeoutEvent() {
        // Field names are read by reflection: the base class field first, then this class field
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.declaredFields[0].name}=$time)"
    }

    /**
     * Carries the same elapsed time as Tick plus the failure cause.
     */
    class Error(val time: Long, val geoException: GeoException) : TimeoutEvent() {
        // Field names are read by reflection: the base class field first, then this class fields
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.declaredFields[1].name}=$time, " +
                "${this::class.java.declaredFields[0].name}=$geoException)"
    }
}
