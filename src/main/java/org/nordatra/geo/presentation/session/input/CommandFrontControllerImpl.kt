/*
 * Turns each incoming Command into a reactive chain that records it in the session, then adjusts
 * authorization, subscriber registrations and realtime mode, and reports Pair<Boolean, Int>
 * values. add hands the command to the session interactor first and subscribes to the branch
 * picked for the command type only after that completes. Every branch except activate and
 * deactivate first asks the authorization interactor whether activation has happened; if it has
 * not, nothing else runs and the branch emits (false, 0). Activated branches differ in which of
 * the timer, passive, zones and activity subscribers are forced with subscribe or only ensured
 * with subscribeIfNeed, and in whether the station subscriber is unsubscribed.
 */
package org.nordatra.geo.presentation.session.input

import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.domain.authorization.AuthorizationInteractor
import org.nordatra.geo.domain.model.Command
import org.nordatra.geo.domain.reply.ReplyInteractor
import org.nordatra.geo.domain.session.SessionInteractor
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor

/**
 * Of the five subscriber interactors, the station one is only ever unsubscribed here, in
 * deactivate and station, and never subscribed.
 */
class CommandFrontControllerImpl
@Inject constructor(
    private val mReplyInteractor: ReplyInteractor,
    private val mAuthorizationInteractor: AuthorizationInteractor,
    private val mSessionInteractor: SessionInteractor,

    private val mTimerSubscriberInteractor: TimerSubscriberInteractor,
    private val mPassiveSubscriberInteractor: PassiveSubscriberInteractor,
    private val mZonesSubscriberInteractor: ZonesSubscriberInteractor,
    private val mActivitySubscriberInteractor: ActivitySubscriberInteractor,
    private val mStationSubscriberInteractor: StationSubscriberInteractor
) : CommandFrontController {


    override fun toString() = ""

    // Builds the branch chain eagerly from the command type, but the returned Observable does
    // nothing until subscribed; then the session step runs first and the branch after it.
    override fun add(command: Command): Observable<Pair<Boolean, Int>> {
        // Logs the raw command before any session or authorization work, so it shows up even when
        // a later step fails.
        Logger.i().addArg(command).print()
        // The session interactor records the command here; the branch below does not depend on its
        // outcome, only on its completion.
        val parseCommand = mSessionInteractor.addCommand(command)
        // Used as an expression, so every Command subtype needs a branch here or compilation
        // fails.
        val perform = when (command) {
            is Command.Activate -> activate(command.apiKey, command.userToken, command.userId)
            is Command.Deactivate -> deactivate()
            is Command.Ping -> ping()
            is Command.Boot -> boot()
            is Command.Request -> request()
            is Command.Timer -> timer()
            is Command.Activity -> activity()
            is Command.Zone -> zone()
            is Command.Station -> station()
            is Command.Passive -> passive()
            is Command.Realtime -> setRealtime(command.enable)
            is Command.PushRequest -> reply(mReplyInteractor.request())
            is Command.PushReRequest -> reply(mReplyInteractor.reRequest())
            is Command.PushStartRealtime -> setRealtime(true)
            is Command.PushStopRealtime -> setRealtime(false)
        }
        // Because of andThen, an error from the session step ends the stream with that error and
        // the branch is never subscribed; doOnNext logs every pair, so activate produces two log
        // lines.
        return parseCommand
            .andThen(perform)
            .doOnNext{ result -> Logger.d().with(this@CommandFrontControllerImpl).setResult(result).print() }
    }

    // Unlike most branches, this one does not check isActivated first; it performs the activation
    // itself.
    private fun activate(
        apiKey: String,
        userToken: String,
        userId: String): Observable<Pair<Boolean, Int>> {
        // Steps run strictly in order: activation, then timer, passive, zones and activity
        // subscriptions, then two pairs, (false, 1) followed by (true, 0). A failure in any step
        // skips all later ones and no pair is emitted; station is not subscribed.
        return mAuthorizationInteractor.activate(apiKey, userToken, userId)
            .andThen(mTimerSubscriberInteractor.subscribe())
            .andThen(mPassiveSubscriberInteractor.subscribe())
            .andThen(mZonesSubscriberInteractor.subscribe())
            .andThen(mActivitySubscriberInteractor.subscribe())
            .andThen(Observable.just(Pair(false, 1), Pair(true, 0)))
    }

    // Runs without any activation check, so it unsubscribes even when already deactivated.
    private fun deactivate(): Observable<Pair<Boolean, Int>> {
        // After deactivation completes, all five subscribers are unsubscribed in order, including
        // station, and a single (false, 0) is emitted.
        return mAuthorizationInteractor.deactivate()
            .andThen(mTimerSubscriberInteractor.unsubscribe())
            .andThen(mPassiveSubscriberInteractor.unsubscribe())
            .andThen(mZonesSubscriberInteractor.unsubscribe())
            .andThen(mActivitySubscriberInteractor.unsubscribe())
            .andThen(mStationSubscriberInteractor.unsubscribe())
            .andThen(Observable.just(Pair(false, 0)))
    }

    // When activated, timer, passive, zones and activity are re-subscribed with subscribe rather
    // than subscribeIfNeed, then (true, 0) is emitted; station is left as it is.
    private fun ping(): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribe()
                        .andThen(mPassiveSubscriberInteractor.subscribe())
                        .andThen(mZonesSubscriberInteractor.subscribe())
                        .andThen(mActivitySubscriberInteractor.subscribe())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // Same flow as ping: forced subscribe of the four subscribers when activated, (false, 0)
    // otherwise.
    private fun boot(): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribe()
                        .andThen(mPassiveSubscriberInteractor.subscribe())
                        .andThen(mZonesSubscriberInteractor.subscribe())
                        .andThen(mActivitySubscriberInteractor.subscribe())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // Same flow as ping and boot: forced subscription of timer, passive, zones and activity when
    // activated.
    private fun timer(): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribe()
                        .andThen(mPassiveSubscriberInteractor.subscribe())
                        .andThen(mZonesSubscriberInteractor.subscribe())
                        .andThen(mActivitySubscriberInteractor.subscribe())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // Only the zones subscriber is forced with subscribe; the other three are ensured with
    // subscribeIfNeed.
    private fun zone():   Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribeIfNeed()
                        .andThen(mPassiveSubscriberInteractor.subscribeIfNeed())
                        .andThen(mZonesSubscriberInteractor.subscribe())
                        .andThen(mActivitySubscriberInteractor.subscribeIfNeed())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // The four subscribers are only ensured, then the station subscriber is unsubscribed, and the
    // branch still reports (true, 0).
    private fun station(): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribeIfNeed()
                        .andThen(mPassiveSubscriberInteractor.subscribeIfNeed())
                        .andThen(mZonesSubscriberInteractor.subscribeIfNeed())
                        .andThen(mActivitySubscriberInteractor.subscribeIfNeed())
                        .andThen(mStationSubscriberInteractor.unsubscribe())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // Every subscriber, passive included, is only ensured with subscribeIfNeed; none is forced.
    private fun passive(): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribeIfNeed()
                        .andThen(mPassiveSubscriberInteractor.subscribeIfNeed())
                        .andThen(mZonesSubscriberInteractor.subscribeIfNeed())
                        .andThen(mActivitySubscriberInteractor.subscribeIfNeed())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // Identical to passive: all four subscribers go through subscribeIfNeed and (true, 0) follows.
    private fun activity(): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribeIfNeed()
                        .andThen(mPassiveSubscriberInteractor.subscribeIfNeed())
                        .andThen(mZonesSubscriberInteractor.subscribeIfNeed())
                        .andThen(mActivitySubscriberInteractor.subscribeIfNeed())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // Same flow as ping: forced subscription of the four subscribers when activated.
    private fun request(): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    mTimerSubscriberInteractor.subscribe()
                        .andThen(mPassiveSubscriberInteractor.subscribe())
                        .andThen(mZonesSubscriberInteractor.subscribe())
                        .andThen(mActivitySubscriberInteractor.subscribe())
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    /**
     * Answers the backend's push request only when activated, then leaves the session as it was.
     */
    private fun reply(answer: Completable): Observable<Pair<Boolean, Int>> {
        // answer is built in add from the reply interactor before this check, but it is only
        // subscribed in the activated branch. Both branches emit (false, 0), so the pair does not
        // show whether the answer ran, though an error from it still ends the stream.
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    answer.andThen(Observable.just(Pair(false, 0)))
                } else {
                    Observable.just(Pair(false, 0))
                }
            }
    }

    // Serves Realtime with its enable flag, PushStartRealtime with true and PushStopRealtime with
    // false.
    private fun setRealtime(isEnable: Boolean): Observable<Pair<Boolean, Int>> {
        return mAuthorizationInteractor.isActivated()
            .flatMapObservable { isActivated ->
                if (isActivated) {
                    // Subscribers are ensured before the realtime flag is changed in the session;
                    // if any of them fails, setRealtime is never reached.
                    mTimerSubscriberInteractor.subscribeIfNeed()
                        .andThen(mPassiveSubscriberInteractor.subscribeIfNeed())
                        .andThen(mZonesSubscriberInteractor.subscribeIfNeed())
                        .andThen(mActivitySubscriberInteractor.subscribeIfNeed())
                        .andThen(mSessionInteractor.setRealtime(isEnable))
                        .andThen(Observable.just(Pair(true, 0)))
                } else {
                    // When not activated, the realtime flag stays unchanged and only (false, 0) is
                    // emitted.
                    Observable.just(Pair(false, 0))
                }
            }
    }
}
