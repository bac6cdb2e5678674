/*
 * Defines a sealed family of exceptions whose text comes entirely from each subclass's toString()
 * override. The Exception() constructor gets no message or cause, so getMessage() and getCause()
 * stay null. Subclasses take one of three shapes. Wrappers keep an underlying Throwable and hand
 * it back from getInnerThrowable(). Data carriers keep permission names, a numeric type, a cell
 * record, a command or an event, and return null there. Singleton objects stand for conditions
 * that carry nothing. The base class's printStackTrace overrides read getInnerThrowable() to
 * append the wrapped failure's trace after this one, and that is the only way the wrapped failure
 * reaches printed output. Throwable prints toString() as the first line of a trace, so each
 * subclass's text is also the heading of its trace.
 */
package org.nordatra.geo.common

import android.telephony.CellInfo
import java.io.PrintStream
import java.io.PrintWriter
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.data.network.model.SocketCommand

// Base, all errors extend from this class
sealed class Error : Exception() {

    /**
     * Returns the failure this error wraps, or null when the error only describes a condition. It
     * is kept apart from Throwable.getCause(), which stays null, so code that walks the standard
     * cause chain never sees it. Only the printStackTrace overrides here read it.
     */
    abstract fun getInnerThrowable(): Throwable?

    override fun printStackTrace() {
        // The outer trace prints before the inner one. The output then reads from the point this
        // error was raised down to the underlying failure. Because getCause() is null, the default
        // printer would never reach the inner throwable on its own. super.printStackTrace() would go
        // through the stream override below and print the inner trace twice.
        super.printStackTrace(System.err)
        // The inner trace goes to System.err through its own no-argument form, the same stream
        // used on the line above. If the inner throwable is itself an Error, its override repeats
        // this step for its own wrapped failure.
        getInnerThrowable()?.printStackTrace()
    }

    /**
     * Both traces go into the same writer, outer first. Text gathered through, say, a StringWriter
     * therefore reads in the same order as the no-argument form.
     */
    override fun printStackTrace(s: PrintWriter) {
        super.printStackTrace(s)
        // When the inner throwable is another Error, this call reaches its override too, so a
        // chain of wrappers prints every level in turn. A null inner throwable adds nothing.
        getInnerThrowable()?.printStackTrace(s)
    }

    /**
     * Reached only when a caller passes a stream directly. The no-argument form does not come
     * through here, because it calls the superclass's stream version directly and adds the inner
     * trace itself.
     */
    override fun printStackTrace(s: PrintStream) {
        super.printStackTrace(s)
        getInnerThrowable()?.printStackTrace(s)
    }

