/*
 * Implements the session contract by handing each call straight to the current-session repository,
 * so timing, storage and errors come from that repository's Completables.
 */
package org.nordatra.geo.domain.session

import io.reactivex.Completable
import javax.inject.Inject
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.domain.model.Command

internal class SessionInteractorImpl @Inject constructor(
        private val mCurrentSessionRepository: CurrentSessionRepository
) : SessionInteractor {

    override fun toString(): String {
        return ""
    }

    override fun addCommand(command: Command): Completable {
        // Only the command's type is passed on; no other field of the command reaches the
        // repository.
        return mCurrentSessionRepository.addCommandType(command.type)
    }

    override fun setRealtime(enable: Boolean): Completable {
        return mCurrentSessionRepository.setRealtime(enable)
    }
}
