/*
 * Declares sendLogs, which returns a Completable that reports only completion or an error.
 */
package org.nordatra.geo.domain.log

import io.reactivex.Completable

interface LogInteractor {
    fun sendLogs(): Completable
}
