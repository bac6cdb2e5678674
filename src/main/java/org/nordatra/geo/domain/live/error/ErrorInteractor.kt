/*
 * Declares a contract whose update() supplies an RxJava Observable stream of InnerEvent values.
 */
package org.nordatra.geo.domain.live.error

import io.reactivex.Observable

import org.nordatra.geo.domain.model.InnerEvent

interface ErrorInteractor {
    fun update(): Observable<InnerEvent>
}
