package org.nordatra.geo.data.repository.storage.yandexLocator

import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Lbs
import org.nordatra.geo.data.model.WifiFull
import org.nordatra.geo.data.network.YandexClient
import org.nordatra.geo.stubs.LocatorStandIn
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YandexLocatorRepositoryTest {

    private val locator = LocatorStandIn()
    private lateinit var repository: YandexLocatorRepositoryImpl

    @Before
    fun startLocator() {
        YandexClient.BASE_URL = locator.start()
        YandexLocatorRepositoryImpl.API_KEY = locator.apiKey
        repository = YandexLocatorRepositoryImpl(YandexClient().api)
    }

    @After
    fun stopLocator() = locator.shutdown()

    private fun wifi(mac: String, level: Int) = WifiFull("net", mac, "[WPA2]", 2412, level, null, false)

    private fun failure(wifi: List<WifiFull>, lbs: List<Lbs>): Throwable =
        repository.get(wifi, lbs, Date()).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().single()

    @Test
    fun knownCellsAndWifiGiveAPosition() {
        val date = Date(1234)
        val location = repository.get(
            listOf(wifi("00:11:22:33:44:01", -50), wifi("00:11:22:33:44:02", -90), wifi("ff:ff:ff:ff:ff:ff", -40)),
            listOf(Lbs(250, 1, 10101, 7701, -1)),
            date
        ).blockingGet()

        // Weights 70, 30 and 20 (the cell, sent without signal strength); the precision is the Wi-Fi one.
        assertEquals((55.7539 * 70 + 55.7541 * 30 + 55.7558 * 20) / 120, location.latitude, 1e-9)
        assertEquals((37.6208 * 70 + 37.6212 * 30 + 37.6173 * 20) / 120, location.longitude, 1e-9)
        assertEquals(40.0, location.accuracy, 1e-9)
        assertEquals("wifi", location.type)
        assertEquals(1234L, location.time)
        assertEquals("application/x-www-form-urlencoded", locator.server.takeRequest().getHeader("Content-Type"))
    }

    @Test
    fun unknownInputAndEmptyListsFail() {
        val unknown = failure(listOf(wifi("ff:ff:ff:ff:ff:ff", -40)), listOf(Lbs(250, 9, 1, 1, -80)))
        assertTrue(unknown.toString(), unknown is GeoException.YandexLocatorResponse)
        assertTrue(failure(emptyList(), emptyList()) is GeoException.YandexEmptyData)
        // Only the unknown input reached the locator: an empty list sends nothing.
        assertEquals(1, locator.server.requestCount)
    }
}
