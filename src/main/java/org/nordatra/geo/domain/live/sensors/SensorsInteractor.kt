/*
 * Declares one update method that returns a stream of InnerEvent values.
 */
package org.nordatra.geo.domain.live.sensors

import io.reactivex.Observable

import org.nordatra.geo.common.model.InnerEvent

interface SensorsInteractor {
  fun update(): Observable<InnerEvent>
}
