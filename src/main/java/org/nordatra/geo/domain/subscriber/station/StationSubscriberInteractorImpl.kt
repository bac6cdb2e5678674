/*
 * Connects the station contract to StationManager. Subscribing first reads the stored
 * configuration, then passes its station section together with the caller's location to the
 * manager. Unsubscribing goes straight to the manager.
 */
package org.nordatra.geo.domain.subscriber.station

import io.reactivex.Completable

import javax.inject.Inject

import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.trigger.station.StationManager

internal class StationSubscriberInteractorImpl @Inject constructor(private val mStationManager: StationManager,
                                                          private val mConfigurationRepository: ConfigurationRepository) : StationSubscriberInteractor {

    /**
     * Nothing reaches the manager until the configuration read emits, and if that read fails, the
     * error ends this Completable before any subscription is made.
     */
    override fun subscribe(location: Location): Completable {
        return mConfigurationRepository.get()
                .flatMapCompletable { mStationManager.subscribe(location, it.stationConfiguration) }
    }

    override fun unsubscribe(): Completable = mStationManager.unsubscribe()

    override fun toString(): String = ""
}
