/*
 * Contract for starting, stopping and querying activity-transition subscriptions as RxJava
 * streams.
 */
package org.nordatra.geo.data.repository.trigger.activity

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.data.model.Configuration

internal interface ActivityManager {

    fun subscribe(activityConfiguration: Configuration.ActivityConfiguration): Completable

    fun unsubscribe(): Completable

    fun isSubscribed(): Single<Boolean>
}
