/*
 * Declares one update method that returns a stream of InnerEvent values.
 */
package org.nordatra.geo.domain.live.location.locator

import io.reactivex.Observable

import org.nordatra.geo.common.model.InnerEvent

interface LocatorGeoInteractor {
    fun update(): Observable<InnerEvent>
}
