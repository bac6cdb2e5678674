/*
 * Contract for starting, stopping and conditionally starting the passive subscriptions.
 */
package org.nordatra.geo.domain.subscriber.passive

import io.reactivex.Completable

interface PassiveSubscriberInteractor {

    fun subscribe(): Completable

    fun unsubscribe(): Completable

    fun subscribeIfNeed(): Completable
}
