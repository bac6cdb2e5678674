/*
 * Merges the error streams of every live data source into one stream of InnerEvent.NewError, once
 * the stored configuration has been read. The activity and battery event streams add no errors;
 * they only record the latest activity and battery in mutable fields. Each error then captures
 * those fields together with the current session. An error whose exception text matches one
 * already recorded is still emitted but is not sent to the error repository.
 */
package org.nordatra.geo.domain.live.error

import io.reactivex.Observable
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.gps.GpsRepository
import org.nordatra.geo.data.repository.live.lbs.LbsRepository
import org.nordatra.geo.data.repository.live.location.LocationRepository
import org.nordatra.geo.data.repository.live.remote.RemoteRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.error.ErrorRepository
import org.nordatra.geo.domain.BaseInteractor
import org.nordatra.geo.domain.model.InnerEvent
import javax.inject.Inject

class ErrorInteractorImpl @Inject constructor(
    private val mConfigurationRepository: ConfigurationRepository,
    private val mErrorRepository: ErrorRepository,
    private val mCurrentSessionRepository: CurrentSessionRepository,
    private val mActivityRepository: ActivityRepository,
    private val mBatteryRepository: BatteryRepository,
    private val mGpsRepository: GpsRepository,
    private val mLbsRepository: LbsRepository,
    private val mLocationRepository: LocationRepository,
    private val mRemoteRepository: RemoteRepository,
    private val mSensorsRepository: SensorsRepository,
    private val mTimeoutRepository: TimeoutRepository,
    private val mWifiRepository: WifiRepository
) : BaseInteractor(), ErrorInteractor {

    override fun update(): Observable<InnerEvent> {
        return mConfigurationRepository.get()
            .doOnSubscribe {
                Logger.d().with(this).print()
                mActivity = null
                mBattery = null
            }
            .flatMapObservable { conf ->
                Logger.d().with(this).print()
                // All eleven sources are subscribed at once and interleaved, so errors and field
                // updates arrive in whatever order the sources produce them.
                Observable.mergeArray(
                    mActivityRepository.observeErrors(),
                    activityEmitter(conf.activityDataConfiguration),
                    mBatteryRepository.observeErrors(),
                    batteryEmitter(conf.batteryDataConfiguration),
                    mGpsRepository.observeErrors(),
                    mLbsRepository.observeErrors(),
                    mLocationRepository.observeErrors(),
                    mRemoteRepository.observeErrors(),
                    mSensorsRepository.observeErrors(),
                    mTimeoutRepository.observeErrors(),
                    mWifiRepository.observeErrors()
                )
            }
            // Wraps each exception with the current session and the last known activity and battery state
            .flatMapSingle { geoException ->
                mCurrentSessionRepository.get()
                    .map { session -> Error(session, geoException, mActivity, mBattery) }
            }
            .flatMap<InnerEvent> { error ->
                Logger.d().addArg(error).with(this).print()
                // Matching uses the exception's text only, so two errors with equal exception
                // strings but different sessions, activities or batteries count as the same.
                val sameError = mPreviousErrors.firstOrNull { error.geoException.toString() == it.geoException.toString()}
                if (sameError == null) {
                    // The error is recorded before sending, so if send fails, a later error with
                    // the same exception text is not sent again.
                    mPreviousErrors.add(error)
                    // The NewError event is emitted only after send completes; if send fails, the
                    // failure ends this stream and no event is emitted.
                    mErrorRepository.send(error)
                        .andThen(Observable.just<InnerEvent>(InnerEvent.NewError(error)))
                } else {
                    // Repeats still reach subscribers, just without another write to the error
                    // repository.
                    Observable.just(InnerEvent.NewError(error))
                }
            }
    }

    /**
     * Turns activity events into state only: it records the event's activity for later errors and
     * contributes no items to the merged stream.
     */
    private fun activityEmitter(configuration: Configuration.ActivityDataConfiguration): Observable<GeoException> {
        return mActivityRepository.observeEvents(configuration)
            .flatMap { event ->
                Logger.d().addArg(event).with(this).print()
                mActivity = event.activity
                Observable.empty<GeoException>()
            }
    }

    /**
     * Same pattern as activityEmitter, recording the latest battery state that later errors
     * capture.
     */
    private fun batteryEmitter(configuration: Configuration.BatteryDataConfiguration): Observable<GeoException> {
        return mBatteryRepository.observeEvents(configuration)
            .flatMap { event ->
                Logger.d().addArg(event).with(this).print()
                mBattery = event.battery
                Observable.empty<GeoException>()
            }
    }

    override fun toString(): String {
        return ""
    }

    /**
     * Written by batteryEmitter and read when an error is built, so an error carries the last
     * battery seen before it arrived.
     */
    var mBattery: Battery? = null
    var mActivity: org.nordatra.geo.data.model.Activity? = null
    /**
     * Errors already sent during this instance's life, searched linearly by exception text on
     * every incoming error.
     */
    private val mPreviousErrors = mutableListOf<Error>()
}
