package org.nordatra.geo.presentation.session.live

import io.reactivex.Observable
import javax.inject.Inject
import org.nordatra.geo.domain.live.location.LocationInteractor
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractor
import org.nordatra.geo.domain.live.remote.RemoteInteractor
import org.nordatra.geo.domain.live.timeout.TimeoutInteractor
import org.nordatra.geo.domain.model.InnerEvent

class LiveFacadeImpl @Inject constructor(
    private val mRemoteInteractor: RemoteInteractor,
    private val mLocationInteractor: LocationInteractor,
    private val mLocatorGeoInteractor: LocatorGeoInteractor,
    private val mTimeoutInteractor: TimeoutInteractor
) : LiveFacade {

    override fun toString(): String = ""

    override fun start(): Observable<InnerEvent> {
        // Events from all four sources interleave in emission order. An error from any one ends
        // the merged stream and disposes the others. It completes only after all four complete.
        return Observable.mergeArray(
            mLocationInteractor.update(),
            mLocatorGeoInteractor.update(),
            mRemoteInteractor.update(),
            mTimeoutInteractor.update()
        )
    }

    override fun stop(): Observable<InnerEvent> {
        // Emits one EndCurrentSession with reason Stop, then completes.
        return Observable.just(InnerEvent.EndCurrentSession(InnerEvent.EndCurrentSession.EndSessionReason.Stop))
    }
}
