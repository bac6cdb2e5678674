/*
 * Drives ZonesManager from the zones held in ZonesRepository. subscribe clears any current
 * subscription and then subscribes with freshly read zones, while subscribeIfNeed reads zones only
 * when the manager reports that it is not subscribed.
 */
package org.nordatra.geo.domain.subscriber.zones

import io.reactivex.Completable

import javax.inject.Inject

import org.nordatra.geo.data.repository.storage.zones.ZonesRepository
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager

internal class ZonesSubscriberInteractorImpl @Inject constructor(private val mZonesManager: ZonesManager,
                                                        private val mZoneRepository: ZonesRepository) : ZonesSubscriberInteractor {

    /**
     * Clearing first means the manager only ever holds the zones from this latest read, and a
     * failed read leaves it unsubscribed.
     */
    override fun subscribe(): Completable = mZonesManager.unsubscribe()
            .andThen(mZoneRepository.get())
            .flatMapCompletable { mZonesManager.subscribe(it) }

    override fun unsubscribe(): Completable = mZonesManager.unsubscribe()
            .andThen(mZonesManager.unsubscribe())

    /**
     * Completes at once when already subscribed, so repeated calls neither reread the repository
     * nor subscribe again.
     */
    override fun subscribeIfNeed(): Completable =
            mZonesManager.isSubscribed().flatMapCompletable {
                if (it) Completable.complete()
                else mZoneRepository.get().flatMapCompletable { mZonesManager.subscribe(it) }
            }

    override fun toString(): String = ""
}
