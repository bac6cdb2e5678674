/*
 * Turns timeout signals into session-ending events. It loads the stored configuration, watches the
 * timeout repository with the timeout settings taken from it, and maps each emitted signal to an
 * EndCurrentSession event with the Timeout reason.
 */
package org.nordatra.geo.domain.live.timeout

import io.reactivex.Observable
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.domain.BaseInteractor
import org.nordatra.geo.domain.model.InnerEvent

internal class TimeoutInteractorImpl @Inject constructor(
        private val mTimeoutRepository: TimeoutRepository,
        private val mConfigurationRepository: ConfigurationRepository
) : BaseInteractor(), TimeoutInteractor {

    override fun toString(): String = ""

    override fun update(): Observable<InnerEvent> {
        // The configuration is read first because the observation needs its
        // timeoutDataConfiguration. A failure in either step reaches the subscriber as an error.
        // The explicit map type keeps the result an Observable<InnerEvent> rather than a stream of
        // the subclass.
        return mConfigurationRepository.get()
                .flatMapObservable { mTimeoutRepository.observe(it.timeoutDataConfiguration) }
                .map<InnerEvent> { event ->
                    Logger.d().addArg(event).with(this@TimeoutInteractorImpl).print()
                    // The signal's content only goes to the log, so every signal yields the same
                    // Timeout event.
                    InnerEvent.EndCurrentSession(InnerEvent.EndCurrentSession.EndSessionReason.Timeout)
                }
    }
}
