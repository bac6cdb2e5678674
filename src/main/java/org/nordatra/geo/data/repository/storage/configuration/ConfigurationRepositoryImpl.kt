/*
 * Keeps a set of seventeen typed configuration objects in a database table, one row per object,
 * and caches the assembled set in memory. get() returns the cache, or reads all rows, picks each
 * type by its class and fills missing types with default instances. set() replaces every row with
 * the given set, and clear() removes them all. Both drop the cache, so the next get() rebuilds it
 * from the table. All table access runs under the database lock.
 */
package org.nordatra.geo.data.repository.storage.configuration

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.db.GeoDatabase
import org.nordatra.geo.data.db.model.ConfigurationEntity
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Configurations

internal class ConfigurationRepositoryImpl @Inject constructor(
    private val mGeoDatabase: GeoDatabase
) : ConfigurationRepository {

    /**
     * In-memory copy of the last assembled set. Null means it has not been loaded yet or has been
     * reset by set() or clear().
     */
    private var mConfigurations: Configurations? = null

    override fun toString() = ""

    /**
     * Nothing runs until subscription, because fromCallable defers the work. A cache hit skips the
     * database and the lock entirely.
     */
    override fun get(): Single<Configurations> {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // Same lock as set() and clear(), so this read never sees the table between their
            // deleteAll() and the last insert, and a reset made by them while this loads is not
            // overwritten with what was read before it.
            return@fromCallable mConfigurations ?: synchronized(mGeoDatabase.lock) {
                // If reading the rows throws, the table is wiped and every slot falls back to its
                // default. Those defaults are cached but not written back as rows.
                val entities = try {
                    mGeoDatabase.configurationsDao().selectAll()
                } catch (t: Exception) {
                    Logger.e(t).with(this).print()
                    mGeoDatabase.configurationsDao().deleteAll()
                    emptyList<ConfigurationEntity>()
                }
                // Each slot is found by type, not by row position, so the order of rows in the
                // table does not matter. For example, if the table holds only a TimerConfiguration
                // row, that object fills the timer slot and the other sixteen slots get freshly
                // constructed defaults. The arguments here are positional, so their order has to
                // follow the Configurations constructor.
                Configurations(
                    entities.get() ?: Configuration.ActivityConfiguration(),
                    entities.get() ?: Configuration.TimerConfiguration(),
                    entities.get() ?: Configuration.PassiveConfiguration(),
                    entities.get() ?: Configuration.StationConfiguration(),
                    entities.get() ?: Configuration.LocationDataConfiguration(),
                    entities.get() ?: Configuration.GpsDataConfiguration(),
                    entities.get() ?: Configuration.LbsDataConfiguration(),
                    entities.get() ?: Configuration.WifiDataConfiguration(),
                    entities.get() ?: Configuration.SensorsDataConfiguration(),
                    entities.get() ?: Configuration.RemoteDataConfiguration(),
                    entities.get() ?: Configuration.TimeoutDataConfiguration(),
                    entities.get() ?: Configuration.ActivityDataConfiguration(),
                    entities.get() ?: Configuration.BatteryDataConfiguration(),
                    entities.get() ?: Configuration.LocationLiveConfiguration(),
                    entities.get() ?: Configuration.LocatorLiveConfiguration(),
                    entities.get() ?: Configuration.GeoStorageConfiguration(),
                    entities.get() ?: Configuration.ErrorStorageConfiguration()
                ).also { mConfigurations = it }
            }
        }.doOnSuccess {
            Logger.d().setResult(it).with(this).print()
        }
    }

    /**
     * Rewrites the whole table inside one lock, so get() and clear() cannot interleave with the
     * delete-then-insert sequence.
     */
    override fun set(configurations: Configurations): Completable {
        return Completable.fromCallable {
            Logger.d().addArg(configurations).with(this).print()
            synchronized(mGeoDatabase.lock) {
                // The cache is discarded instead of being set to the argument, so the next get()
                // rebuilds the set from the rows just written.
                mConfigurations = null
                mGeoDatabase.configurationsDao().apply {
                    // Old rows must go first: get() takes the first row of each type, so a
                    // leftover row could shadow the newly inserted one.
                    deleteAll()
                    // Each insert wraps one configuration in its own entity. The insert order
                    // differs from the order used in get(), which is harmless because lookup there
                    // is by type.
                    ConfigurationEntity(
                        configuration = configurations.activityConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.timerConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.passiveConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.stationConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.locationDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.activityDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.batteryDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.gpsDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.lbsDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.wifiDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.sensorsDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.socketDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.timeoutDataConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.locationLiveConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.locatorLiveConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.geoStorageConfiguration
                    ).apply(this::insert)
                    ConfigurationEntity(
                        configuration = configurations.errorStorageConfiguration
                    ).apply(this::insert)
                }
            }
        }.doOnComplete {
            Logger.d("Complete").with(this).print()
        }
    }

    /**
     * Empties the table and the cache, so the next get() produces an all-default set (and caches
     * it) until set() stores new rows.
     */
    override fun clear(): Completable {
        return Completable.fromCallable {
            Logger.d().with(this).print()
            // Taken so that a concurrent get() cannot cache rows read just before this deletion.
            synchronized(mGeoDatabase.lock) {
                mConfigurations = null
                mGeoDatabase.configurationsDao().run {
                    deleteAll()
                }
            }
        }.doOnComplete {
            Logger.d("Complete").with(this).print()
        }
    }

    // First stored configuration of type T, or null if none is stored
    private inline fun <reified T> List<ConfigurationEntity>.get() =
        firstOrNull { it.configuration is T }?.configuration as T?
}
