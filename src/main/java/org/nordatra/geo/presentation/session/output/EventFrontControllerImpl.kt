/*
 * Maps each InnerEvent to a Single<Boolean> that tells the caller whether the service should stop,
 * and runs subscriber side effects on the way. Configuration, zone and location events
 * (re)subscribe interactors and answer false. Stop unsubscribes the five subscriber interactors
 * and answers true. Ending a session also answers true, first calling subscribeIfNeed on four
 * interactors if authorization reports activation. Completables chained with andThen run one after
 * another, and an error in any step skips the rest and fails the Single instead of producing a
 * value.
 */
package org.nordatra.geo.presentation.session.output

import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.domain.authorization.AuthorizationInteractor
import org.nordatra.geo.domain.model.InnerEvent
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor

class EventFrontControllerImpl @Inject constructor(private val mAuthorizationInteractor: AuthorizationInteractor,
                                                   private val mTimerSubscriberInteractor: TimerSubscriberInteractor,
                                                   private val mPassiveSubscriberInteractor: PassiveSubscriberInteractor,
                                                   private val mZonesSubscriberInteractor: ZonesSubscriberInteractor,
                                                   private val mActivitySubscriberInteractor: ActivitySubscriberInteractor,
                                                   private val mStationSubscriberInteractor: StationSubscriberInteractor) : EventFrontController {

    override fun toString(): String = ""

    override fun isNeedStopService(innerEvent: InnerEvent): Single<Boolean> {
        Logger.i().addArg(innerEvent).print()

        // The when is used as an expression without else, so it must cover every InnerEvent case;
        // a new event type will not compile until it gets a branch here.
        return when (innerEvent) {
            is InnerEvent.NewGeo -> processNewGeo()
            is InnerEvent.NewError -> processNewError()
            is InnerEvent.NewGeoLocation -> processNewGeoLocation(innerEvent.geoLocation)
            is InnerEvent.NewZones -> processNewZones()
            is InnerEvent.NewConfigurations -> processNewConfiguration()
            InnerEvent.Stop -> processStop()
            is InnerEvent.EndCurrentSession -> processEndCurrentSession()
        }.doOnSuccess {
            // Runs only on success, so a failed subscription chain reaches the caller without this
            // log line.
            Logger.d().with(this).setResult(it).print()
        }
    }

    /**
     * Geo and error events keep the service running and touch no subscriptions.
     */
    private fun processNewGeo(): Single<Boolean> {
        return Single.just(false)
    }

    private fun processNewError(): Single<Boolean> {
        return Single.just(false)
    }

    private fun processNewGeoLocation(geoLocation: GeoLocation): Single<Boolean> {
        // False is emitted only once the station subscription for this location completes.
        return mStationSubscriberInteractor
            .subscribe(geoLocation.location)
            .toSingleDefault(false)
    }

    private fun processNewZones(): Single<Boolean> {
        return mZonesSubscriberInteractor
            .subscribe()
            .toSingleDefault(false)
    }

    private fun processNewConfiguration(): Single<Boolean> {
        // Timer, then passive, then activity, each starting after the previous one completes.
        return mTimerSubscriberInteractor
            .subscribe()
            .andThen(mPassiveSubscriberInteractor.subscribe())
            .andThen(mActivitySubscriberInteractor.subscribe())
            .toSingleDefault(false)
    }

    private fun processEndCurrentSession(): Single<Boolean> {
        return mAuthorizationInteractor
            .isActivated()
            .flatMap {
                // If isActivated emits false, the result is true at once and no subscriptions
                // change. If it emits true, the four subscribeIfNeed calls run in order before
                // true is emitted.
                if (it) {
                    mTimerSubscriberInteractor.subscribeIfNeed()
                        .andThen(mPassiveSubscriberInteractor.subscribeIfNeed())
                        .andThen(mActivitySubscriberInteractor.subscribeIfNeed())
                        .andThen(mZonesSubscriberInteractor.subscribeIfNeed())
                        .toSingleDefault(true)
                } else {
                    Single.just(true)
                }
            }
    }

    private fun processStop(): Single<Boolean> {
        // If, say, the passive unsubscribe fails, activity, zones and station are never
        // unsubscribed and the Single errors.
        return mTimerSubscriberInteractor
            .unsubscribe()
            .andThen(mPassiveSubscriberInteractor.unsubscribe())
            .andThen(mActivitySubscriberInteractor.unsubscribe())
            .andThen(mZonesSubscriberInteractor.unsubscribe())
            .andThen(mStationSubscriberInteractor.unsubscribe())
            .toSingleDefault(true)
    }
}
