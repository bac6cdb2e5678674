/*
 * Turns the app's location results and errors into geoproto Coord protobuf messages, with one
 * createCoord overload per kind of input. Each overload fills a fresh Coord.Builder directly with
 * locations, cells, wifi, battery and a debug JSON string. It then passes the builder through the
 * private set helpers, each of which changes it and returns the same builder so the calls can be
 * nested. In a nested call the innermost helper runs first, so the nesting order is the order of
 * writes, and a later helper can overwrite a field that an earlier step set. The object holds no
 * mutable state, and each date formatter is created inside the call that uses it.
 */
package org.nordatra.geo.data.network.factory

import android.os.SystemClock
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import geoproto.Activity
import geoproto.Coord
import geoproto.Extension
import geoproto.FailureReason
import geoproto.FailureReasonCode
import geoproto.Gps
import geoproto.Lbs
import geoproto.Location
import geoproto.Provider
import geoproto.Reason
import geoproto.Wifi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.data.model.ActivityType
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.GpsInfo
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.LocatorLocation
import org.nordatra.geo.data.model.SendGeoLocation
import org.nordatra.geo.data.model.Session

object CoordFactory {

    /**
     * Timestamp layout for ts, session_start and most send_time values. It is always paired with
     * Locale.ENGLISH so the output does not follow the device language.
     */
    private const val TS_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

    /**
     * Keys of the debug JSON object written to Coord.debug. define_index, send_index and
     * send_reason appear only in the SendGeoLocation overload, and error appears only in the Error
     * overload.
     */
    private const val SESSION_INDEX = "session_index"
    private const val DEFINE_INDEX = "define_index"
    private const val SEND_INDEX = "send_index"
    private const val SESSION_START = "session_start"
    private const val SEND_TIME = "send_time"
    private const val COMMANDS = "commands"
    private const val SEND_REASON = "send_reason"
    private const val ERROR = "error"

    /**
     * Battery level sent when none is known: used when the extensions map lacks "level" and when
     * setBattery receives null.
     */
    private const val EMPTY_BATTERY_LEVEL_VALUE = -1

    /**
     * Builds a successful Coord from a cell-based locator result: one Location from the locator
     * fix, plus every cell and wifi entry collected with it.
     */
    fun createCoord(geo: Geo.LbsLocatorLocationGeo): Coord {
        val builder = Coord.newBuilder()

        val locatorLocation: LocatorLocation = geo.locatorLocation
        // Age is wall-clock milliseconds since the fix: with now at 10_000 and time at 7_500 it is
        // 2_500. toLong truncates accuracy, so 12.7 becomes 12.
        builder.addLocations(Location.newBuilder()
            .setProvider(Provider.YANDEX)
            .setLatitude(locatorLocation.latitude)
            .setLongitude(locatorLocation.longitude)
            .setAccuracy(locatorLocation.accuracy.toLong())
            .setAge(System.currentTimeMillis() - locatorLocation.time)
            .setAltitude(locatorLocation.altitude.toFloat())
            .build())

        // Each cell keeps its list position within the repeated lbs field.
        geo.lbsList.forEach {
            builder.addLbs(
                Lbs.newBuilder()
                    .setCountryCode(it.countryCode)
                    .setOperatorId(it.operatorId)
                    .setCellId(it.cellId)
                    .setLac(it.lac)
                    .setSignalStrength(it.level)
                    .build()
            )
        }

        // The bssid is sent as mac, ssid as name, and the connection flag as state.
        geo.wifiFullList.forEach {
            builder.addWifi(
                Wifi.newBuilder()
                    .setMac(it.bssid)
                    .setSignalStrength(it.level)
                    .setState(it.isConnected)
                    .setName(it.ssid)
                    .build()
            )
        }

        // These overloads have no activity data, so the type is fixed to UNKNOWN and no confidence
        // is set.
        builder.activityType = Activity.UNKNOWN

        // Extension values are cast to String, and any other type throws ClassCastException.
        // toBoolean is true only for "true" in any letter case, so "1" or "yes" gives false.
        if (geo.extensions.containsKey("isCharging")) {
            builder.setIsCharging((geo.extensions["isCharging"] as String).toBoolean())
        }
        // A missing key gives -1. A present value that is not an integer, such as "85%", throws
        // NumberFormatException.
        val level: Int = if (geo.extensions.containsKey("level")) {
            (geo.extensions["level"] as String).toInt()
        } else {
            EMPTY_BATTERY_LEVEL_VALUE
        }
        builder.setBatteryLevel(level)
        // The debug JSON holds the session index, the session start, the moment of building as
        // send time, and the session's command values in list order.
        val debugJson = JsonObject().apply {
            addProperty(SESSION_INDEX, geo.session.index)
            addProperty(SESSION_START, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(geo.session.create))
            addProperty(SEND_TIME, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(Date()))
            val array = JsonArray()
            geo.session.commandsTypes.forEach {
                array.add(it.value)
            }
            add(COMMANDS, array)
        }
        builder.debug = debugJson.toString()

        // The nesting runs setOk, then setTs with the geo's creation date, then setReason, which
        // needs at least one session command.
        return setReason(setTs(setOk(builder), geo.create), geo.session).build()
    }

