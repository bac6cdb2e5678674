/*
 * Declares the asynchronous operations of a passive location registration. subscribe takes its
 * parameters from Configuration.PassiveConfiguration, and unsubscribe takes none.
 */
package org.nordatra.geo.data.repository.trigger.passive

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.data.model.Configuration

/**
 * Passive location updates that wake the session. isSubscribed reports whether a registration
 * exists.
 */
internal interface PassiveManager {

    fun isSubscribed(): Single<Boolean>
    fun subscribe(configuration: Configuration.PassiveConfiguration): Completable
    fun unsubscribe(): Completable
}
