/*
 * Declares reading, replacing and clearing the stored Zones as Rx Single and Completable
 * operations.
 */
package org.nordatra.geo.data.repository.storage.zones

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.data.model.Zones

internal interface ZonesRepository {

    fun get(): Single<Zones>

    fun set(zones: Zones): Completable

    fun clear(): Completable
}
