package org.nordatra.geo.domain.live

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.google.gson.JsonParser
import com.google.protobuf.MessageLite
import geocoreproto.ConfigAndroid
import geoproto.Coord
import geoproto.Coords
import geoproto.FailureReason
import geoproto.FailureReasonCode
import geoproto.Provider
import java.time.Duration
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.GeoHost
import org.nordatra.geo.api.GeoPlatform
import org.nordatra.geo.api.GeoPlatformSettings
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.api.extensions.SessionExtensions
import org.nordatra.geo.common.di.session.module.DBModule
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.db.GeoDatabase
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.SendGeoLocation
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepositoryImpl
import org.nordatra.geo.data.repository.storage.zones.ZonesRepositoryImpl
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.preferences.LocalPreferencesImpl
import org.nordatra.geo.data.repository.live.activity.ActivityEvent
import org.nordatra.geo.data.repository.live.activity.google.ActivityRepositoryGoogleImpl
import org.nordatra.geo.data.repository.live.wifi.WifiRepositoryImpl
import org.nordatra.geo.data.repository.live.wifi.WifisEvent
import org.nordatra.geo.presentation.session.SessionService
import org.nordatra.geo.stubs.BackendStandIn
import org.nordatra.geo.stubs.LocatorStandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.CellIdentityGsmBuilder
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowSensor

