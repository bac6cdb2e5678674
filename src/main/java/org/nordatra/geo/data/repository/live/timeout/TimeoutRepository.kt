/*
 * Adds to the live repository base a query for whether the periodic timer runs and a call that
 * stops it.
 */
package org.nordatra.geo.data.repository.live.timeout

import io.reactivex.Completable
import io.reactivex.Single

import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

internal abstract class TimeoutRepository : BaseLiveRepository<Configuration.TimeoutDataConfiguration, TimeoutEvent>() {
    abstract fun isTimerStarted(): Single<Boolean>
    abstract fun stopTimer(): Completable
}
