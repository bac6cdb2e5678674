/*
 * Decides at each timeout tick, from counters kept in TimeoutInteractorImpl, whether the current
 * session ends. The total counter is checked first, so a session with no location at all takes the
 * first branch whatever the between-tick counter holds. Only the last branch writes back,
 * resetting the between-tick counter it shares with the implementation.
 */
package org.nordatra.geo.domain.live.timeout

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import org.nordatra.geo.domain.model.InnerEvent

internal class TimeoutTickFunction(
        private val impl: TimeoutInteractorImpl
) : Function<Boolean, ObservableSource<out InnerEvent>> {
    /**
     * The Boolean argument is ignored. Only the two counters decide the outcome.
     */
    override fun apply(it: Boolean): Observable<out InnerEvent> {
        return when {
            // No location was seen at all, so the session work runs before the timeout end is
            // emitted.
            impl.mCommonLocationCounter == 0 -> {
                // EndCurrentSession is emitted only after TimeoutTickSessionFunction's completable
                // completes; if that fails, the tick errors instead.
                impl.mCurrentSessionRepository.session
                        .flatMapCompletable(
                                TimeoutTickSessionFunction(this))
                        .andThen(Observable.just(InnerEvent.EndCurrentSession(InnerEvent.EndSessionReason.Timeout)))
            }
            // Locations were seen earlier but none since the last tick.
            impl.mBetweenTickLocationCounter == 0 -> {
                Observable.just(InnerEvent.EndCurrentSession(InnerEvent.EndSessionReason.Timeout))
            }
            else -> {
                // Reset so the next tick counts only locations that arrive after this one.
                impl.mBetweenTickLocationCounter = 0
                // Emitting nothing lets the session go on to the next tick.
                Observable.empty()
            }
        }
    }
}
