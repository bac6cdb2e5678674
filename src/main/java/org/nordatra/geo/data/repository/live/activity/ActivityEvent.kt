/*
 * Wraps each activity update or failure for the live stream, stamping it with the time it was
 * created.
 */
package org.nordatra.geo.data.repository.live.activity

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Activity
import java.util.Date

internal sealed class ActivityEvent(val create: Date = Date()) {

    class Data(val activity: Activity): ActivityEvent() {
        /**
         * Reflection takes the first declared field name of the superclass and of this class, so
         * the text reads like Data(create=…, activity=…).
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.declaredFields[0].name}=$activity)"
    }

    class Error(val geoException: GeoException): ActivityEvent() {
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                "${this::class.java.declaredFields[0].name}=$geoException)"
    }

    override fun toString(): String = ""
}
