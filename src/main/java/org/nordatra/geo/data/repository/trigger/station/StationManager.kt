/*
 * Arms and disarms station geofences around a location with configured radii, each as a
 * Completable.
 */
package org.nordatra.geo.data.repository.trigger.station

import io.reactivex.Completable
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Location

internal interface StationManager {
    fun subscribe(location: Location, configuration: Configuration.StationConfiguration): Completable
    fun unsubscribe(): Completable
}
