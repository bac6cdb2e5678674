/*
 * Contract for starting, stopping and conditionally starting timer triggers as Completables.
 */
package org.nordatra.geo.domain.subscriber.timer

import io.reactivex.Completable

interface TimerSubscriberInteractor {
    fun subscribe(): Completable
    fun unsubscribe(): Completable
    fun subscribeIfNeed(): Completable
}
