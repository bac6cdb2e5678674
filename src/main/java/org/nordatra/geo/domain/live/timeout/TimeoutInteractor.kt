/*
 * Declares one update call returning an Observable of InnerEvent; TimeoutInteractorImpl turns
 * timeout signals into such events.
 */
package org.nordatra.geo.domain.live.timeout

import io.reactivex.Observable
import org.nordatra.geo.domain.model.InnerEvent

interface TimeoutInteractor {
    fun update(): Observable<InnerEvent>
}
