/*
 * Defines a closed set of failure types for the geolocation code, each of which builds its own
 * one-line description in toString and may carry a wrapped throwable through innerThrowable. The
 * base passes neither a message nor a cause to Exception, so message and cause stay null. The
 * toString text is therefore what identifies the failure, and the standard trace printing uses it
 * as the header line. The printStackTrace overrides print this exception's frames first and then
 * the wrapped throwable's full trace, so nested instances print a chain down to the innermost one.
 * Subclasses take three shapes: wrappers of a throwable, permission reports holding a vararg list,
 * and singletons or value holders with no inner throwable.
 */
package org.nordatra.geo.common

import android.telephony.CellInfo
import java.io.PrintStream
import java.io.PrintWriter
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.data.network.model.SocketCommand

/**
 * Being sealed, every subtype is declared in this file, so a when over GeoException can be
 * exhaustive without an else branch. Exception() is called with no arguments, so getMessage()
 * returns null for every subtype; log the instance itself or its toString() to get readable text.
 */
sealed class GeoException : Exception() {
    /**
     * Returns the wrapped failure for the wrapper subtypes and null for the rest. It is the only
     * public way to reach a wrapped throwable, because every constructor parameter below is
     * private.
     */
    abstract val innerThrowable: Throwable?

    override fun printStackTrace() {
        // The wrapped throwable is not attached as the standard cause, so its trace would not
        // appear on its own. The overrides print it as a separate block after this exception's
        // trace. super.printStackTrace() would go through the stream override below and print the
        // inner trace twice.
        super.printStackTrace(System.err)
        // This uses the no-argument form, so the inner trace also goes to System.err. If the inner
        // value is itself a GeoException, its own override runs and prints its inner trace in
        // turn.
        innerThrowable?.printStackTrace()
    }

    /**
     * Writer variant, used when the trace is captured as text, for example through a StringWriter.
     * It keeps the same order on the same writer: the outer trace first, then the inner one.
     */
    override fun printStackTrace(s: PrintWriter) {
        // The super call is bound to Throwable's implementation, so the header printed here is
        // this subclass's toString text followed by its frames.
        super.printStackTrace(s)
        innerThrowable?.printStackTrace(s)
    }

    /**
     * Stream variant. The no-argument override above calls the superclass method directly and
     * prints the inner trace itself, so it does not pass through here.
     */
    override fun printStackTrace(s: PrintStream) {
        super.printStackTrace(s)
        // Nothing extra is printed when innerThrowable is null, so the permission, singleton and
        // value-holder subtypes print exactly the standard trace.
        innerThrowable?.printStackTrace(s)
    }