    /**
     * Error variant of the cell-based locator: no Location is added, yet failureReason is still
     * OK, so the Coord carries only raw cells, wifi, battery and debug data.
     */
    fun createCoord(geo: Geo.LbsLocatorErrorGeo): Coord {
        val builder = Coord.newBuilder()

        geo.lbsList.forEach {
            builder.addLbs(
                Lbs.newBuilder()
                    .setCountryCode(it.countryCode)
                    .setOperatorId(it.operatorId)
                    .setCellId(it.cellId)
                    .setLac(it.lac)
                    .setSignalStrength(it.level)
                    .build()
            )
        }

        geo.wifiFullList.forEach {
            builder.addWifi(
                Wifi.newBuilder()
                    .setMac(it.bssid)
                    .setSignalStrength(it.level)
                    .setState(it.isConnected)
                    .setName(it.ssid)
                    .build()
            )
        }

        builder.activityType = Activity.UNKNOWN

        if (geo.extensions.containsKey("isCharging")) {
            builder.setIsCharging((geo.extensions["isCharging"] as String).toBoolean())
        }
        val level: Int = if (geo.extensions.containsKey("level")) {
            (geo.extensions["level"] as String).toInt()
        } else {
            EMPTY_BATTERY_LEVEL_VALUE
        }

        builder.setBatteryLevel(level)

        val debugJson = JsonObject().apply {
            addProperty(SESSION_INDEX, geo.session.index)
            addProperty(SESSION_START, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(geo.session.create))
            addProperty(SEND_TIME, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(Date()))
            val array = JsonArray()
            geo.session.commandsTypes.forEach {
                array.add(it.value)
            }
            add(COMMANDS, array)
        }
        builder.debug = debugJson.toString()

        return setReason(setTs(setOk(builder), geo.create), geo.session).build()
    }

    /**
     * Same as the cell-based overload, but for a wifi-based locator result. Wifi entries are added
     * before cells, which does not change the message because the two are separate repeated
     * fields.
     */
    fun createCoord(geo: Geo.WifiLocatorLocationGeo): Coord {
        val builder = Coord.newBuilder()

        val locatorLocation = geo.locatorLocation
        builder.addLocations(Location.newBuilder()
            .setProvider(Provider.YANDEX)
            .setLatitude(locatorLocation.latitude)
            .setLongitude(locatorLocation.longitude)
            .setAccuracy(locatorLocation.accuracy.toLong())
            .setAge(System.currentTimeMillis() - locatorLocation.time)
            .setAltitude(locatorLocation.altitude.toFloat())
            .build())

        geo.wifiFullList.forEach {
            builder.addWifi(
                Wifi.newBuilder()
                    .setMac(it.bssid)
                    .setSignalStrength(it.level)
                    .setState(it.isConnected)
                    .setName(it.ssid)
                    .build()
            )
        }

        geo.lbsList.forEach {
            builder.addLbs(
                Lbs.newBuilder()
                    .setCountryCode(it.countryCode)
                    .setOperatorId(it.operatorId)
                    .setCellId(it.cellId)
                    .setLac(it.lac)
                    .setSignalStrength(it.level)
                    .build()
            )
        }

        builder.activityType = Activity.UNKNOWN

        if (geo.extensions.containsKey("isCharging")) {
            builder.setIsCharging((geo.extensions["isCharging"] as String).toBoolean())
        }
        val level: Int = if (geo.extensions.containsKey("level")) {
            (geo.extensions["level"] as String).toInt()
        } else {
            EMPTY_BATTERY_LEVEL_VALUE
        }
        builder.setBatteryLevel(level)
        val debugJson = JsonObject().apply {
            addProperty(SESSION_INDEX, geo.session.index)
            addProperty(SESSION_START, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(geo.session.create))
            addProperty(SEND_TIME, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(Date()))
            val array = JsonArray()
            geo.session.commandsTypes.forEach {
                array.add(it.value)
            }
            add(COMMANDS, array)
        }
        builder.debug = debugJson.toString()

        return setReason(setTs(setOk(builder), geo.create), geo.session).build()
    }

