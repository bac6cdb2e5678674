/*
 * Contract for the timer trigger: query whether it is subscribed, subscribe with a
 * TimerConfiguration, and unsubscribe.
 */
package org.nordatra.geo.data.repository.trigger.timer

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.data.model.Configuration

internal interface TimerManager {

    fun isSubscribed(): Single<Boolean>
    fun subscribe(configuration: Configuration.TimerConfiguration): Completable
    fun unsubscribe(): Completable
}
