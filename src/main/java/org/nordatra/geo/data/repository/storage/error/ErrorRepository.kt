/*
 * Declares the Rx contract for sending one Error, sending errors for a given Session under an
 * ErrorStorageConfiguration, and clearing stored errors.
 */
package org.nordatra.geo.data.repository.storage.error

import io.reactivex.Completable
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.Session

internal interface ErrorRepository {

    fun send(error: Error): Completable

    fun sendAll(
        session: Session,
        configuration: Configuration.ErrorStorageConfiguration
    ): Completable

    fun clear(): Completable
}
