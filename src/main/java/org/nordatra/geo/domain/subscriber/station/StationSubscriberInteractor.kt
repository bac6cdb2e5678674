/*
 * Contract for subscribing station triggers at a given location and for unsubscribing them, each
 * as a Completable.
 */
package org.nordatra.geo.domain.subscriber.station

import io.reactivex.Completable

import org.nordatra.geo.data.model.Location

interface StationSubscriberInteractor {
    fun subscribe(location: Location): Completable
    fun unsubscribe(): Completable
}