    /**
     * Wrapper shape: the getter returns the non-null constructor argument, so innerThrowable is
     * never null for this subtype or the others built the same way.
     */
    class ActivityTransitionSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        /**
         * Only the wrapped message is embedded, not its type. A wrapped throwable with a null
         * message yields text ending in "caused by: null", and its type then appears only in the
         * inner trace.
         */
        override fun toString() = "Activity Transition subscription error caused by: ${mThrowable.message}"
    }

    class ActivityTransitionUnSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Activity Transition unsubscription error caused by: ${mThrowable.message}"
    }

    /**
     * Permission shape: the vararg collects any number of permission strings, including none.
     */
    class ActivityTransitionNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        /**
         * toList() turns the array into a list, so the text reads like "Activity Transition no
         * permission: [A, B]". The array's own string form would show only its type and identity
         * hash. With no arguments, the text ends in "[]".
         */
        override fun toString() = "Activity Transition no permission: ${mPermissions.toList()}"
    }

    class PassiveSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Passive subscription error caused by: ${mThrowable.message}"
    }

    class PassiveUnSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Passive unsubscription error caused by: ${mThrowable.message}"
    }

    class PassiveNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Passive no permission: ${mPermissions.toList()}"
    }

    class ZoneSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Zone subscription error caused by: ${mThrowable.message}"
    }

    class ZoneUnSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Zone unsubscription error caused by: ${mThrowable.message}"
    }

    class StationSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Station subscription error caused by: ${mThrowable.message}"
    }

    class StationUnSubscription(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Station unsubscription error caused by: ${mThrowable.message}"
    }

    /**
     * The text for start and stop failures says "subscription" and "unsubscription", so the log
     * wording differs from these class names.
     */
    class ActivityStart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Activity subscription error caused by: ${mThrowable.message}"
    }

    class ActivityStop(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Activity unsubscription error caused by: ${mThrowable.message}"
    }

    class ActivityNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Activity no permission: ${mPermissions.toList()}"
    }

    class ActivityRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Activity restart error caused by: ${mThrowable.message}"
    }

    class GpsNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Gps no permission: ${mPermissions.toList()}"
    }

    /**
     * Singleton shape: as an object it holds no data, and every throw site shares one instance. A
     * Throwable records its stack trace when it is constructed, so the trace printed for this
     * object shows the path that first initialised it, not the place it was thrown.
     */
    object GpsLocationManagerGpsIsNotEnabled : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Location manager gps provider is not enabled"
    }

    /**
     * Restart failures keep the throwable raised during the restart; the text only says "restart",
     * not which step failed.
     */
    class GpsRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Gps restart error caused by: ${mThrowable.message}"
    }

    class GoogleFusedStart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Google Fused start error caused by: ${mThrowable.message}"
    }

    class GoogleFusedStop(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Google Fused stop error caused by: ${mThrowable.message}"
    }

    class GoogleFusedRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Google Fused restart error caused by: ${mThrowable.message}"
    }

    class GoogleFusedNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Google Fused no permission: ${mPermissions.toList()}"
    }

    /**
     * The same singleton rule applies: there is one shared instance, and its stack trace is fixed
     * at first use.
     */
    object GoogleFusedLocationManagerIsNotEnabled : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Google Fused. Location manager is not enabled"
    }

    class HuaweiFusedStart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Huawei Fused start error caused by: ${mThrowable.message}"
    }

    class HuaweiFusedStop(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Huawei Fused stop error caused by: ${mThrowable.message}"
    }

    class HuaweiFusedRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Huawei Fused restart error caused by: ${mThrowable.message}"
    }

    class HuaweiFusedNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Huawei Fused no permission: ${mPermissions.toList()}"
    }

    object HuaweiFusedLocationManagerIsNotEnabled : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Huawei Fused. Location manager is not enabled"
    }

    /**
     * A separate permission type for the GPS provider path, with its own text prefix, so its logs
     * can be told apart from those of GpsNoPermission.
     */
    class GpsProviderNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "GPS Provider no permission: ${mPermissions.toList()}"
    }

    object GpsProviderLocationManagerGpsIsNotEnabled : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "GPS Provider. Location manager gps provider is not enabled"
    }

    class GpsProviderRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Gps Provider restart error caused by: ${mThrowable.message}"
    }

    /**
     * Carries no list of which sensors were rejected; only the fixed text identifies the case.
     */
    object SensorNoValidSensors : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "No valid sensors"
    }

    class TimeoutStart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Timeout start error caused by: ${mThrowable.message}"
    }

    class TimeoutRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Timeout restart error caused by: ${mThrowable.message}"
    }

    /**
     * The texts of the Wifi subtypes use the word "WifiFull", so log searches must match that word
     * rather than the class names.
     */
    object WifiNotEnabled : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "WifiFull not enabled"
    }

    /**
     * This singleton records only that a scan failed and keeps no reason code.
     */
    object WifiScanFailure : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "WifiFull scan failed"
    }

    class WifiSchedule(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "WifiFull schedule error caused by: ${mThrowable.message}"
    }

    class WifiRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "WifiFull restart error caused by: ${mThrowable.message}"
    }

    class WifiNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "WifiFull no permission: ${mPermissions.toList()}"
    }

    class LbsSchedule(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Lbs schedule error caused by: ${mThrowable.message}"
    }

    class LbsRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Lbs restart error caused by: ${mThrowable.message}"
    }

    class LbsNoPermission(vararg private val mPermissions: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Lbs no permission: ${mPermissions.toList()}"
    }

    /**
     * Value-holder shape: the rejected CellInfo is kept only for the message, and its whole string
     * form is embedded in the text.
     */
    class InvalidLbsCellInfoType(private val mCellInfo: CellInfo) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid lbs cell info: $mCellInfo"
    }

    class InvalidSocketData(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Invalid socket data: ${mThrowable.message}"
    }

    /**
     * Reads name from the command, so the text shows the command's identifier and none of its
     * other data.
     */
    class InvalidSocketEvent(private val mCommand: SocketCommand) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid socket event: ${mCommand.name}"
    }

    class Socket(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Socket error caused by: ${mThrowable.message}"
    }

    class SocketRestart(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Socket restart error caused by: ${mThrowable.message}"
    }

    /**
     * Accepts any object and embeds that object's toString. An event class that does not override
     * toString prints only its type name and hash.
     */
    class InvalidLocatorEvent(private val mEvent: Any) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid locator event: $mEvent"
    }

    /**
     * The whole Geo value's string form goes into the text, so this message is only as detailed as
     * Geo's toString.
     */
    class InvalidLocatorGeo(private val mGeo: Geo) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid locator geo: $mGeo"
    }

    /**
     * These Invalid*Type classes keep the raw integer that could not be mapped. For example,
     * InvalidGeoType(7) gives "Invalid geo type: 7"; the text does not say which values would have
     * been accepted.
     */
    class InvalidGeoType(private val mType: Int) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid geo type: $mType"
    }

    class InvalidConfigurationType(private val mType: Int) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid configuration type: $mType"
    }

    class InvalidCommandType(private val mType: Int) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid command type: $mType"
    }

    /**
     * A singleton with fixed text; it does not say which inputs were empty.
     */
    object YandexEmptyData : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "No data for send to Yandex locator"
    }

    /**
     * A connection failure wraps the underlying throwable, while a reply carrying an error code is
     * reported by the response type below.
     */
    class YandexLocatorConnection(private val mThrowable: Throwable) : GeoException() {
        override val innerThrowable: Throwable?
            get() = mThrowable

        override fun toString() = "Yandex locator connection error caused by: ${mThrowable.message}"
    }

    /**
     * Holds the code and message from a reply instead of a throwable, so innerThrowable is null.
     * Both values are reachable only through the text; code 403 with message "Forbidden" gives "…
     * error code 403 and message Forbidden".
     */
    class YandexLocatorResponse(private val mCode: Int, private val mMessage: String) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Yandex locator error code $mCode and message $mMessage"
    }

    /**
     * The action is nullable; a null action prints as "Invalid action: null".
     */
    class NotSupportedAction(private val mAction: String?) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Invalid action: $mAction"
    }

    /**
     * Keeps only a nullable message and no throwable, so this type does not preserve any
     * underlying exception's trace; a null message prints as "Api error caused by: null".
     */
    class Api(private val mMessage: String?) : GeoException() {
        override val innerThrowable: Throwable?
            get() = null

        override fun toString() = "Api error caused by: $mMessage"
    }
}