    /**
     * Wraps a thrown failure, but toString() splices in only the inner message. An inner exception
     * built without a message gives "Activity Transition subscription error caused by: null". The
     * inner type and trace appear only through printStackTrace.
     */
    class ActivityTransitionSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Activity Transition subscription error caused by: ${mThrowable.message}"
        }
    }

    class ActivityTransitionUnSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Activity Transition unsubscription error caused by: ${mThrowable.message}"
        }
    }

    /**
     * Holds the permission names passed as varargs, and toList() turns the array into readable
     * text. Two names give, e.g., "Activity Transition no permission: [a, b]", and passing none
     * gives "[]". Printing the array itself would show only its identity string.
     */
    class ActivityTransitionNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Activity Transition no permission: ${mPermissions.toList()}"
        }
    }

    class PassiveSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Passive subscription error caused by: ${mThrowable.message}"
        }
    }

    class PassiveUnSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Passive unsubscription error caused by: ${mThrowable.message}"
        }
    }

    class PassiveNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Passive no permission: ${mPermissions.toList()}"
        }
    }

    class ZoneSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Zone subscription error caused by: ${mThrowable.message}"
        }
    }

    class ZoneUnSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Zone unsubscription error caused by: ${mThrowable.message}"
        }
    }

    class StationSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Station subscription error caused by: ${mThrowable.message}"
        }
    }

    class StationUnSubscription(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Station unsubscription error caused by: ${mThrowable.message}"
        }
    }

    class ActivityStart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Activity subscription error caused by: ${mThrowable.message}"
        }
    }

    class ActivityStop(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Activity unsubscription error caused by: ${mThrowable.message}"
        }
    }

    class ActivityNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Activity no permission: ${mPermissions.toList()}"
        }
    }

    class ActivityRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Activity restart error caused by: ${mThrowable.message}"
        }
    }

    class GpsNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Gps no permission: ${mPermissions.toList()}"
        }
    }

    /**
     * As an object, this error's stack trace is captured once, when the object is first
     * initialized. Every later throw of it reports that same trace rather than the throwing site.
     */
    object GpsLocationManagerGpsIsNotEnabled : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Location manager gps provider is not enabled"
        }
    }

    class GpsRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Gps restart error caused by: ${mThrowable.message}"
        }
    }

    class GoogleFusedStart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Google Fused start error caused by: ${mThrowable.message}"
        }
    }

    class GoogleFusedStop(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Google Fused stop error caused by: ${mThrowable.message}"
        }
    }

    class GoogleFusedRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Google Fused restart error caused by: ${mThrowable.message}"
        }
    }

    class GoogleFusedNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Google Fused no permission: ${mPermissions.toList()}"
        }
    }

    object GoogleFusedLocationManagerIsNotEnabled : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Google Fused. Location manager is not enabled"
        }
    }

    class HuaweiFusedStart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Huawei Fused start error caused by: ${mThrowable.message}"
        }
    }

    class HuaweiFusedStop(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Huawei Fused stop error caused by: ${mThrowable.message}"
        }
    }

    class HuaweiFusedRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Huawei Fused restart error caused by: ${mThrowable.message}"
        }
    }

    class HuaweiFusedNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Huawei Fused no permission: ${mPermissions.toList()}"
        }
    }

    object HuaweiFusedLocationManagerIsNotEnabled : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Huawei Fused. Location manager is not enabled"
        }
    }

    class GpsProviderNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "GPS Provider no permission: ${mPermissions.toList()}"
        }
    }

    object GpsProviderLocationManagerGpsIsNotEnabled : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "GPS Provider. Location manager gps provider is not enabled"
        }
    }

    class GpsProviderRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Gps Provider restart error caused by: ${mThrowable.message}"
        }
    }

    /**
     * Because there is exactly one instance, callers can detect this condition by identity as well
     * as by type. Its fixed text carries no detail about which sensors were checked.
     */
    object SensorNoValidSensors : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "No valid sensors"
        }
    }

    class TimeoutStart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Timeout start error caused by: ${mThrowable.message}"
        }
    }

    class TimeoutRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Timeout restart error caused by: ${mThrowable.message}"
        }
    }

    object WifiNotEnabled : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "WifiFull not enabled"
        }
    }

    object WifiScanFailure : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "WifiFull scan failed"
        }
    }

    class WifiSchedule(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "WifiFull schedule error caused by: ${mThrowable.message}"
        }
    }

    class WifiRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "WifiFull restart error caused by: ${mThrowable.message}"
        }
    }

    class WifiNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "WifiFull no permission: ${mPermissions.toList()}"
        }
    }

    class LbsSchedule(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Lbs schedule error caused by: ${mThrowable.message}"
        }
    }

    class LbsRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Lbs restart error caused by: ${mThrowable.message}"
        }
    }

    class LbsNoPermission(vararg private val mPermissions: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Lbs no permission: ${mPermissions.toList()}"
        }
    }

    /**
     * Keeps the CellInfo record itself, and toString() embeds that record's own toString(), so the
     * message shows whatever fields the platform's CellInfo prints. There is no inner throwable
     * because this describes a value, not a caught failure.
     */
    class InvalidLbsCellInfoType(private val mCellInfo: CellInfo) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid lbs cell info: $mCellInfo"
        }
    }

    /**
     * Unlike InvalidSocketEvent below, this one wraps a thrown failure rather than the offending
     * value, so its trace can be followed through getInnerThrowable().
     */
    class InvalidSocketData(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Invalid socket data: ${mThrowable.message}"
        }
    }

    /**
     * Carries the command rather than a failure. toString() reads only its name property, so the
     * text shows that name and not the command's full toString().
     */
    class InvalidSocketEvent(private val mCommand: SocketCommand) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid socket event: ${mCommand.name}"
        }
    }

    class Socket(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Socket error caused by: ${mThrowable.message}"
        }
    }

    class SocketRestart(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Socket restart error caused by: ${mThrowable.message}"
        }
    }

    /**
     * The event is typed Any, so the text depends entirely on that value's own toString(). A value
     * without an override prints as its class name and hash.
     */
    class InvalidLocatorEvent(private val mEvent: Any) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid locator event: $mEvent"
        }
    }

    class InvalidLocatorGeo(private val mGeo: Geo) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid locator geo: $mGeo"
        }
    }

    /**
     * Holds the integer exactly as given, with no range check here; for example, 7 yields "Invalid
     * geo type: 7".
     */
    class InvalidGeoType(private val mType: Int) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid geo type: $mType"
        }
    }

    class InvalidConfigurationType(private val mType: Int) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid configuration type: $mType"
        }
    }

    class InvalidCommandType(private val mType: Int) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid command type: $mType"
        }
    }

    /**
     * Carries no data and wraps nothing, so only its fixed text tells it apart. As a single
     * object, it can be compared by identity.
     */
    object YandexEmptyData : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "No data for send to Yandex locator"
        }
    }

    /**
     * This wraps a failure to reach the locator. A reply that did arrive but reported an error is
     * YandexLocatorResponse's case, below.
     */
    class YandexLocatorConnection(private val mThrowable: Throwable) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return mThrowable
        }

        override fun toString(): String {
            return "Yandex locator connection error caused by: ${mThrowable.message}"
        }
    }

    /**
     * Holds the code and message from a reply that did arrive, and puts both into toString() as
     * given. Code 3 with message "x" prints "Yandex locator error code 3 and message x". Nothing
     * is wrapped, so printStackTrace shows only this error's own trace.
     */
    class YandexLocatorResponse(private val mCode: Int, private val mMessage: String) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Yandex locator error code $mCode and message $mMessage"
        }
    }

    /**
     * The action is nullable and printed as is, so a null action yields "Invalid action: null"
     * instead of failing while the text is built.
     */
    class NotSupportedAction(private val mAction: String?) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Invalid action: $mAction"
        }
    }

    /**
     * Holds only a message string, not a Throwable, so printStackTrace shows no inner trace. A
     * null message prints as "Api error caused by: null".
     */
    class Api(private val mMessage: String?) : Error() {

        override fun getInnerThrowable(): Throwable? {
            return null
        }

        override fun toString(): String {
            return "Api error caused by: $mMessage"
        }
    }
}
