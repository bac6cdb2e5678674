package org.nordatra.geo.data.repository.storage

import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.common.di.session.module.DBModule
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Zones
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepositoryImpl
import org.nordatra.geo.data.repository.storage.zones.ZonesRepositoryImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Configuration and zones from the backend are stored and read back by the next session. */
@RunWith(RobolectricTestRunner::class)
class StoredSettingsTest {

    private val db = DBModule(RuntimeEnvironment.getApplication()).provideGeoDatabase()

    @After
    fun close() = db.close()

    @Test
    fun configurationIsStoredAndReadBack() {
        val defaults = ConfigurationRepositoryImpl(db).get().subscribeOn(Schedulers.io()).blockingGet()
        val updated = defaults.copy(
            activityConfiguration = Configuration.ActivityConfiguration(listOf(0, 7)),
            timerConfiguration = Configuration.TimerConfiguration(123_000),
            geoStorageConfiguration = Configuration.GeoStorageConfiguration(offlineMaxCount = 7)
        )

        ConfigurationRepositoryImpl(db).set(updated).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(updated, ConfigurationRepositoryImpl(db).get().subscribeOn(Schedulers.io()).blockingGet())

        ConfigurationRepositoryImpl(db).clear().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(defaults, ConfigurationRepositoryImpl(db).get().subscribeOn(Schedulers.io()).blockingGet())
    }

    @Test
    fun zonesAreStoredAndReadBack() {
        val zones = Zones(listOf(Zones.Zone("home", 55.75, 37.61, 150f), Zones.Zone("work", 55.7, 37.5, 300f)))

        ZonesRepositoryImpl(db).set(zones).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(zones, ZonesRepositoryImpl(db).get().subscribeOn(Schedulers.io()).blockingGet())

        ZonesRepositoryImpl(db).clear().subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(Zones(emptyList()), ZonesRepositoryImpl(db).get().subscribeOn(Schedulers.io()).blockingGet())
    }
}