    /**
     * Wifi-based locator without a fix: like the cell-based error overload, only scan data is
     * sent, marked OK.
     */
    fun createCoord(geo: Geo.WifiLocatorErrorGeo): Coord {
        val builder = Coord.newBuilder()

        geo.wifiFullList.forEach {
            builder.addWifi(
                Wifi.newBuilder()
                    .setMac(it.bssid)
                    .setSignalStrength(it.level)
                    .setState(it.isConnected)
                    .setName(it.ssid)
                    .build()
            )
        }

        geo.lbsList.forEach {
            builder.addLbs(
                Lbs.newBuilder()
                    .setCountryCode(it.countryCode)
                    .setOperatorId(it.operatorId)
                    .setCellId(it.cellId)
                    .setLac(it.lac)
                    .setSignalStrength(it.level)
                    .build()
            )
        }

        builder.activityType = Activity.UNKNOWN

        if (geo.extensions.containsKey("isCharging")) {
            builder.setIsCharging((geo.extensions["isCharging"] as String).toBoolean())
        }
        val level: Int = if (geo.extensions.containsKey("level")) {
            (geo.extensions["level"] as String).toInt()
        } else {
            EMPTY_BATTERY_LEVEL_VALUE
        }
        builder.setBatteryLevel(level)
        val debugJson = JsonObject().apply {
            addProperty(SESSION_INDEX, geo.session.index)
            addProperty(SESSION_START, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(geo.session.create))
            addProperty(SEND_TIME, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(Date()))
            val array = JsonArray()
            geo.session.commandsTypes.forEach {
                array.add(it.value)
            }
            add(COMMANDS, array)
        }
        builder.debug = debugJson.toString()

        return setReason(setTs(setOk(builder), geo.create), geo.session).build()
    }

    /**
     * Builds a failed Coord with code EMPTY and the exception's toString as description. setOk is
     * never called here, so this failure reason stays in the message.
     */
    fun createCoord(error: org.nordatra.geo.data.model.Error): Coord {
        val builder = Coord.newBuilder()

        builder.setFailureReason(
            FailureReason.newBuilder()
                .setCode(FailureReasonCode.EMPTY)
                .setDescription(error.geoException.toString())
                .build()
        )
        val debugJson = JsonObject().apply {
            addProperty(SESSION_INDEX, error.session.index)
            addProperty(SESSION_START, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(error.session.create))
            addProperty(SEND_TIME, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(Date()))

            val array = JsonArray()
            error.session.commandsTypes.forEach {
                array.add(it.value)
            }
            add(COMMANDS, array)

            // The same exception text is repeated in the debug JSON under the error key.
            addProperty(ERROR, error.geoException.toString())
        }
        builder.debug = debugJson.toString()
        // The order is setTs with the error's creation date, then setBattery, setActivity and
        // setReason. No location, cell or wifi entries are added.
        return setReason(setActivity(setBattery(setTs(builder, error.create), error.battery), error.activity), error.session).build()
    }

