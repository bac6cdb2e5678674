/*
 * The answer is a Single, so an implementation may work it out asynchronously for each event.
 */
package org.nordatra.geo.presentation.session.output

import io.reactivex.Single
import org.nordatra.geo.domain.model.InnerEvent

/**
 * Decides from each live event whether the session service may stop.
 */
interface EventFrontController {
    fun isNeedStopService(innerEvent: InnerEvent): Single<Boolean>
}
