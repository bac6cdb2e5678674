package org.nordatra.geo.data.db

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.data.db.converter.GeoConverter
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.di.session.module.DBModule
import org.nordatra.geo.data.db.factory.ErrorEntityFactory
import org.nordatra.geo.data.db.model.GeoEntity
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.ActivityType
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.Lbs
import org.nordatra.geo.data.model.LocatorLocation
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.model.WifiFull
import org.nordatra.geo.data.repository.storage.error.ErrorFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeoDatabaseTest {

    private val db = DBModule(RuntimeEnvironment.getApplication()).provideGeoDatabase()
    private val session = Session(3, Date(1_000), true, listOf(CommandType.TIMER, CommandType.ZONE))

    /** Room refuses queries on the main thread, which the test runs on. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @After
    fun close() = db.close()

    @Test
    fun everyGeoComesBackAsItsOwnSubclassThroughGeosDao() {
        val lbs = listOf(Lbs(250, 1, 7, 9, -70))
        val wifi = listOf(WifiFull("home", "aa:bb", "[WPA2]", 2412, -60, 5L, true))
        val location = LocatorLocation(55.75, 37.61, 150.0, 30.0, 5.0, "gsm", 12_345)
        val geos = listOf(
            Geo.LbsLocatorLocationGeo(lbs, wifi, location, session, Date(2_001), mutableMapOf("k" to "v")),
            Geo.LbsLocatorErrorGeo(lbs, wifi, "not found", session),
            Geo.WifiLocatorLocationGeo(wifi, lbs, location, session),
            Geo.WifiLocatorErrorGeo(wifi, lbs, "no key", session)
        )

        val read = io {
            geos.forEach { db.geosDao().insert(GeoEntity(geo = it)) }
            db.geosDao().select(-1).map { it.geo }
        }

        assertEquals(geos.map { it::class }, read.map { it::class })
        assertEquals(geos.map { GeoConverter().fromGeo(it) }, read.map { GeoConverter().fromGeo(it) })
        with(read[0] as Geo.LbsLocatorLocationGeo) {
            assertEquals(location, locatorLocation)
            assertEquals(session, this.session)
            assertEquals(Date(2_001), create)
            assertEquals(mapOf("k" to "v"), extensions)
        }
        assertEquals("not found", read[1].getError())
    }

    @Test
    fun unknownGeoTypeIsRejected() {
        val text = GeoConverter().fromGeo(Geo.LbsLocatorErrorGeo(emptyList(), emptyList(), "x", session))
        val result = runCatching { GeoConverter().toGeo(text.replace("\"type\":10", "\"type\":99")) }
        assertTrue(result.exceptionOrNull() is GeoException.InvalidGeoType)
    }

    @Test
    fun errorComesBackWithItsExceptionActivityAndBatteryThroughErrorsDao() {
        val activity = Activity(11, 22, mapOf(ActivityType.WALKING to 80))
        val errors = listOf(
            Error(Date(5_000), session, activity, null, GeoException.YandexLocatorResponse(404, "nothing known")),
            Error(Date(6_000), session, null, null, GeoException.Socket(IOException("refused")))
        )

        val read = io {
            errors.forEach { db.errorsDao().insert(ErrorEntityFactory.create(it)) }
            db.errorsDao().select(10).map(ErrorFactory::create)
        }

        assertEquals(errors.map { it.geoException::class }, read.map { it.geoException::class })
        assertEquals(errors.map { it.geoException.toString() }, read.map { it.geoException.toString() })
        assertEquals(errors.map { listOf(it.create, it.session, it.activity, it.battery) },
            read.map { listOf(it.create, it.session, it.activity, it.battery) })
        assertNull(read[1].activity)
    }
}
