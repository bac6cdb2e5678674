/*
 * Contract for a component whose update yields a stream of inner events.
 */
package org.nordatra.geo.domain.remote

import io.reactivex.Observable

import org.nordatra.geo.domain.model.InnerEvent

interface RemoteInteractor {

    fun update(): Observable<InnerEvent>
}
