/*
 * Defines one immutable settings class for each kind of location, activity, sensor, storage and
 * live-sending component, all derived from an abstract base that holds an integer kind code. Each
 * subclass fixes that code by passing its Type value to the private base constructor, so only
 * these nested classes can extend the base and the code always matches the class. Every
 * constructor parameter defaults to a private companion constant, so a no-argument call yields the
 * stock setup. Each subclass overrides toString to print its class name and property values,
 * taking property labels from Java reflection on its declared fields.
 */
package org.nordatra.geo.common.model

import android.text.format.DateUtils
import androidx.annotation.IntDef
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.LocationRequest
import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * type lives outside each data class's primary constructor, so the generated equals, hashCode,
 * copy and componentN functions ignore it. copy still keeps the right code because every subclass
 * constructor passes a fixed Type value.
 */
abstract class Configuration private constructor(val type: Int) {

    // Subclasses print their own fields
    override fun toString(): String = ""

    /**
     * The default list covers six DetectedActivity kinds: STILL, ON_FOOT, WALKING, IN_VEHICLE,
     * ON_BICYCLE and RUNNING. The library's TILTING and UNKNOWN kinds are not in it.
     */
    data class ActivityConfiguration(
        val activities: List<Int> = ACTIVITY_DEFAULT_ACTIVITIES
    ) : Configuration(Type.ACTIVITY.value) {
        /**
         * A single property, so index 0 labels activities.
         */
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$activities)"
    }

    /**
     * PassivePriority restricts priority to four LocationRequest priorities, but only for static
     * analysis. The default is balanced power accuracy, minTime defaults to 600000 ms and
     * minDistance to 30.
     */
    data class PassiveConfiguration(
        @PassivePriority val priority: Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
        val minTime: Long = PASSIVE_DEFAULT_MIN_TIME,
        val minDistance: Float = PASSIVE_DEFAULT_MIN_DISTANCE
    ) : Configuration(Type.PASSIVE.value) {
        /**
         * The indices are chosen so that, with the fields listed alphabetically (minDistance,
         * minTime, priority), each label sits next to its own value. Every multi-field toString
         * below follows the same scheme, so adding or renaming a property shifts the indices the
         * labels depend on.
         */
        override fun toString() =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[2].name}=$priority, " +
                    "${this::class.java.declaredFields[1].name}=$minTime, " +
                    "${this::class.java.declaredFields[0].name}=$minDistance)"
    }

    /**
     * The defaults are a low radius of 30 and a high radius of 150, so lowRadius stays below
     * highRadius unless the caller passes other values.
     */
    data class StationConfiguration(
        val lowRadius: Float = STATION_DEFAULT_LOW_RADIUS,
        val highRadius: Float = STATION_DEFAULT_HIGH_RADIUS
    ) : Configuration(Type.STATION.value) {
        override fun toString() =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[1].name}=$lowRadius, " +
                    "${this::class.java.declaredFields[0].name}=$highRadius)"
    }

    /**
     * delay defaults to 15 minutes, which is 900000 ms.
     */
    data class TimerConfiguration(
        val delay: Long = TIMER_DEFAULT_TIMER_DELAY
    ) : Configuration(Type.TIMER.value) {
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$delay)"
    }

    /**
     * The defaults are interval 5000 ms, maxWaitTime 1000 ms, fastestInterval 2500 ms (half the
     * interval), smallestDisplacement 1 and restartDelay 10000 ms.
     */
    data class FusedDataConfiguration(
        val priority: Int = LocationRequest.PRIORITY_HIGH_ACCURACY,
        val interval: Long = FUSED_DATA_DEFAULT_INTERVAL,
        val maxWaitTime: Long = FUSED_DATA_DEFAULT_MAX_WAIT_TIME,
        val fastestInterval: Long = FUSED_DATA_DEFAULT_FASTEST_INTERVAL,
        val smallestDisplacement: Float = FUSED_DATA_DEFAULT_SMALLEST_DISPLACEMENT,
        val restartDelay: Long = FUSED_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.FUSED_DATA.value) {
        /**
         * Sorted alphabetically, the fields run fastestInterval, interval, maxWaitTime, priority,
         * restartDelay, smallestDisplacement. That order gives indices 3, 1, 2, 0, 5 and 4 for the
         * printed order.
         */
        override fun toString() =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[3].name}=$priority, " +
                    "${this::class.java.declaredFields[1].name}=$interval, " +
                    "${this::class.java.declaredFields[2].name}=$maxWaitTime, " +
                    "${this::class.java.declaredFields[0].name}=$fastestInterval, " +
                    "${this::class.java.declaredFields[5].name}=$smallestDisplacement, " +
                    "${this::class.java.declaredFields[4].name}=$restartDelay)"
    }

    /**
     * The defaults are restartDelay 10000 ms, minTime 10000 ms and minDistance 1.
     */
    data class GpsDataConfiguration(
        val restartDelay: Long = GPS_DATA_DEFAULT_RESTART_DELAY,
        val minTime: Long = GPS_DATA_DEFAULT_MIN_TIME,
        val minDistance: Float = GPS_DATA_DEFAULT_MIN_DISTANCE
    ) : Configuration(Type.GPS_DATA.value) {
        override fun toString() =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[2].name}=$restartDelay, " +
                    "${this::class.java.declaredFields[1].name}=$minTime, " +
                    "${this::class.java.declaredFields[0].name}=$minDistance)"
    }

    /**
     * restartDelay defaults to 10 seconds, which is 10000 ms.
     */
    data class LbsDataConfiguration(
        val restartDelay: Long = LBS_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.LBS_DATA.value) {
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    /**
     * restartDelay defaults to 10 seconds, which is 10000 ms.
     */
    data class RemoteDataConfiguration(
        val restartDelay: Long = REMOTE_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.REMOTE_DATA.value) {
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    /**
     * samplingPeriodUs defaults to 100000 microseconds, one sample every 0.1 s, derived from a 10
     * Hz rate.
     */
    data class SensorsDataConfiguration(
        val samplingPeriodUs: Int = SENSOR_DATA_DEFAULT_SAMPLING_PERIOD_US
    ) : Configuration(Type.SENSORS_DATA.value) {
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$samplingPeriodUs)"
    }

    /**
     * The defaults are delay 45000 ms and restartDelay 15000 ms.
     */
    data class TimeoutDataConfiguration(
        val delay: Long = TIMEOUT_DATA_DEFAULT_TIMEOUT_DELAY,
        val restartDelay: Long = TIMEOUT_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.TIMEOUT_DATA.value) {
        override fun toString() =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[0].name}=$delay, " +
                    "${this::class.java.declaredFields[1].name}=$restartDelay)"
    }

    /**
     * restartDelay defaults to 30 seconds, which is 30000 ms.
     */
    data class WifiDataConfiguration(
        val restartDelay: Long = WIFI_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.WIFI_DATA.value) {
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$restartDelay)"
    }

    /**
     * restartDelay defaults to 30000 ms.
     */
    data class ActivityDataConfiguration(
        val detectionIntervalMillis: Long = ACTIVITY_DATA_DEFAULT_ACTIVITY_DETECTION_INTERVAL_MILLIS,
        val restartDelay: Long = ACTIVITY_DATA_DEFAULT_RESTART_DELAY
    ) : Configuration(Type.ACTIVITY_DATA.value) {
        /**
         * Only restartDelay is printed. Index 1 is its place after detectionIntervalMillis in
         * alphabetical order, and detectionIntervalMillis is left out of the text.
         */
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[1].name}=$restartDelay)"
    }

    /**
     * The defaults are offlineMaxCount 100 and timeoutOnSendOffline 10000 ms.
     */
    data class GeoStorageConfiguration(
        val offlineMaxCount: Int = GEO_STORAGE_DEFAULT_OFFLINE_MAX_COUNT,
        val timeoutOnSendOffline: Long = GEO_STORAGE_DEFAULT_TIMEOUT_ON_SEND_OFFLINE
    ) : Configuration(Type.GEO_STORAGE.value) {
        /**
         * Only offlineMaxCount is printed; timeoutOnSendOffline is left out of the text.
         */
        override fun toString() =
            "${this::class.simpleName}(${this::class.java.declaredFields[0].name}=$offlineMaxCount)"
    }

    /**
     * The ten thresholds are split by their names into stop criteria, don't-stop criteria, send
     * criteria and a time window (filterGeoCountTime). Their defaults come from the FUSED_LIVE
     * constants.
     */
    data class FusedLiveConfiguration(
        val geoCountDontStopCriteria: Int = FUSED_LIVE_DEFAULT_GEO_COUNT_DONT_STOP_CRITERIA,
        val filterGeoCountTime: Long = FUSED_LIVE_DEFAULT_FILTER_GEO_COUNT_TIME,
        val errorsCountStopCriteria: Int = FUSED_LIVE_DEFAULT_ERRORS_COUNT_STOP_CRITERIA,
        val distanceStopCriteria: Int = FUSED_LIVE_DEFAULT_DISTANCE_STOP_CRITERIA,
        val accuracyDontStopCriteria: Int = FUSED_LIVE_DEFAULT_ACCURACY_DONT_STOP_CRITERIA,
        val countNotSendedGeoSendCriteria: Int = FUSED_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA,
        val distanceSendCriteria: Int = FUSED_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA,
        val accuracySendCriteria: Float = FUSED_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA,
        val bearingChangeSendCriteria: Float = FUSED_LIVE_DEFAULT_BEARING_CHANGE_SEND_CRITERIA,
        val bearingChangeSpeedSendCriteria: Float = FUSED_LIVE_DEFAULT_BEARING_CHANGE_SPEED_SEND_CRITERIA
    ) : Configuration(Type.FUSED_LIVE.value) {
        /**
         * Alphabetically the fields run accuracyDontStop, accuracySend, bearingChangeSend,
         * bearingChangeSpeedSend, countNotSendedGeoSend, distanceSend, distanceStop,
         * errorsCountStop, filterGeoCountTime, geoCountDontStop. That order yields the 9-to-0
         * indices used for the printed order here.
         */
        override fun toString() =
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
     * The defaults match the send criteria of FusedLiveConfiguration except
     * bearingChangeSpeedSendCriteria, which is 0.1 instead of 0.5.
     */
    data class GpsLiveConfiguration(
        val countNotSendedGeoSendCriteria: Int = GPS_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA,
        val distanceSendCriteria: Int = GPS_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA,
        val accuracySendCriteria: Float = GPS_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA,
        val bearingChangeSendCriteria: Float = GPS_LIVE_DEFAULT_BEARING_CHANGE_SEND_CRITERIA,
        val bearingChangeSpeedSendCriteria: Float = GPS_LIVE_DEFAULT_BEARING_CHANGE_SPEED_SEND_CRITERIA
    ) : Configuration(Type.GPS_LIVE.value) {
        override fun toString() =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[3].name}=$countNotSendedGeoSendCriteria, " +
                    "${this::class.java.declaredFields[4].name}=$distanceSendCriteria, " +
                    "${this::class.java.declaredFields[0].name}=$accuracySendCriteria, " +
                    "${this::class.java.declaredFields[1].name}=$bearingChangeSendCriteria, " +
                    "${this::class.java.declaredFields[2].name}=$bearingChangeSpeedSendCriteria)"
    }

    /**
     * The defaults are 10, 10 and 0.5, the same as the first three GPS live send criteria.
     */
    data class LocatorLiveConfiguration(
        val countNotSendedGeoSendCriteria: Int = LOCATOR_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA,
        val distanceSendCriteria: Int = LOCATOR_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA,
        val accuracySendCriteria: Float = LOCATOR_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA
    ) : Configuration(Type.LOCATOR_LIVE.value) {
        override fun toString() =
            "${this::class.simpleName}(" +
                    "${this::class.java.declaredFields[1].name}=$countNotSendedGeoSendCriteria, " +
                    "${this::class.java.declaredFields[2].name}=$distanceSendCriteria, " +
                    "${this::class.java.declaredFields[0].name}=$accuracySendCriteria)"
    }

    /**
     * Subclasses store value, not ordinal, so the codes 1 to 16 stay stable even though ordinal is
     * always value minus one. Each code is distinct, and ACTIVITY_DATA takes 16 even though its
     * class is declared before GeoStorageConfiguration.
     */
    enum class Type(val value: Int) {
        ACTIVITY(1),
        PASSIVE(2),
        STATION(3),
        TIMER(4),
        FUSED_DATA(5),
        GPS_DATA(6),
        LBS_DATA(7),
        REMOTE_DATA(8),
        SENSORS_DATA(9),
        TIMEOUT_DATA(10),
        WIFI_DATA(11),
        GEO_STORAGE(12),
        FUSED_LIVE(13),
        GPS_LIVE(14),
        LOCATOR_LIVE(15),
        ACTIVITY_DATA(16)
    }

    /**
     * These private defaults are visible only to the nested classes. A value is read here only
     * when a constructor call omits that parameter.
     */
    companion object {
        private val ACTIVITY_DEFAULT_ACTIVITIES = listOf(
            DetectedActivity.STILL,
            DetectedActivity.ON_FOOT,
            DetectedActivity.WALKING,
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.RUNNING
        )

        /**
         * 10 minutes is 600000 ms.
         */
        private var PASSIVE_DEFAULT_MIN_TIME = TimeUnit.MINUTES.toMillis(10)
        private const val PASSIVE_DEFAULT_MIN_DISTANCE = 30f

        private const val STATION_DEFAULT_LOW_RADIUS = 30f
        private const val STATION_DEFAULT_HIGH_RADIUS = 150f

        private var TIMER_DEFAULT_TIMER_DELAY = TimeUnit.MINUTES.toMillis(15)

        private var FUSED_DATA_DEFAULT_INTERVAL: Long = TimeUnit.SECONDS.toMillis(5)

        private var FUSED_DATA_DEFAULT_MAX_WAIT_TIME: Long = TimeUnit.SECONDS.toMillis(1)
        /**
         * Computed from the interval declared above it, so 5000 / 2 gives 2500 ms.
         */
        private var FUSED_DATA_DEFAULT_FASTEST_INTERVAL: Long = FUSED_DATA_DEFAULT_INTERVAL / 2
        private var FUSED_DATA_DEFAULT_RESTART_DELAY: Long = TimeUnit.SECONDS.toMillis(10)
        private const val FUSED_DATA_DEFAULT_SMALLEST_DISPLACEMENT = 1f

        /**
         * DateUtils.SECOND_IN_MILLIS is 1000, so this is 10000 ms. The same arithmetic gives the
         * LBS and remote defaults below.
         */
        private const val GPS_DATA_DEFAULT_RESTART_DELAY = 10 * DateUtils.SECOND_IN_MILLIS
        private var GPS_DATA_DEFAULT_MIN_TIME: Long = TimeUnit.SECONDS.toMillis(10)
        private const val GPS_DATA_DEFAULT_MIN_DISTANCE = 1f

        private const val LBS_DATA_DEFAULT_RESTART_DELAY = 10 * DateUtils.SECOND_IN_MILLIS

        private const val REMOTE_DATA_DEFAULT_RESTART_DELAY = 10 * DateUtils.SECOND_IN_MILLIS

        private const val SENSOR_DATA_DEFAULT_SENSOR_FREQ_HZ = 10.0
        /**
         * 1000 * 1000 / 10.0 is 100000.0, which toInt turns into 100000 microseconds per sample.
         */
        private const val SENSOR_DATA_DEFAULT_SAMPLING_PERIOD_US = (1000 * 1000 / SENSOR_DATA_DEFAULT_SENSOR_FREQ_HZ).toInt()

        private var TIMEOUT_DATA_DEFAULT_TIMEOUT_DELAY = TimeUnit.SECONDS.toMillis(45)
        private var TIMEOUT_DATA_DEFAULT_RESTART_DELAY = TimeUnit.SECONDS.toMillis(15)
        
        /**
         * 30 * 1000 gives 30000 ms.
         */
        private const val WIFI_DATA_DEFAULT_RESTART_DELAY = 30 * DateUtils.SECOND_IN_MILLIS
        
        private const val ACTIVITY_DATA_DEFAULT_ACTIVITY_DETECTION_INTERVAL_MILLIS = 2L
        private const val ACTIVITY_DATA_DEFAULT_RESTART_DELAY = 30 * DateUtils.SECOND_IN_MILLIS

        /**
         * This value is the default for GeoStorageConfiguration.offlineMaxCount.
         */
        private const val GEO_STORAGE_DEFAULT_OFFLINE_MAX_COUNT = 100
        private var GEO_STORAGE_DEFAULT_TIMEOUT_ON_SEND_OFFLINE = TimeUnit.SECONDS.toMillis(10)

        private const val FUSED_LIVE_DEFAULT_GEO_COUNT_DONT_STOP_CRITERIA = 3
        /**
         * 60000 ms.
         */
        private var FUSED_LIVE_DEFAULT_FILTER_GEO_COUNT_TIME = TimeUnit.SECONDS.toMillis(60)
        /**
         * The error, distance and accuracy stop and don't-stop thresholds below feed
         * FusedLiveConfiguration's defaults.
         */
        private const val FUSED_LIVE_DEFAULT_ERRORS_COUNT_STOP_CRITERIA = 5
        private const val FUSED_LIVE_DEFAULT_DISTANCE_STOP_CRITERIA = 5
        private const val FUSED_LIVE_DEFAULT_ACCURACY_DONT_STOP_CRITERIA = 100
        private const val FUSED_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA = 10
        private const val FUSED_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA = 10
        /**
         * The accuracy and bearing-speed send criteria are both 0.5; the bearing change criterion
         * is 70.
         */
        private const val FUSED_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA = 0.5f
        private const val FUSED_LIVE_DEFAULT_BEARING_CHANGE_SEND_CRITERIA = 70f
        private const val FUSED_LIVE_DEFAULT_BEARING_CHANGE_SPEED_SEND_CRITERIA = 0.5f

        private const val GPS_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA = 10
        private const val GPS_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA = 10
        private const val GPS_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA = 0.5f
        private const val GPS_LIVE_DEFAULT_BEARING_CHANGE_SEND_CRITERIA = 70f
        /**
         * This is the only GPS live default that differs from its FUSED_LIVE counterpart, which is
         * 0.5.
         */
        private const val GPS_LIVE_DEFAULT_BEARING_CHANGE_SPEED_SEND_CRITERIA = 0.1f

        private const val LOCATOR_LIVE_DEFAULT_COUNT_NOT_SENDED_GEO_SEND_CRITERIA = 10
        private const val LOCATOR_LIVE_DEFAULT_DISTANCE_SEND_CRITERIA = 10
        private const val LOCATOR_LIVE_DEFAULT_ACCURACY_SEND_CRITERIA = 0.5f

        /**
         * With SOURCE retention the annotation is seen only by static analysis such as lint.
         * Nothing at run time rejects a priority outside these four LocationRequest constants.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            LocationRequest.PRIORITY_LOW_POWER,
            LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
            LocationRequest.PRIORITY_NO_POWER
        )
        annotation class PassivePriority
    }
}
