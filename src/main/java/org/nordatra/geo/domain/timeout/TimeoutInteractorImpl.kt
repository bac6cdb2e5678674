/*
 * Reads the configuration once and, from it, merges battery, activity and timeout streams. Battery
 * and activity events only refresh two cached fields, and each timeout event passes further down.
 * For each timeout it reads the last sent geolocation. When that holds no value, it sends an error
 * record for the current session, built with the cached battery and activity, before emitting
 * EndCurrentSession with reason Timeout; otherwise it emits that event directly. The cached fields
 * live on the instance and are cleared on every subscription.
 */
package org.nordatra.geo.domain.timeout

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Date

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.repository.live.activity.ActivityEvent
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.error.ErrorRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.domain.BaseInteractor
import org.nordatra.geo.domain.model.InnerEvent

class TimeoutInteractorImpl @Inject constructor(
    private val mTimeoutRepository: TimeoutRepository,
    private val mActivityRepository: ActivityRepository,
    private val mBatteryRepository: BatteryRepository,
    private val mConfigurationRepository: ConfigurationRepository,
    private val mCurrentSessionRepository: CurrentSessionRepository,
    private val mGeoRepository: GeoRepository,
    private val mErrorRepository: ErrorRepository
) : BaseInteractor(), TimeoutInteractor {

    /**
     * Last battery reading seen since subscription; null until the battery stream emits, and
     * copied into the error record.
     */
    private var mBattery: Battery? = null
    /**
     * Last activity from an ActivityEvent.Data; other activity event kinds leave it unchanged.
     */
    private var mActivity: Activity? = null

    override fun toString() = ""

    override fun update(): Observable<InnerEvent> {
        return mConfigurationRepository
            .get()
            .doOnSubscribe {
                Logger.d().with(this).print()
                // Clearing the cache here keeps values from an earlier subscription out of this
                // subscription's error record.
                mActivity = null
                mBattery = null
            }
            .flatMapObservable {
                Logger.d().with(this).print()
                // Battery and activity events only cache the latest state; timeout events pass on
                return@flatMapObservable Observable.merge(
                    mBatteryRepository.observe(it.batteryDataConfiguration)
                        .map {
                            Logger.d().addArg(it).print()
                            mBattery = it.battery
                            return@map false
                        },
                    mActivityRepository.observe(it.activityDataConfiguration)
                        .map {
                            Logger.d().addArg(it).print()
                            // Only Data events carry an activity to cache.
                            if (it is ActivityEvent.Data) {
                                mActivity = it.activity
                            }
                            return@map false
                        },
                    mTimeoutRepository.observe(it.timeoutDataConfiguration)
                        .map {
                            Logger.d().addArg(it).print()
                            // True marks a timeout, the only kind the filter below lets through.
                            return@map true
                        }
                )
            }
            .filter { it }
            .flatMapSingle {
                Logger.d().addArg(it).with(this).print()
                // flatMapSingle does not cancel earlier lookups, so overlapping timeouts each
                // produce their own end event.
                mGeoRepository.getLastSendGeoLocation()
            }
            .flatMapSingle {
                // No last sent location is known, so the session still ends but an EmptyLocation
                // error is reported first.
                if (it.value == null) {
                    mCurrentSessionRepository.getSession()
                        .flatMapCompletable {
                            mErrorRepository.send(
                                Error(
                                    date = Date(),
                                    session = it,
                                    activity = mActivity,
                                    battery = mBattery,
                                    exception = GeoException.EmptyLocation()
                                )
                            )
                        }
                        .toSingle { InnerEvent.EndCurrentSession(InnerEvent.EndSessionReason.Timeout) }
                } else {
                    // A location exists, so the session ends without any error report.
                    Single.just(InnerEvent.EndCurrentSession(InnerEvent.EndSessionReason.Timeout))
                }
            }
    }
}
