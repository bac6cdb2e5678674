package org.nordatra.geo.data.model

import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The configuration parameters.
 *
 * @param type - the value of the [Type] of the config.
 */
internal sealed class Configuration(val type: Int) {

    // Subclasses build their string from the reflected field names.
    override fun toString(): String = ""

    /**
     * By default, six DetectedActivity types are included; an empty list is accepted as is.
     */
    internal data class ActivityConfiguration(
        val activities: List<Int> = ACTIVITY_DEFAULT_ACTIVITIES
    ) : Configuration(Type.ACTIVITY.value) {
        /**
         * The label is read from the class's declared JVM fields by position, while the value
         * comes from the property itself. Adding, removing, renaming or reordering properties can
         * therefore change which name is printed next to which value. Every subclass below follows
         * this pattern.
         */
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$activities)"
    }

    /**
     * The priority is only marked with a source-retained annotation, so no value is checked at
     * runtime and any Int is accepted.
     */
    internal data class PassiveConfiguration(
        @PassivePriority val priority: Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
        val minTime: Long = PASSIVE_DEFAULT_MIN_TIME,
        val minDistance: Float = PASSIVE_DEFAULT_MIN_DISTANCE
    ) : Configuration(Type.PASSIVE.value) {
        /**
         * The indices run 2, 1, 0 against priority, minTime and minDistance. The printed labels
         * depend on the order the runtime reports the fields in, not on the order of the
         * constructor parameters.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[2].name}=$priority, " +
                "${this::class.java.declaredFields[1].name}=$minTime, " +
                "${this::class.java.declaredFields[0].name}=$minDistance)"
    }

    /**
     * @param lowRadius - define the low radius of the station zone.
     * @param highRadius - define the high radius of the station zone.
     */
    internal data class StationConfiguration(
        val lowRadius: Float = STATION_DEFAULT_LOW_RADIUS,
        val highRadius: Float = STATION_DEFAULT_HIGH_RADIUS
    ) : Configuration(Type.STATION.value) {
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[1].name}=$lowRadius, " +
                "${this::class.java.declaredFields[0].name}=$highRadius)"
    }

    /**
     * @param delay - define the delay in milliseconds.
     */
    internal data class TimerConfiguration(
        val delay: Long = TIMER_DEFAULT_TIMER_DELAY
    ) : Configuration(Type.TIMER.value) {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$delay)"
    }

    internal data class LocationDataConfiguration(
        val priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
        val interval: Long = LOCATION_DATA_DEFAULT_INTERVAL,
        val maxWaitTime: Long = LOCATION_DATA_DEFAULT_MAX_WAIT_TIME,
        val fastestInterval: Long = LOCATION_DATA_DEFAULT_FASTEST_INTERVAL,
        val smallestDisplacement: Float = LOCATION_DATA_DEFAULT_SMALLEST_DISPLACEMENT,
        val restartDelay: Long = LOCATION_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.LOCATION_DATA.value) {
        /**
         * The indices here are mixed (3, 1, 2, 0, 5, 4). When a property is added, each index has
         * to be checked against the field list again.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[3].name}=$priority, " +
                "${this::class.java.declaredFields[1].name}=$interval, " +
                "${this::class.java.declaredFields[2].name}=$maxWaitTime, " +
                "${this::class.java.declaredFields[0].name}=$fastestInterval, " +
                "${this::class.java.declaredFields[5].name}=$smallestDisplacement, " +
                "${this::class.java.declaredFields[4].name}=$restartDelay)"
    }

    internal data class GpsDataConfiguration(
        val restartDelay: Long = GPS_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.GPS_DATA.value) {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    /**
     * The default is the same 10000 ms as the other literal restart delays.
     */
    internal data class BatteryDataConfiguration(
        val restartDelay: Long = BATTERY_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.BATTERY_DATA.value) {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    internal data class LbsDataConfiguration(
        val restartDelay: Long = LBS_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.LBS_DATA.value) {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    internal data class RemoteDataConfiguration(
        val restartDelay: Long = REMOTE_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.REMOTE_DATA.value) {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    internal data class SensorsDataConfiguration(
        val samplingPeriodUs: Int = SENSOR_DATA_DEFAULT_SAMPLING_PERIOD_US
    ) : Configuration(Type.SENSORS_DATA.value) {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$samplingPeriodUs)"
    }

    /**
     * @param delay - define the timeout duration.
     * @param restartDelay - define the restart delay after getting a location.
     */
    internal data class TimeoutDataConfiguration(
        val delay: Long = TIMEOUT_DATA_DEFAULT_TIMEOUT_DELAY,
        val restartDelay: Long = TIMEOUT_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.TIMEOUT_DATA.value) {
        /**
         * Here the indices follow declaration order (0, 1), unlike the reversed order used by most
         * other subclasses.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[0].name}=$delay, " +
                "${this::class.java.declaredFields[1].name}=$restartDelay)"
    }

    internal data class WifiDataConfiguration(
        val restartDelay: Long = WIFI_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.WIFI_DATA.value) {
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    internal data class ActivityDataConfiguration(
        val detectionIntervalMillis: Long = ACTIVITY_DATA_DEFAULT_ACTIVITY_DETECTION_INTERVAL_MILLIS,
        val restartDelay: Long = ACTIVITY_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.ACTIVITY_DATA.value) {
        /**
         * Only restartDelay appears in the string; detectionIntervalMillis is not printed.
         */
        override fun toString(): String =
            "${this::class.simpleName}(${this::class.java.declaredFields[1].name}=$restartDelay)"
    }

    /**
     * @param offlineMaxCount - define the max count of records that can be stored into DB.
     * @param timeoutOnSendOffline - define the timeout to remove records from DB.
     */
    internal data class GeoStorageConfiguration(
        val offlineMaxCount: Int = GEO_STORAGE_DEFAULT_OFFLINE_MAX_COUNT,
        val timeoutOnSendOffline: Long = GEO_STORAGE_DEFAULT_TIMEOUT_ON_SEND_OFFLINE
    ) : Configuration(Type.GEO_STORAGE.value) {
        /**
         * The indices 0 and 1 label offlineMaxCount and timeoutOnSendOffline in declaration order.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[0].name}=$offlineMaxCount, " +
                "${this::class.java.declaredFields[1].name}=$timeoutOnSendOffline)"
    }

    /**
     * @param offlineMaxCount - define the max count of records that can be stored into DB
     * @param timeoutOnSendOffline - define the timeout to remove records from DB.
     */
    internal data class ErrorStorageConfiguration(
        val offlineMaxCount: Int = ERROR_STORAGE_DEFAULT_OFFLINE_MAX_COUNT,
        val timeoutOnSendOffline: Long = ERROR_STORAGE_DEFAULT_TIMEOUT_ON_SEND_OFFLINE
    ) : Configuration(Type.ERROR_STORAGE.value) {
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[0].name}=$offlineMaxCount, " +
                "${this::class.java.declaredFields[1].name}=$timeoutOnSendOffline)"
    }

    /**
     * @param geoCountDontStopCriteria - define the max count of geo took in a row and then stopping it for a while
     * @param filterGeoCountTime - define the time during which we will wait for fresh geos
     *                             and measure the count of geo that arrived
     * @param errorsCountStopCriteria - define the max count of location errors took in a row.
     *                                  If count will be more than that - live location should be stopped
     * @param distanceStopCriteria - define the max count of last points that should be out range.
     *                               If count will be more than that - live location should be stopped
     * @param accuracyDontStopCriteria - define range of bad accuracy.
     *                                   If incoming location will be more worse that this value - it should be
     *                                   discarded. (also valid for default and very high accuracy)
     * @param countNotSendedGeoSendCriteria - define the count of accumulated not sent last geos
     *                                        that should be sent to server.
     * @param distanceSendCriteria - define the max distance for available boundary for
     *                               going out the boundary.
     * @param accuracySendCriteria - define the min accuracy delta for sending new geo point.
     * @param bearingChangeSendCriteria - define the min bearing difference for sending new geo point.
     * @param bearingChangeSpeedSendCriteria - define the min speed limit for sending bearing difference data.
     *                                         [bearingChangeSendCriteria] will not be considered
     *                                         if the speed is lowest than this value.
     */
    internal data class LocationLiveConfiguration(
        val geoCountDontStopCriteria: Int = LOCATION_LIVE_DEFAULT_GEO_COUNT_DONT_STOP_CRITERIA,
        val filterGeoCountTime: Long = LOCATION_LIVE_DEFAULT_FILTER_GEO_COUNT,
        val errorsCountStopCriteria: Int = LOCATION_LIVE_DEFAULT_ERRORS_COUNT_STOP_CRITERIA,
        val distanceStopCriteria: Int = LOCATION_LIVE_DEFAULT_DISTANCE_STOP_CRITERIA,
        val accuracyDontStopCriteria: Int = LOCATION_LIVE_DEFAULT_ACCURACY_DONT_STOP_CRITERIA,
        val countNotSendedGeoSendCriteria: Int = LOCATION_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA,
        val distanceSendCriteria: Int = LOCATION_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA,
        val accuracySendCriteria: Float = LOCATION_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA,
        val bearingChangeSendCriteria: Float = LOCATION_LIVE_DEFAULT_BEARING_CHANGE_SEND_CRITERIA,
        val bearingChangeSpeedSendCriteria: Float = LOCATION_LIVE_DEFAULT_BEARING_CHANGE_SPEED_SEND_CRITERIA
    ) : Configuration(Type.LOCATION_LIVE.value) {
        /**
         * There are ten properties and ten fixed indices. A new property shifts the reported field
         * positions, so every index here has to be checked again.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[9].name}=$geoCountDontStopCriteria, " +
                "${this::class.java.declaredFields[8].name}=$filterGeoCountTime, " +
                "${this::class.java.declaredFields[7].name}=$errorsCountStopCriteria, " +
                "${this::class.java.declaredFields[6].name}=$distanceStopCriteria, " +
                "${this::class.java.declaredFields[0].name}=$accuracyDontStopCriteria, " +
                "${this::class.java.declaredFields[4].name}=$countNotSendedGeoSendCriteria, " +
                "${this::class.java.declaredFields[5].name}=$distanceSendCriteria, " +
                "${this::class.java.declaredFields[1].name}=$accuracySendCriteria, " +
                "${this::class.java.declaredFields[2].name}=$bearingChangeSendCriteria, " +
                "${this::class.java.declaredFields[3].name}=$bearingChangeSpeedSendCriteria)"
    }

    /**
     * @param countNotSendedGeoSendCriteria - define the count of accumulated not sent last geos
     *                                        that should be sent to server.
     * @param distanceSendCriteria - define the max distance for available boundary for
     *                               going out the boundary
     * @param accuracySendCriteria - define the min accuracy delta for sending new geo point
     */
    internal data class LocatorLiveConfiguration(
        val countNotSendedGeoSendCriteria: Int = LOCATOR_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA,
        val distanceSendCriteria: Int = LOCATOR_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA,
        val accuracySendCriteria: Float = LOCATOR_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA
    ) : Configuration(Type.LOCATOR_LIVE.value) {
        /**
         * The indices 1, 2 and 0 label the three properties in that order.
         */
        override fun toString(): String =
            "${this::class.simpleName}(" +
                "${this::class.java.declaredFields[1].name}=$countNotSendedGeoSendCriteria, " +
                "${this::class.java.declaredFields[2].name}=$distanceSendCriteria, " +
                "${this::class.java.declaredFields[0].name}=$accuracySendCriteria)"
    }

    /**
     * Configuration types.
     */
    internal enum class Type(val value: Int) {
        /**
         * Each value is passed as `type` by exactly one subclass. Keep the values distinct so that
         * `type` tells the subclasses apart.
         */
        ACTIVITY(0x01),
        PASSIVE(0x02),
        STATION(0x03),
        TIMER(0x04),
        LOCATION_DATA(0x05),
        GPS_DATA(0x06),
        LBS_DATA(0x07),
        REMOTE_DATA(0x08),
        SENSORS_DATA(0x09),
        TIMEOUT_DATA(0x0A),
        WIFI_DATA(0x0B),
        GEO_STORAGE(0x0C),
        LOCATION_LIVE(0x0D),
        LOCATOR_LIVE(0x0E),
        ACTIVITY_DATA(0x0F),
        BATTERY_DATA(0x10),
        ERROR_STORAGE(0x11)
    }

    /**
     * All defaults are private, so they reach callers only as the constructor default arguments.
     * Values built with TimeUnit are in milliseconds.
     */
    companion object {
        // Activity
        private val ACTIVITY_DEFAULT_ACTIVITIES =
            listOf(DetectedActivity.STILL, DetectedActivity.ON_FOOT, DetectedActivity.WALKING,
                DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE, DetectedActivity.RUNNING)

        // Passive
        @Retention(AnnotationRetention.SOURCE)
        annotation class PassivePriority

        /**
         * 10 minutes = 600000 ms.
         */
        private val PASSIVE_DEFAULT_MIN_TIME = TimeUnit.MINUTES.toMillis(10)
        private const val PASSIVE_DEFAULT_MIN_DISTANCE = 30F

        // Station
        private const val STATION_DEFAULT_LOW_RADIUS = 30F
        /**
         * With these defaults the low radius (30) stays below the high radius (150). Nothing here
         * enforces that order when other values are passed in.
         */
        private const val STATION_DEFAULT_HIGH_RADIUS = 150F

        // Timer
        private val TIMER_DEFAULT_TIMER_DELAY = TimeUnit.MINUTES.toMillis(15)

        // Location Data
        private val LOCATION_DATA_DEFAULT_INTERVAL = TimeUnit.SECONDS.toMillis(5)
        /**
         * This is 1000 ms, shorter than the 5000 ms interval above.
         */
        private val LOCATION_DATA_DEFAULT_MAX_WAIT_TIME = TimeUnit.SECONDS.toMillis(1)
        /**
         * This is derived from the interval above, so the interval must be initialised first.
         * Companion initialisers run top to bottom. With the defaults, 5000 / 2 = 2500 ms, and
         * changing the interval moves this value too.
         */
        private val LOCATION_DATA_DEFAULT_FASTEST_INTERVAL = LOCATION_DATA_DEFAULT_INTERVAL / 2
        private const val LOCATION_DATA_DEFAULT_SMALLEST_DISPLACEMENT = 1F
        /**
         * This is 10 s = 10000 ms, the same as the literal 10000L restart delays below.
         */
        private val LOCATION_DATA_DEFAULT_RESTART_DELAY = TimeUnit.SECONDS.toMillis(10)

        // Gps Data
        private const val GPS_DATA_DEFAULT_RESTART_DELAY = 10000L

        // Battery Data
        private const val BATTERY_DATA_DEFAULT_RESTART_DELAY = 10000L

        // Lbs Data
        private const val LBS_DATA_DEFAULT_RESTART_DELAY = 10000L

        // Remote Data
        private const val REMOTE_DATA_DEFAULT_RESTART_DELAY = 10000L

        // Sensors Data
        private const val SENSOR_DATA_DEFAULT_SENSOR_FREQ_HZ = 10.0
        /**
         * This is evaluated in Double and then truncated: 1000 / 10.0 * 1000 = 100000 µs, a 100 ms
         * period. A frequency of 0 gives Infinity, which toInt() turns into Int.MAX_VALUE.
         */
        private const val SENSOR_DATA_DEFAULT_SAMPLING_PERIOD_US =
            (1000 / SENSOR_DATA_DEFAULT_SENSOR_FREQ_HZ * 1000).toInt()

        // Timeout Data
        private val TIMEOUT_DATA_DEFAULT_TIMEOUT_DELAY = TimeUnit.SECONDS.toMillis(45)
        /**
         * This is 15000 ms, paired with the 45000 ms timeout delay above.
         */
        private val TIMEOUT_DATA_DEFAULT_RESTART_DELAY = TimeUnit.SECONDS.toMillis(15)

        // Wifi Data
        private const val WIFI_DATA_DEFAULT_RESTART_DELAY = 30000L

        // Activity Data
        private val ACTIVITY_DATA_DEFAULT_ACTIVITY_DETECTION_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5)
        /**
         * This is 30000 ms, three times the 10000 ms restart delays of the GPS, battery, LBS and
         * remote configurations.
         */
        private const val ACTIVITY_DATA_DEFAULT_RESTART_DELAY = 30000L

        // Geo Storage
        private const val GEO_STORAGE_DEFAULT_OFFLINE_MAX_COUNT = 100
        /**
         * This is 10 s = 10000 ms.
         */
        private val GEO_STORAGE_DEFAULT_TIMEOUT_ON_SEND_OFFLINE = TimeUnit.SECONDS.toMillis(10)

        // Error Storage
        private const val ERROR_STORAGE_DEFAULT_OFFLINE_MAX_COUNT = 100
        /**
         * This is 10 s = 10000 ms, equal to the geo storage default but kept separate so that
         * either can change alone.
         */
        private val ERROR_STORAGE_DEFAULT_TIMEOUT_ON_SEND_OFFLINE = TimeUnit.SECONDS.toMillis(10)

        // Location Live
        private const val LOCATION_LIVE_DEFAULT_GEO_COUNT_DONT_STOP_CRITERIA = 3
        /**
         * This is 60 s = 60000 ms, the default for filterGeoCountTime.
         */
        private val LOCATION_LIVE_DEFAULT_FILTER_GEO_COUNT = TimeUnit.SECONDS.toMillis(60)
        private const val LOCATION_LIVE_DEFAULT_ERRORS_COUNT_STOP_CRITERIA = 5
        private const val LOCATION_LIVE_DEFAULT_DISTANCE_STOP_CRITERIA = 5
        private const val LOCATION_LIVE_DEFAULT_ACCURACY_DONT_STOP_CRITERIA = 100
        private const val LOCATION_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA = 10
        private const val LOCATION_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA = 10
        private const val LOCATION_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA = 0.5f
        private const val LOCATION_LIVE_DEFAULT_BEARING_CHANGE_SEND_CRITERIA = 70f
        private const val LOCATION_LIVE_DEFAULT_BEARING_CHANGE_SPEED_SEND_CRITERIA = 0.5f

        /**
         * These match the location live defaults but are separate constants, so changing one
         * configuration leaves the other untouched.
         */
        private const val LOCATOR_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA = 10
        private const val LOCATOR_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA = 10
        private const val LOCATOR_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA = 0.5f
    }
}
