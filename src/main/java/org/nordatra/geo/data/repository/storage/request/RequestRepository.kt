package org.nordatra.geo.data.repository.storage.request

import io.reactivex.Completable

/**
 * Signals sent in place of a location; neither call carries coordinates.
 */
internal interface RequestRepository {

    fun sendNoGeo(): Completable

    fun sendGeoNotChanged(): Completable
}
