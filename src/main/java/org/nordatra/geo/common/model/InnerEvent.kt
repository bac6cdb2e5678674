/*
 * Defines the closed set of internal events: new geo, zone or configuration data, a stop, and the
 * end of the current session with one of four reasons. Each concrete case overrides toString to
 * print its simple class name and any value it carries, labelled by the name of its first declared
 * field.
 */
package org.nordatra.geo.common.model

sealed class InnerEvent {

    /**
     * A subclass without its own override prints an empty string.
     */
    override fun toString(): String = ""

    class NewGeo(val geo: Geo) : InnerEvent() {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$geo)"
    }

    class NewZones(val zones: Zones) : InnerEvent() {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$zones)"
    }

    class NewConfigurations(val configurations: Configurations) : InnerEvent() {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$configurations)"
    }

    sealed class EndSessionReason {
        override fun toString(): String = ""

        object Stop : EndSessionReason() {
            override fun toString(): String = this::class.simpleName!!
        }

        object Timeout : EndSessionReason() {
            override fun toString(): String = this::class.simpleName!!
        }

        object Fused : EndSessionReason() {
            override fun toString(): String = this::class.simpleName!!
        }

        object Sensor : EndSessionReason() {
            override fun toString(): String = this::class.simpleName!!
        }
    }

    object Stop : InnerEvent() {
        override fun toString() = this::class.simpleName + "()"
    }

    /**
     * The reason is private, so only toString shows it. These event classes are not data classes,
     * so two events are equal only when they are the same instance.
     */
    class EndCurrentSession(private val reason: EndSessionReason) : InnerEvent() {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$reason)"
    }
}
