/*
 * Contract for starting, stopping and conditionally starting the activity subscription.
 */
package org.nordatra.geo.domain.subscriber.activity

import io.reactivex.Completable

interface ActivitySubscriberInteractor {

    fun subscribe(): Completable

    fun unsubscribe(): Completable

    fun subscribeIfNeed(): Completable
}
