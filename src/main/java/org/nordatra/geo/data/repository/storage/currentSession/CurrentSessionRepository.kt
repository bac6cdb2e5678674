/*
 * Declares the Rx contract for the current session: mark it as realtime or not, record the command
 * types used, and read the whole state back as a Session.
 */
package org.nordatra.geo.data.repository.storage.currentSession

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Session

internal interface CurrentSessionRepository {

    fun setRealtime(isRealtime: Boolean): Completable

    fun addCommandType(commandType: CommandType): Completable

    fun getSession(): Single<Session>
}
