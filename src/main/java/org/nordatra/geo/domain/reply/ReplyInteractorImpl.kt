/*
 * Both answers read the last sent geo location from GeoRepository, whose container may hold no
 * value. Each then picks its reply from that, sent through RequestRepository or GeoRepository.
 */
package org.nordatra.geo.domain.reply

import io.reactivex.Completable
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.data.repository.storage.request.RequestRepository

/**
 * A request is answered with the last sent geo again, or with "no geo" when none was sent. A
 * re-request is answered with "not changed" when a geo was sent, or with "no geo".
 */
internal class ReplyInteractorImpl @Inject constructor(
    private val mRequestRepository: RequestRepository,
    private val mGeoRepository: GeoRepository
) : ReplyInteractor {

    override fun toString(): String = ""

    override fun request(): Completable {
        Logger.d().print()
        // A stored location is sent again through GeoRepository tagged GET_GEO; an empty container
        // falls through the elvis to sendNoGeo.
        return mGeoRepository.getLastSendGeoLocation()
            .flatMapCompletable { container ->
                container.value?.let { mGeoRepository.sendGeoLocation(it, "GET_GEO") }
                    ?: mRequestRepository.sendNoGeo()
            }
    }

    override fun reRequest(): Completable {
        Logger.d().print()
        // Only whether a location is present matters here; it is never sent again.
        return mGeoRepository.getLastSendGeoLocation()
            .flatMapCompletable { container ->
                if (container.value != null) mRequestRepository.sendGeoNotChanged() else mRequestRepository.sendNoGeo()
            }
    }
}
