/*
 * Runs the live location stage of a session as one Observable built in update. On each
 * subscription it resets its state, reads the configurations once and merges five repository
 * streams. GPS, battery and activity only refresh cached fields, and sensors contribute only
 * errors. Location events are handled one at a time through concatMap, by location or
 * locationError. A second branch of the same published location stream holds the session timeout
 * back. Saving and sending happen inside the emitted chains, so each event is emitted only after
 * its writes complete.
 */
package org.nordatra.geo.domain.live.location

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.MathUtil
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.data.model.GpsInfo
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.repository.live.activity.ActivityEvent
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.battery.BatteryEvent
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.gps.GpsEvent
import org.nordatra.geo.data.repository.live.gps.GpsRepository
import org.nordatra.geo.data.repository.live.location.LocationEvent
import org.nordatra.geo.data.repository.live.location.LocationRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsEvent
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.error.ErrorRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.domain.BaseInteractor
import org.nordatra.geo.domain.model.InnerEvent

/**
 * Turns each location fix, with the latest GPS, battery, activity and Wi-Fi data, into a
 * [GeoLocation] that is saved, sent when a send criterion of
 * [Configuration.LocationLiveConfiguration] holds, and emitted as [InnerEvent.NewGeoLocation].
 * Outside realtime the session ends with [InnerEvent.EndCurrentSession.EndSessionReason.Fused]
 * once a stop criterion holds. The errors of the observed repositories are sent as [Error]s and
 * emitted as [InnerEvent.NewError]. While fixes arrive the session timeout is held back: each fix
 * stops the timer, which starts again restartDelay after the last fix.
 */
