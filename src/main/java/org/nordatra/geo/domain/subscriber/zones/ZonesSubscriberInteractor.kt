/*
 * Contract for starting, stopping and conditionally starting zone triggers as Completables.
 */
package org.nordatra.geo.domain.subscriber.zones

import io.reactivex.Completable

interface ZonesSubscriberInteractor {
    fun subscribe(): Completable
    fun unsubscribe(): Completable
    fun subscribeIfNeed(): Completable
}
