/*
 * Contract for registering zones as geofences, checking that registration, and removing it,
 * exposed as Rx streams.
 */
package org.nordatra.geo.data.repository.trigger.zones

import io.reactivex.Completable
import io.reactivex.Single

import org.nordatra.geo.data.model.Zones

interface ZonesManager {

    fun isSubscribed(): Single<Boolean>
    fun subscribe(zones: Zones): Completable
	
	fun unsubscribe(): Completable
}
