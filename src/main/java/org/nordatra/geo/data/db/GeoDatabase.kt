/*
 * Declares the Room database that holds the five entity tables, with one abstract DAO accessor for
 * each; Room generates the implementation behind these accessors.
 */
package org.nordatra.geo.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import org.nordatra.geo.data.db.dao.ConfigurationsDao
import org.nordatra.geo.data.db.dao.ErrorsDao
import org.nordatra.geo.data.db.dao.GeosDao
import org.nordatra.geo.data.db.dao.SendGeoLocationsDao
import org.nordatra.geo.data.db.dao.ZonesDao
import org.nordatra.geo.data.db.model.ConfigurationEntity
import org.nordatra.geo.data.db.model.ErrorEntity
import org.nordatra.geo.data.db.model.GeoEntity
import org.nordatra.geo.data.db.model.SendGeoLocationEntity
import org.nordatra.geo.data.db.model.ZoneEntity

/**
 * Room checks the stored schema against this version, so changing any listed entity requires
 * raising the number.
 */
@Database(
    entities = [
        GeoEntity::class,
        ConfigurationEntity::class,
        ZoneEntity::class,
        SendGeoLocationEntity::class,
        ErrorEntity::class
    ],
    version = 11,
    exportSchema = false
)
internal abstract class GeoDatabase : RoomDatabase() {
    /**
     * A plain object exposed for callers to synchronize on; nothing in this class locks on it.
     */
    val lock = Any()

    abstract fun geosDao(): GeosDao
    abstract fun configurationsDao(): ConfigurationsDao
    abstract fun zonesDao(): ZonesDao
    abstract fun sendGeoLocationsDao(): SendGeoLocationsDao
    abstract fun errorsDao(): ErrorsDao
}
