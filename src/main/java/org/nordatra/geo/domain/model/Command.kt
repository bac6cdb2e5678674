/*
 * Defines the closed set of commands. Each command is tagged with a CommandType and stamped with
 * its creation time. Some carry a single payload: credentials, an activity, zone or station event,
 * a location, or a realtime flag. Each subclass builds its own toString, taking field labels from
 * reflection and values from its properties, so a printed command shows its class name, its
 * creation time and its payload.
 */
package org.nordatra.geo.domain.model

import java.util.Date
import org.nordatra.geo.data.model.ActivityEvent
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.StationEvent
import org.nordatra.geo.data.model.ZoneEvent

/**
 * Each subclass fixes type through its super call. No subclass here passes create, so it defaults
 * to the moment the command was constructed.
 */
sealed class Command(val type: CommandType, val create: Date = Date()) {

    /**
     * The base returns an empty string, so a subclass that does not override toString prints
     * nothing.
     */
    override fun toString(): String = ""

    // Field labels are read by reflection; the indices follow the runtime's declared field order
    class Activate(val apiKey: String, val userToken: String, val userId: String) : Command(CommandType.ACTIVATE) {
        /**
         * Only the labels come from reflection; values are read from the properties. Index 1
         * labels userId, so changing these constructor parameters means rechecking the index. The
         * apiKey and userToken are credentials and are not printed.
         */
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                        "${this::class.java.declaredFields[1].name}=$userId)"
    }

    /**
     * CommandType is not printed; the class name identifies the command. A command without a
     * payload prints only its creation time, labelled by the superclass's first declared field,
     * for example Deactivate(<label>=<date>).
     */
    class Deactivate : Command(CommandType.DEACTIVATE) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    class Ping : Command(CommandType.PING) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    class Request : Command(CommandType.REQUEST) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    class Timer : Command(CommandType.TIMER) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    class Boot : Command(CommandType.BOOT) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    /**
     * In payload commands the second label is declaredFields[0] of the subclass, the one property
     * it declares. Adding another field could change which name that index returns, while the
     * printed value would stay activityEvent.
     */
    class Activity(val activityEvent: ActivityEvent) : Command(CommandType.ACTIVITY) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                        "${this::class.java.declaredFields[0].name}=$activityEvent)"
    }

    class Zone(val zoneEvent: ZoneEvent) : Command(CommandType.ZONE) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                        "${this::class.java.declaredFields[0].name}=$zoneEvent)"
    }

    class Station(val stationEvent: StationEvent) : Command(CommandType.STATION) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                        "${this::class.java.declaredFields[0].name}=$stationEvent)"
    }

    /**
     * The location is printed through its own toString, so the log shows whatever Location
     * renders.
     */
    class Passive(val location: Location) : Command(CommandType.PASSIVE) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                        "${this::class.java.declaredFields[0].name}=$location)"
    }

    /**
     * The four push commands differ only in CommandType, which toString does not print, so their
     * class names are what tells them apart in logs.
     */
    class PushRequest : Command(CommandType.PUSH_REQUEST) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    class PushReRequest : Command(CommandType.PUSH_REREQUEST
    ) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    class PushStartRealtime : Command(CommandType.PUSH_START_REALTIME) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    class PushStopRealtime : Command(CommandType.PUSH_STOP_REALTIME) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create)"
    }

    /**
     * The Boolean is printed directly after the label read from declaredFields[0], for example
     * Realtime(<label>=<date>, enable=false).
     */
    class Realtime(val enable: Boolean) : Command(CommandType.REALTIME) {
        override fun toString(): String =
                "${this::class.simpleName}(${this::class.java.superclass!!.declaredFields[0].name}=$create, " +
                        "${this::class.java.declaredFields[0].name}=$enable)"
    }
}
