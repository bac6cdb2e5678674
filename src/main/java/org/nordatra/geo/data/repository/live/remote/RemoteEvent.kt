/*
 * Defines the closed set of events the remote layer reports, each stamped with the moment it was
 * created. ConfigurationsChanged, ZoneChanged and Error carry a payload, and the other six carry
 * only that timestamp. Every subclass builds its toString by reflection from field names, giving
 * text such as Name(create=..., payload=...).
 */
package org.nordatra.geo.data.repository.live.remote

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Configurations
import org.nordatra.geo.data.model.Zones
import java.util.Date

/**
 * create defaults to the current time and no subclass passes a value, so every event's timestamp
 * is the moment it was constructed.
 */
internal sealed class RemoteEvent(val create: Date = Date()) {
    /**
     * Returns empty text for the base type; each shown subclass overrides it with its own name and
     * fields.
     */
    override fun toString() = ""

    class Created : RemoteEvent() {
        /**
         * The superclass's first declared field is the backing field of create, its only property,
         * so this prints e.g. Created(create=<date>). Adding a field to RemoteEvent could change
         * that name.
         */
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create)"
    }

    class Deactivate : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create)"
    }

    class Request : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create)"
    }

    class ReRequest : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create)"
    }

    /**
     * Here javaClass.declaredFields[0] names this class's only own field, so the output reads
     * ConfigurationsChanged(create=<date>, configurations=<value>).
     */
    class ConfigurationsChanged(val configurations: Configurations) : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create, ${javaClass.declaredFields[0].name}=$configurations)"
    }

    class ZoneChanged(val zones: Zones) : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create, ${javaClass.declaredFields[0].name}=$zones)"
    }

    class RealtimeBegin : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create)"
    }

    class RealtimeEnd : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create)"
    }

    /**
     * The geoException part is rendered with the exception's own toString, so its text appears
     * inside the event's text.
     */
    class Error(val geoException: GeoException) : RemoteEvent() {
        override fun toString() = "${javaClass.kotlin.simpleName}(${javaClass.superclass!!.declaredFields[0].name}=$create, ${javaClass.declaredFields[0].name}=$geoException)"
    }
}
