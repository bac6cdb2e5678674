package org.nordatra.geo.data.repository.storage.geo

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.common.Container
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.data.model.Session

/**
 * Send and save are kept apart: saveGeoLocation and sendGeoLocation each have their own
 * last-location read.
 */
internal interface GeoRepository {
    fun sendGeo(geo: Geo): Completable

    fun saveGeoLocation(geoLocation: GeoLocation): Completable

    fun getLastSaveGeoLocation(): Single<Container<GeoLocation>>

    /**
     * The reason is a free-form string that SendGeoLocationFactory stores as sendReason next to a
     * send index.
     */
    fun sendGeoLocation(geoLocation: GeoLocation, reason: String): Completable

    fun getLastSendGeoLocation(): Single<Container<GeoLocation>>

    fun sendAll(session: Session, configuration: Configuration.GeoStorageConfiguration): Completable

    fun clear(): Completable
}
