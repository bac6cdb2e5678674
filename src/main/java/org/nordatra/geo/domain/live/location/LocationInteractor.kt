/*
 * Defines a live location source whose only entry point is the update stream.
 */
package org.nordatra.geo.domain.live.location

import io.reactivex.Observable
import org.nordatra.geo.domain.model.InnerEvent

/**
 * Live source whose update stream emits InnerEvent values to subscribers.
 */
interface LocationInteractor {
    fun update(): Observable<InnerEvent>
}
