/*
 * Domain contract for recording a command and toggling realtime mode.
 */
package org.nordatra.geo.domain.session

import io.reactivex.Completable
import org.nordatra.geo.domain.model.Command

interface SessionInteractor {

    fun addCommand(command: Command): Completable

    fun setRealtime(enable: Boolean): Completable
}