/**
 * The live session as SessionService runs it after activation: Android's location, Wi-Fi,
 * telephony, battery and sensor services are fed by the test, the backend and the locator are the
 * stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class LiveSessionTest {

    private val context = GeoHost.context
    private val backend = BackendStandIn()
    private val locator = LocatorStandIn()
    private val coords = mutableListOf<Coord>()
    private val commands = mutableListOf<SocketCommand>()
    private var sessionBegins = 0
    private var sessionEnds = 0
    private var session: ServiceController<SessionService>? = null

    private val geoExtensions = object : GeoExtensions {
        override fun extendGeo(sendGeoLocation: SendGeoLocation) {
            // SendGeoLocationFactory hands the host a mutable copy of the extensions.
            (sendGeoLocation.extensions as MutableMap<String, String>)["host"] = "send ${sendGeoLocation.sendIndex}"
        }

        override fun mapExtensions(sendGeoLocation: SendGeoLocation): List<MessageLite> =
            listOf(FailureReason.newBuilder().setDescription(sendGeoLocation.extensions["host"]).build())
    }

    private val sessionExtensions = object : SessionExtensions {
        override fun onSessionBegin() {
            sessionBegins++
        }

        override fun onSessionEnd() {
            sessionEnds++
        }
    }

    @Before
    fun setUp() {
        GeoHost.startHost(backend, locator)
        GeoPlatformSettings.init(context, "org.nordatra.geo", geoExtensions, sessionExtensions)

        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_LEVEL, 42)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
        shadowOf(context.getSystemService(SensorManager::class.java)).apply {
            addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION))
            addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        }
        // The Wi-Fi permissions are normal ones, which Android grants at install.
        shadowOf(context).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
    }

    @After
    fun tearDown() {
        session?.destroy()
        backend.shutdown()
        locator.shutdown()
        GeoHost.stopWorkManager()
    }

    /** Activates from an Activity and runs the SessionService that this starts, until the socket is open. */
    private fun activate() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        GeoPlatform.activate(activity, "api-key", "user-token", "user-1")
        session = GeoHost.startSession(shadowOf(context).nextStartedService)
        assertTrue("socket open", waitFor { backend.socket != null })
    }

    /** Reads what the backend received since the last call, until the condition holds. */
    private fun waitFor(timeoutMs: Long = 15_000, condition: () -> Boolean) = GeoHost.runUntil(timeoutMs) {
        while (true) {
            val data = backend.received.poll() ?: break
            commands += data.commandId
            if (data.commandId == SocketCommand.SET_COORDS) coords += Coords.parseFrom(data.payload).coordList
        }
        condition()
    }

    /** A GPS fix five seconds after the last one, as the location request's minimum interval needs. */
    private fun fix(latitude: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            longitude = 37.61
            accuracy = 10f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    private fun gpsCoords() = coords.filter { coord -> coord.locationsList.any { it.provider == Provider.GPS } }

    private fun sendReason(coord: Coord) = JsonParser.parseString(coord.debug).asJsonObject.get("send_reason")?.asString

    /** Reads what the session stored, from the database file it writes. */
    private fun <T : Any> stored(read: (GeoDatabase) -> Single<T>): T {
        val db = DBModule(context).provideGeoDatabase()
        return try { read(db).subscribeOn(Schedulers.io()).blockingGet() } finally { db.close() }
    }

    private fun stoppedBySelf() = shadowOf(session!!.get()).isStoppedBySelf

    @Test
    fun fixesReachTheBackendWithTheExtensionsBySendCriteriaUntilTheSessionEnds() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activate()
        assertEquals(1, sessionBegins)

        // The GPS provider is asked for updates at the configured interval.
        val requests = { shadowOf(context.getSystemService(LocationManager::class.java)).getLocationRequests(LocationManager.GPS_PROVIDER) }
        assertTrue(waitFor { requests().isNotEmpty() })
        assertEquals(Configuration.LocationDataConfiguration().interval, requests().single().intervalMillis)

        fix(55.7500)
        assertTrue(waitFor { gpsCoords().isNotEmpty() })
        val first = gpsCoords().single()
        assertEquals(55.75, first.getLocations(0).latitude, 1e-9)
        assertEquals(10L, first.getLocations(0).accuracy)
        assertTrue(first.getLocations(0).age in 0..1_000)
        assertEquals(42, first.batteryLevel)
        assertTrue(first.isCharging)
        assertEquals("send 1", FailureReason.parseFrom(first.getExtension(0).data).description)

        fix(55.75003)                 // about 3 m on: held
        fix(55.7510)                  // about 110 m on: sent; the third accurate fix ends the session
        assertTrue(waitFor { stoppedBySelf() })
        assertEquals(listOf("first", "distance"), gpsCoords().map(::sendReason))
        assertEquals(1, sessionEnds)
    }

    @Test
    fun cellsAndWifiBecomeALocatorGeoSentToTheBackendAndBroadcast() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setAllCellInfo(listOf(
            CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("250").setMnc("01").setCid(10101).setLac(7701).build())
                .build()
        ))
        activate()

        // Set after the scan has started: Robolectric's startScan would answer at once, without
        // EXTRA_RESULTS_UPDATED.
        shadowOf(context.getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ShadowScanResult.newInstance("Office", "00:11:22:33:44:01", "", -50, 2412)))
        context.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))

        assertTrue(waitFor { coords.any { it.wifiCount > 0 && it.locationsCount > 0 } })
        val geo = coords.first { it.wifiCount > 0 && it.locationsCount > 0 }
        assertEquals(Provider.YANDEX, geo.getLocations(0).provider)
        assertEquals("00:11:22:33:44:01", geo.getWifi(0).mac)
        assertEquals(10101, geo.getLbs(0).cellId)
        assertEquals(42, geo.batteryLevel)
        val broadcast = shadowOf(context).broadcastIntents.filter { it.action == SessionService.ACTION_GEO }
        assertTrue(broadcast.isNotEmpty())
        assertTrue(broadcast.all { it.getStringExtra(SessionService.EXTRA_GEO) != null })
    }

    @Test
    fun requestsAreAnsweredZonesStoredAndLiveOffLetsTheSessionEnd() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activate()

        backend.getGeo()
        assertTrue(waitFor { SocketCommand.COORD_EMPTY in commands })

        fix(55.7500)
        assertTrue(waitFor { gpsCoords().size == 1 })
        waitFor(1_500) { false }      // a send counts once the socket is still open a second later
        backend.getGeo()
        assertTrue(waitFor { gpsCoords().size == 2 })
        assertEquals("GET_GEO", sendReason(gpsCoords()[1]))
        assertEquals(gpsCoords()[0].getLocations(0).latitude, gpsCoords()[1].getLocations(0).latitude, 0.0)
        backend.getRetry()
        assertTrue(waitFor { SocketCommand.COORD_NOT_CHANGED in commands })

        backend.updateSafeZones()
        // Read beside the session's own connection, which may hold the file for a moment.
        assertTrue(waitFor { runCatching { stored { ZonesRepositoryImpl(it).get() } }.getOrNull()?.zones?.map { it.id } == listOf("home") })

        // Realtime holds the stop criteria back; once it is off, the next accurate fix ends the session.
        backend.liveOn()
        waitFor(1_000) { false }
        fix(55.75003)
        fix(55.75006)
        assertFalse(waitFor(3_000) { stoppedBySelf() })
        backend.liveOff()
        waitFor(1_000) { false }
        fix(55.75009)
        assertTrue(waitFor { stoppedBySelf() })
        assertEquals(1, sessionEnds)
    }

    @Test
    fun stopDeactivatesAndEndsTheSession() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activate()
        val preferences = context.getSharedPreferences("GeoSharedPreferences", Context.MODE_PRIVATE)
        assertEquals("api-key", preferences.getString("ApiKey", null))

        backend.stop()

        assertTrue(waitFor { stoppedBySelf() })
        assertNull(preferences.getString("ApiKey", null))
        assertEquals(1, sessionEnds)
    }

    @Test
    fun aConfigurationFromTheBackendIsStoredAndItsTimeoutEndsASessionWithoutFixes() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activate()

        backend.updateConfiguration(BackendStandIn.sampleConfiguration().toBuilder()
            .setTimeoutDataConfig(ConfigAndroid.TimeoutDataConfig.newBuilder().setDelay(500).setRestartDelay(500))
            .build())

        assertTrue(waitFor(5_000) { stoppedBySelf() })
        assertEquals(1, sessionEnds)
        assertEquals(Configuration.TimeoutDataConfiguration(500, 500),
            stored { ConfigurationRepositoryImpl(it).get() }.timeoutDataConfiguration)
    }

    @Test
    fun aMissingLocationPermissionIsReportedToTheBackend() {
        activate()

        val description = GeoException.GpsProviderNoPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        ).toString()
        assertTrue(waitFor { coords.any { it.failureReason.description == description } })
        val report = coords.first { it.failureReason.description == description }
        assertEquals(FailureReasonCode.EMPTY, report.failureReason.code)
    }

    @Test
    fun withoutLocationPermissionTheWifiScanReportsTheMissingPermission() {
        val preferences = LocalPreferencesImpl(context.getSharedPreferences("wifi-test", Context.MODE_PRIVATE))
        val events = WifiRepositoryImpl(context, preferences).observe(Configuration.WifiDataConfiguration()).test()

        events.awaitCount(1)
        assertTrue(events.values().firstOrNull().let { it is WifisEvent.Error && it.geoException is GeoException.WifiNoPermission })
        events.dispose()
    }

    /** Without the activity service here (no Play services), a failed start is reported, not only logged. */
    @Test
    fun aFailedActivityStartIsReportedAsAnError() {
        val events = ActivityRepositoryGoogleImpl(context).observe(Configuration.ActivityDataConfiguration()).test()

        events.awaitCount(1)
        assertTrue(events.values().firstOrNull().let { it is ActivityEvent.Error && it.geoException is GeoException.ActivityStart })
        events.dispose()
    }
}
