/*
 * Declares update, a stream of InnerEvent values for callers to subscribe to.
 */
package org.nordatra.geo.domain.live.activity

import io.reactivex.Observable
import org.nordatra.geo.common.model.InnerEvent

internal interface ActivityInteractor {

    fun update(): Observable<InnerEvent>
}
