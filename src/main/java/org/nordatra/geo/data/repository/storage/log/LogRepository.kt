package org.nordatra.geo.data.repository.storage.log

import io.reactivex.Completable

internal interface LogRepository {

    /**
     * Callers learn only completion or failure; no value is emitted.
     */
    fun send(): Completable
}
