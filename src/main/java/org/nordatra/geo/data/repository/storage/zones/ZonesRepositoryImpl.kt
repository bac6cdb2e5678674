/*
 * Persists Zones in the database's zones table and reads them back, converting between Zones.Zone
 * and ZoneEntity field by field. Each operation is a lazy Rx source. Its DAO work runs under one
 * lock shared by get, set and clear on this instance, so set's delete-then-insert sequence never
 * interleaves with another of those calls.
 */
package org.nordatra.geo.data.repository.storage.zones

import io.reactivex.Completable
import io.reactivex.Single
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.db.GeoDatabase
import org.nordatra.geo.data.db.model.ZoneEntity
import org.nordatra.geo.data.model.Zones
import javax.inject.Inject

internal class ZonesRepositoryImpl @Inject constructor(
    private val mGeoDatabase: GeoDatabase
) : ZonesRepository {

    // Serializes access to the zones table
    private val mLock = Any()

    override fun toString(): String = ""

    override fun get(): Single<Zones> {
        return Single
            .fromCallable {
                Logger.d().with(this).print()
                // The lock covers only the DAO call; mapping rows to Zones happens after it is
                // released.
                synchronized(mLock) { mGeoDatabase.zonesDao().selectAll() }
            }
            .map { list ->
                Logger.d().with(this).print()
                Zones(list.map { Zones.Zone(it.id, it.lat, it.lon, it.radius) })
            }
            .doOnSuccess {
                Logger.d().setResult(it).with(this).print()
            }
    }

    override fun set(zones: Zones): Completable {
        return Completable
            .fromCallable {
                Logger.d().addArg(zones).with(this).print()
                synchronized(mLock) {
                    val dao = mGeoDatabase.zonesDao()
                    // set replaces rather than merges: every row is deleted before inserting, so
                    // an empty Zones leaves the table empty.
                    dao.deleteAll()
                    for (zone in zones.zones) {
                        dao.insert(ZoneEntity(zone.id, zone.lat, zone.lon, zone.radius))
                    }
                }
            }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }
    }

    override fun clear(): Completable {
        return Completable
            .fromCallable {
                Logger.d().with(this).print()
                synchronized(mLock) {
                    mGeoDatabase.zonesDao().deleteAll()
                }
            }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }
    }
}