internal class LocationInteractorImpl @Inject constructor(
    private val timeoutRepository: TimeoutRepository,
    private val geoRepository: GeoRepository,
    private val errorRepository: ErrorRepository,
    private val currentSessionRepository: CurrentSessionRepository,
    private val sensorsRepository: SensorsRepository,
    private val gpsRepository: GpsRepository,
    private val batteryRepository: BatteryRepository,
    private val activityRepository: ActivityRepository,
    private val configurationRepository: ConfigurationRepository,
    private val locationRepository: LocationRepository,
    private val wifiRepository: WifiRepository
) : BaseInteractor(), LocationInteractor {

    /**
     * The latest data of the other repositories; null until their first event after subscribing.
     */
    @Volatile
    private var mGpsInfo: GpsInfo? = null
    @Volatile
    private var mBattery: Battery? = null
    @Volatile
    private var mActivity: Activity? = null

    /**
     * Counters of the send and stop criteria; location events are handled one at a time.
     */
    private var mLocationDefineIndex = 0L
    /**
     * Holds the last fix chosen for sending. getSendReason and isStopCriteria measure distance
     * against it, and null makes the next fix go as first.
     */
    private var mLastSendGeoLocation: GeoLocation? = null
    /**
     * Counts the fixes held since the last send; getSendReason compares it with
     * countNotSendedGeoSendCriteria.
     */
    private var mNotSendCount = 0
    /**
     * Counts location errors in a row; any successful fix resets it to 0.
     */
    private var mErrorsInRow = 0
    /**
     * Counts consecutive fixes that lie beyond distanceSendCriteria from the last sent fix.
     */
    private var mOutOfRangeInRow = 0
    /**
     * Holds the arrival times, in milliseconds, of fixes accurate enough to count towards a stop.
     * Entries older than filterGeoCountTime are pruned on every fix.
     */
    private val mAccurateTimes = mutableListOf<Long>()

    override fun toString(): String = ""

    override fun update(): Observable<InnerEvent> {
        // The configurations are read once per subscription. Later changes reach this stream only
        // through a new subscription, except for the timeout settings, which holdTimeout reads
        // again.
        return configurationRepository.get()
            .doOnSubscribe {
                Logger.d().with(this).print()
                // Reset on every subscription so a new session starts from nothing.
                mGpsInfo = null
                mBattery = null
                mActivity = null
                mLocationDefineIndex = 0L
                mLastSendGeoLocation = null
                mNotSendCount = 0
                mErrorsInRow = 0
                mOutOfRangeInRow = 0
                mAccurateTimes.clear()
            }
            .flatMapObservable { configurations ->
                Observable.mergeArray(
                    gpsRepository.observe(configurations.gpsDataConfiguration)
                        .flatMap { event ->
                            when (event) {
                                is GpsEvent.Data -> {
                                    // A Data event refreshes the cache and emits nothing; the next
                                    // GeoLocation or Error picks the value up. Error events go
                                    // through error, which sends the error and emits NewError, and
                                    // the merged stream keeps running.
                                    mGpsInfo = event.gpsInfo
                                    Observable.empty()
                                }
                                is GpsEvent.Error -> error(event.geoException)
                            }
                        },
                    batteryRepository.observe(configurations.batteryDataConfiguration)
                        .flatMap { event ->
                            when (event) {
                                is BatteryEvent.Data -> {
                                    mBattery = event.battery
                                    Observable.empty()
                                }
                                is BatteryEvent.Error -> error(event.geoException)
                            }
                        },
                    activityRepository.observe(configurations.activityDataConfiguration)
                        .flatMap { event ->
                            when (event) {
                                is ActivityEvent.Data -> {
                                    mActivity = event.activity
                                    Observable.empty()
                                }
                                is ActivityEvent.Error -> error(event.geoException)
                            }
                        },
                    // GeoLocation has no place for the sensors' data; only their errors go on.
                    sensorsRepository.observe(configurations.sensorsDataConfiguration)
                        .flatMap { event ->
                            when (event) {
                                is SensorsEvent.Data -> Observable.empty()
                                is SensorsEvent.Error -> error(event.geoException)
                            }
                        },
                    locationRepository.observe(configurations.locationDataConfiguration)
                        .publish { events ->
                            Observable.merge(
                                events.concatMap { event ->
                                    when (event) {
                                        is LocationEvent.Data -> location(configurations.locationLiveConfiguration, event.location)
                                        is LocationEvent.Error -> locationError(configurations.locationLiveConfiguration, event.geoException)
                                    }
                                },
                                // A new fix cancels the pending restart of the timeout.
                                events.filter { it is LocationEvent.Data }
                                    .switchMapCompletable { holdTimeout() }
                                    .toObservable()
                            )
                        }
                )
            }
    }

    private fun location(configuration: Configuration.LocationLiveConfiguration, location: Location): Observable<InnerEvent> {
        // The session and the current Wi-Fi are zipped into one GeoLocation.
        // ++mLocationDefineIndex numbers the fixes 1, 2, 3 and so on within a subscription.
        return currentSessionRepository.getSession()
            .zipWith(wifiRepository.getCurrentWifi(), BiFunction { session, wifi ->
                GeoLocation(
                    create = Date(),
                    session = session,
                    location = location,
                    locationDefineIndex = ++mLocationDefineIndex,
                    calculatedLocation = null,
                    gpsInfo = mGpsInfo,
                    activity = mActivity,
                    battery = mBattery,
                    wifi = wifi.value,
                    extensions = emptyMap()
                )
            })
            .flatMapObservable { geoLocation ->
                Logger.d().addArg(geoLocation).with(this).print()
                // A fix ends an error streak, so errorsCountStopCriteria counts only uninterrupted
                // runs of errors.
                mErrorsInRow = 0
                // The stop criteria compare with the last sent geo, so they are checked first.
                val isStop = isStopCriteria(configuration, geoLocation.location) && !geoLocation.session.isRealtime
                // Example with countNotSendedGeoSendCriteria 3: the first fix goes as first. The
                // next three are held, raising mNotSendCount to 1, 2 and 3. The fifth then meets 3
                // >= 3, goes as count and resets the counter.
                val sendReason = getSendReason(configuration, geoLocation.location)
                if (sendReason != null) {
                    mLastSendGeoLocation = geoLocation
                    mNotSendCount = 0
                } else {
                    mNotSendCount++
                }
                // The counters are updated before these writes. Saving comes before sending, so
                // the fix is already the last saved one during the send. NewGeoLocation follows
                // once both writes complete, and EndCurrentSession comes after it.
                geoRepository.saveGeoLocation(geoLocation)
                    .andThen(
                        if (sendReason != null) geoRepository.sendGeoLocation(geoLocation, sendReason)
                        else Completable.complete()
                    )
                    .andThen(Observable.just<InnerEvent>(InnerEvent.NewGeoLocation(geoLocation)))
                    .concatWith(
                        if (isStop) Observable.just(InnerEvent.EndCurrentSession(InnerEvent.EndCurrentSession.EndSessionReason.Fused))
                        else Observable.empty()
                    )
            }
    }

    /**
     * The first fix of the session is always sent; a later one when countNotSendedGeoSendCriteria
     * fixes were held since the last send, when it lies farther than distanceSendCriteria from the
     * last sent one, when its accuracy is better by more than the accuracySendCriteria share, or
     * when, at a speed of at least bearingChangeSpeedSendCriteria, its bearing turned by more than
     * bearingChangeSendCriteria degrees. Null means the fix is held.
     */
    private fun getSendReason(configuration: Configuration.LocationLiveConfiguration, location: Location): String? {
        // The branches are checked in order and the first match names the reason, so a fix that
        // meets several criteria reports only the first.
        val last = mLastSendGeoLocation?.location ?: return SEND_REASON_FIRST
        val lastAccuracy = last.accuracy
        val accuracy = location.accuracy
        val lastBearing = last.bearing
        val bearing = location.bearing
        return when {
            mNotSendCount >= configuration.countNotSendedGeoSendCriteria -> SEND_REASON_COUNT
            Location.distanceBetween(last, location) > configuration.distanceSendCriteria -> SEND_REASON_DISTANCE
            // A smaller accuracy value is better. Example with accuracySendCriteria 0.5 and last
            // accuracy 20: a new accuracy of 8 gives 20 - 8 = 12, which is more than 10, so the
            // reason is accuracy. A new accuracy of 12 gives only 8, so that branch does not
            // match.
            lastAccuracy != null && accuracy != null &&
                    lastAccuracy - accuracy > lastAccuracy * configuration.accuracySendCriteria -> SEND_REASON_ACCURACY
            // A missing speed counts as 0. With a positive bearingChangeSpeedSendCriteria, a fix
            // without speed therefore never triggers on bearing.
            lastBearing != null && bearing != null &&
                    (location.speed ?: 0f) >= configuration.bearingChangeSpeedSendCriteria &&
                    MathUtil.getDifference(lastBearing, bearing) > configuration.bearingChangeSendCriteria -> SEND_REASON_BEARING
            else -> null
        }
    }

    /**
     * A fix whose accuracy is unknown, 0 or worse than accuracyDontStopCriteria does not count
     * towards a stop. The session stops when geoCountDontStopCriteria counted fixes arrived within
     * the last filterGeoCountTime, or when more than distanceStopCriteria fixes in a row lay out
     * of the distanceSendCriteria range of the last sent fix.
     */
    private fun isStopCriteria(configuration: Configuration.LocationLiveConfiguration, location: Location): Boolean {
        // The time used is when the fix arrives here, not the fix's own time.
        val now = System.currentTimeMillis()
        val accuracy = location.accuracy
        // Example with accuracyDontStopCriteria 50, geoCountDontStopCriteria 3 and
        // filterGeoCountTime 60000: three fixes with accuracy 30 arriving within one minute stop
        // the session. A fix with accuracy 60, 0 or unknown adds no entry.
        if (accuracy != null && accuracy > 0 && accuracy <= configuration.accuracyDontStopCriteria) {
            mAccurateTimes.add(now)
        }
        // Pruning runs after the add, so the newest entry always survives and only entries older
        // than the window are removed.
        mAccurateTimes.removeAll { now - it > configuration.filterGeoCountTime }

        val last = mLastSendGeoLocation?.location
        // This runs before getSendReason replaces mLastSendGeoLocation. getSendReason always sends
        // a fix that lies out of range, which makes that fix the new reference, so the run counts
        // consecutive jumps larger than distanceSendCriteria. With no sent fix yet, the run resets
        // to 0.
        if (last != null && Location.distanceBetween(last, location) > configuration.distanceSendCriteria) {
            mOutOfRangeInRow++
        } else {
            mOutOfRangeInRow = 0
        }

        // Example with distanceStopCriteria 2: three jumps in a row give 1, 2 and 3, and the third
        // one stops the session. A fix within range in between starts the run over at 0.
        return mAccurateTimes.size >= configuration.geoCountDontStopCriteria ||
                mOutOfRangeInRow > configuration.distanceStopCriteria
    }

    /**
     * More than errorsCountStopCriteria location errors in a row end the session outside realtime.
     */
    private fun locationError(configuration: Configuration.LocationLiveConfiguration, geoException: GeoException): Observable<InnerEvent> {
        // The count rises before the check, so with errorsCountStopCriteria 2 the third error in a
        // row ends the session.
        mErrorsInRow++
        val isStop = mErrorsInRow > configuration.errorsCountStopCriteria
        // NewError is emitted first. The end event follows only if the session, read after the
        // error is sent, is not realtime.
        return error(geoException)
            .concatWith(
                currentSessionRepository.getSession()
                    .flatMapObservable { session ->
                        if (isStop && !session.isRealtime) {
                            Observable.just(InnerEvent.EndCurrentSession(InnerEvent.EndCurrentSession.EndSessionReason.Fused))
                        } else {
                            Observable.empty()
                        }
                    }
            )
    }

    private fun error(geoException: GeoException): Observable<InnerEvent> {
        // The Error is built from the session and the cached activity and battery; GPS info is not
        // included. NewError is emitted only after errorRepository.send completes, and that call
        // stores the error when the socket refuses it.
        return currentSessionRepository.getSession()
            .map { session ->
                Error(
                    create = Date(),
                    session = session,
                    activity = mActivity,
                    battery = mBattery,
                    geoException = geoException
                )
            }
            .flatMapObservable { error ->
                Logger.d().addArg(error).with(this).print()
                errorRepository.send(error)
                    .andThen(Observable.just<InnerEvent>(InnerEvent.NewError(error)))
            }
    }

    /**
     * Stops the session timer and starts it again, with the full delay, restartDelay later; both
     * come from the timeout configuration stored when the fix arrives.
     */
    private fun holdTimeout(): Completable {
        // This chain is reached through switchMapCompletable, so a newer fix disposes it. If that
        // happens during the wait, the timer stays stopped and the new chain takes over the
        // restart.
        return timeoutRepository.isTimerStarted()
            .flatMapCompletable { isStarted ->
                if (isStarted) timeoutRepository.stopTimer() else Completable.complete()
            }
            .andThen(configurationRepository.get())
            .flatMapCompletable { configurations ->
                val configuration = configurations.timeoutDataConfiguration
                // Example with restartDelay 30000: fixes every 10 seconds keep cancelling the
                // wait, so the timer restarts only 30 seconds after the last fix.
                Completable.timer(configuration.restartDelay, TimeUnit.MILLISECONDS)
                    .andThen(timeoutRepository.changeConfiguration(configuration))
            }
    }

    /**
     * These reasons are passed to sendGeoLocation with each fix that is sent.
     */
    companion object {
        private const val SEND_REASON_FIRST = "first"
        private const val SEND_REASON_COUNT = "count"
        private const val SEND_REASON_DISTANCE = "distance"
        private const val SEND_REASON_ACCURACY = "accuracy"
        private const val SEND_REASON_BEARING = "bearing"
    }
}
