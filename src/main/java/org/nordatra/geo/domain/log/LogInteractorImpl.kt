/*
 * Implements LogInteractor by handing sendLogs straight to the log repository.
 */
package org.nordatra.geo.domain.log

import io.reactivex.Completable
import javax.inject.Inject
import org.nordatra.geo.data.repository.storage.log.LogRepository
import org.nordatra.geo.domain.BaseInteractor

internal class LogInteractorImpl @Inject constructor(
        private val mLogRepository: LogRepository
) : BaseInteractor(), LogInteractor {

    override fun toString(): String = ""

    /**
     * No retry or extra work is added here, so completion and errors are exactly those of the
     * repository's Completable.
     */
    override fun sendLogs(): Completable {
        return mLogRepository.send()
    }
}
