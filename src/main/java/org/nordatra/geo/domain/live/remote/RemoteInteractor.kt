/*
 * Declares one update call that returns an Observable stream of InnerEvent values for callers to
 * subscribe to.
 */
package org.nordatra.geo.domain.live.remote

import io.reactivex.Observable
import org.nordatra.geo.domain.model.InnerEvent

interface RemoteInteractor {
    fun update(): Observable<InnerEvent>
}
