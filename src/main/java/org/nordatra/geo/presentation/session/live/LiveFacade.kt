/*
 * An interface only: implementations decide what each stream emits and when it completes.
 */
package org.nordatra.geo.presentation.session.live

import io.reactivex.Observable
import org.nordatra.geo.domain.model.InnerEvent

/**
 * Starts and stops the live part of a session; both streams carry the session's InnerEvents.
 */
interface LiveFacade {
    fun start(): Observable<InnerEvent>

    fun stop(): Observable<InnerEvent>
}