    /**
     * Builds a successful Coord from a processed location send. It carries one Location, battery,
     * activity, optional gps and connected wifi, the reason, and any extension messages produced
     * by geoExtensions.
     */
    fun createCoord(sendGeoLocation: SendGeoLocation, geoExtensions: GeoExtensions): Coord {
        val builder = Coord.newBuilder()
        val debugJson = JsonObject().apply {
            addProperty(SESSION_INDEX, sendGeoLocation.session.index)
            addProperty(DEFINE_INDEX, sendGeoLocation.locationDefineIndex)
            addProperty(SEND_INDEX, sendGeoLocation.sendIndex)
            addProperty(SEND_REASON, sendGeoLocation.sendReason)
            addProperty(SESSION_START, SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(sendGeoLocation.session.create))
            // This send time adds milliseconds. Four S letters pad them to at least four digits,
            // so 45 ms prints as 0045.
            addProperty(SEND_TIME, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZZZZZ", Locale.ENGLISH).format(Date()))

            val array = JsonArray()
            sendGeoLocation.session.commandsTypes.forEach {
                array.add(it.value)
            }
            add(COMMANDS, array)
            // The kalman block is written only when a calculated location exists.
            sendGeoLocation.calculatedLocation?.let {
                add("kalman", JsonObject().apply {
                    addProperty("latitude", it.latitude)
                    addProperty("longitude", it.longitude)
                    addProperty("speed", it.speed)
                    addProperty("altitude", it.altitude)
                })
            }
        }

        builder.debug = debugJson.toString()

        // Innermost first, the order is setOk, setTs, setLocation, setBattery, setActivity,
        // setGps, setWifi, setReason, setExtensions. The final build then freezes the message.
        return setExtensions(
            setReason(
                setWifi(
                    setGps(
                        setActivity(
                            setBattery(
                                setLocation(setTs(setOk(builder), sendGeoLocation.create), sendGeoLocation.location),
                                sendGeoLocation.battery
                            ),
                            sendGeoLocation.activity
                        ),
                        sendGeoLocation.gpsInfo
                    ),
                    sendGeoLocation.wifi
                ),
                sendGeoLocation.session
            ),
            sendGeoLocation,
            geoExtensions
        )
            .build()
    }

    /**
     * Writes the date as ts with its own formatter. SimpleDateFormat is not thread-safe, so no
     * instance is shared between calls.
     */
    private fun setTs(builder: Coord.Builder, date: Date): Coord.Builder {
        builder.ts = SimpleDateFormat(TS_PATTERN, Locale.ENGLISH).format(date)
        return builder
    }

    /**
     * Replaces whatever failure reason the builder holds with code OK and no description.
     */
    private fun setOk(builder: Coord.Builder): Coord.Builder {
        builder.failureReason = FailureReason.newBuilder()
            .setCode(FailureReasonCode.OK)
            .build()
        return builder
    }

    /**
     * Converts the app's location model into one protobuf Location and appends it to the builder's
     * locations.
     */
    private fun setLocation(builder: Coord.Builder, location: org.nordatra.geo.data.model.Location): Coord.Builder {
        // Age prefers the monotonic clock when elapsedRealtimeNanos is present: 5_000_000_000
        // minus 3_000_000_000 ns, divided by 1_000_000, gives 2_000 ms. Without it, age is
        // wall-clock now minus the fix time.
        val locationBuilder = Location.newBuilder()
            .setProvider(
                when (location.source) {
                    // Both fused sources report FUSED, and LOCATION_MANAGER reports GPS. Because
                    // the when must cover every LocationSource, a new source needs a branch here
                    // before the code compiles.
                    LocationSource.GOOGLE_FUSED -> Provider.FUSED
                    LocationSource.HUAWEI_FUSED -> Provider.FUSED
                    LocationSource.LOCATION_MANAGER -> Provider.GPS
                }
            )
            .setLatitude(location.latitude)
            .setLongitude(location.longitude)
            .setAge(location.elapsedRealtimeNanos?.let { (SystemClock.elapsedRealtimeNanos() - it) / 1_000_000 } ?: (System.currentTimeMillis() - location.time))

        // Optional values are set only when present, so absent ones keep the protobuf default.
        // Accuracy and bearing are truncated: 12.7 m gives 12, and 359.9 degrees gives course 359.
        location.accuracy?.let { locationBuilder.setAccuracy(it.toLong()) }
        location.altitude?.let { locationBuilder.setAltitude(it.toFloat()) }
        location.speed?.let { locationBuilder.setSpeed(it) }
        location.bearing?.let { locationBuilder.setCource(it.toInt()) }

        builder.addLocations(locationBuilder.build())

        return builder
    }

    /**
     * With no battery, the level becomes -1 and isCharging is not written, so it keeps the
     * builder's current value.
     */
    private fun setBattery(builder: Coord.Builder, battery: Battery?): Coord.Builder {
        if (battery == null) {
            builder.batteryLevel = EMPTY_BATTERY_LEVEL_VALUE
        } else {
            builder.isCharging = battery.isCharging
            builder.batteryLevel = battery.level
        }
        return builder
    }

    /**
     * Gps is attached only when info exists. The not-used count is maxSatellites minus the
     * satellites list size, so 12 and 8 give 4. The used count is passed through unchanged.
     */
    private fun setGps(builder: Coord.Builder, gpsInfo: GpsInfo?): Coord.Builder {
        if (gpsInfo != null) {
            builder.gps = Gps.newBuilder()
                .setTimeToFirstFix(gpsInfo.timeToFirstFix)
                .setTotalSatellitesCount(gpsInfo.maxSatellites)
                .setUsedSatellitesCount(gpsInfo.usedSatellitesCount)
                .setNotUsedSatellitesCount(gpsInfo.maxSatellites - gpsInfo.satellites.size)
                .build()
        }
        return builder
    }

    /**
     * Adds the single wifi with state true when present. A null wifi adds nothing.
     */
    private fun setWifi(builder: Coord.Builder, wifi: org.nordatra.geo.data.model.Wifi?): Coord.Builder {
        if (wifi != null) {
            builder.addWifi(
                Wifi.newBuilder()
                    .setMac(wifi.mac)
                    .setSignalStrength(wifi.level)
                    .setState(true)
                    .setName(wifi.ssid)
                    .build()
            )
        }
        return builder
    }

    /**
     * The when must cover every CommandType, so adding a command type requires a matching branch
     * here.
     */
    private fun setReason(builder: Coord.Builder, session: Session): Coord.Builder {
        // Only the first command sets the reason, and an empty list throws NoSuchElementException.
        // REALTIME and the realtime pushes are sent as PING, the other pushes as REQUEST.
        builder.reason = when (session.commandsTypes.first()) {
            CommandType.ACTIVATE -> Reason.ACTIVATE
            CommandType.DEACTIVATE -> Reason.DEACTIVATE
            CommandType.PING -> Reason.PING
            CommandType.REQUEST -> Reason.REQUEST
            CommandType.TIMER -> Reason.TIMER
            CommandType.BOOT -> Reason.BOOT
            CommandType.ACTIVITY -> Reason.ACTIVITYTRANSITIONS
            CommandType.ZONE -> Reason.ZONE
            CommandType.STATION -> Reason.STATION
            CommandType.PASSIVE -> Reason.PASSIVE
            CommandType.REALTIME -> Reason.PING
            CommandType.PUSH_REQUEST, CommandType.PUSH_REREQUEST -> Reason.REQUEST
            CommandType.PUSH_START_REALTIME, CommandType.PUSH_STOP_REALTIME -> Reason.PING
        }
        return builder
    }

    /**
     * Sets the type to UNKNOWN first, so a null activity, a null map or an empty map leaves
     * UNKNOWN and no confidence.
     */
    private fun setActivity(builder: Coord.Builder, activity: org.nordatra.geo.data.model.Activity?): Coord.Builder {
        builder.activityType = Activity.UNKNOWN
        activity?.activitiesWithConfidences?.let { activities ->
            if (activities.isNotEmpty()) {
                // the activity with the highest confidence wins
                val pair = activities.maxBy { it.value }
                // On a tie, maxBy keeps the first entry in map iteration order. {STILL=40,
                // WALKING=75} gives WALKING with confidence 75.
                builder.activityType = when (pair.key) {
                    ActivityType.IN_VEHICLE -> Activity.IN_VEHICLE
                    ActivityType.ON_BICYCLE -> Activity.ON_BICYCLE
                    ActivityType.ON_FOOT -> Activity.ON_FOOT
                    ActivityType.STILL -> Activity.STILL
                    ActivityType.UNKNOWN -> Activity.UNKNOWN
                    ActivityType.TILTING -> Activity.TILTING
                    ActivityType.WALKING -> Activity.WALKING
                    ActivityType.RUNNING -> Activity.RUNNING
                }
                builder.confidence = pair.value
            }
        }
        return builder
    }

    /**
     * Wraps each message returned by mapExtensions as an Extension holding its serialized bytes,
     * named after its class's Java package. The !! throws if the class has no package. Extensions
     * keep the order mapExtensions returns.
     */
    private fun setExtensions(builder: Coord.Builder, sendGeoLocation: SendGeoLocation, geoExtensions: GeoExtensions): Coord.Builder {
        geoExtensions.mapExtensions(sendGeoLocation)
            .map { message ->
                Extension.newBuilder()
                    .setData(message.toByteString())
                    .setName(message.javaClass.`package`!!.name)
                    .build()
            }
            .forEach { extension -> builder.addExtension(extension) }

        return builder
    }

}
