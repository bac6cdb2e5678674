/*
 * Runs the library end to end as a host app would, printing what happens and asserting nothing.
 * The network clients' static endpoints and key are pointed at local servers before any library
 * code runs. Progress waits on GeoHost.runUntil polling a condition; runUntil with a timeout and a
 * condition that is always false just lets that much time pass. The session service is driven by
 * hand: the intents that activate and deactivate start are captured from the shadow application
 * and replayed into a service built with Robolectric.
 */
package org.nordatra.geo.example

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.google.protobuf.MessageLite
import com.google.protobuf.StringValue
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.GeoHost
import org.nordatra.geo.api.GeoPlatform
import org.nordatra.geo.api.GeoPlatformSettings
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.api.extensions.SessionExtensions
import org.nordatra.geo.data.model.SendGeoLocation
import org.nordatra.geo.data.network.SocketClientImpl
import org.nordatra.geo.data.network.YandexClient
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepositoryImpl
import org.nordatra.geo.presentation.session.SessionService
import org.nordatra.geo.stubs.BackendStandIn
import org.nordatra.geo.stubs.LocatorStandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.CellIdentityGsmBuilder
import org.robolectric.shadows.CellInfoGsmBuilder
import org.robolectric.shadows.CellSignalStrengthGsmBuilder
import org.robolectric.shadows.ShadowScanResult

/**
 * The host app's part, end to end: run by the README's "Start" command, left out of the test run.
 * It starts the backend and locator stand-ins, runs the library in the geo process with the host's
 * manifest entries, activates it from an Activity, feeds the device's locations, Wi-Fi and cells
 * through Robolectric, lets the backend ask for a geo and turn live off, deactivates, and prints
 * what the library produced.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    @Test
    fun run() {
        // The callback prints each message the backend reports.
        val backend = BackendStandIn { println("backend: $it") }
        val locator = LocatorStandIn()
        // Each start returns the local address its client must use, and these must be set before
        // activation opens any connection.
        SocketClientImpl.BASE_URL = backend.start()
        YandexClient.BASE_URL = locator.start()
        YandexLocatorRepositoryImpl.API_KEY = locator.apiKey

        // The host's geo process with its WorkManager configuration, its permissions, and the
        // device's cells.
        val app = GeoHost.context
        GeoHost.enterGeoProcess()
        GeoHost.startWorkManager()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE)
        // Two GSM cells with different cell ids and signal strengths.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setAllCellInfo(listOf(cell(10101, -60), cell(10102, -80)))

        // extendGeo prints each send's reason, index, coordinates and realtime flag. mapExtensions
        // adds one StringValue per location, holding that location's send reason.
        GeoPlatformSettings.init(app, "org.nordatra.geo", object : GeoExtensions {
            override fun extendGeo(sendGeoLocation: SendGeoLocation) = with(sendGeoLocation) {
                println("extendGeo: $sendReason #$sendIndex ${location.latitude},${location.longitude} realtime=${session.isRealtime}")
            }
            // One extension message a location, carried in the Coord's extension field.
            override fun mapExtensions(sendGeoLocation: SendGeoLocation): List<MessageLite> =
                listOf(StringValue.of(sendGeoLocation.sendReason))
        }, object : SessionExtensions {
            override fun onSessionBegin() = println("session begins")
            override fun onSessionEnd() = println("session ends")
        })
        // Counts listener callbacks; the Wi-Fi step waits until this reaches two.
        var heard = 0
        GeoPlatform.setListener(app) { geo ->
            heard++
            println("listener: ${geo.javaClass.simpleName} " +
                (geo.getLocation()?.run { "$latitude,$longitude accuracy $accuracy m" } ?: geo.getError()))
        }
        println("isActivated before activate: ${GeoPlatform.isActivated(app)}")

        // setup drives the Activity through create, start and resume before activate receives it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        GeoPlatform.activate(activity, "api-key", "user-token", "user-1")
        // Pops the Intent that activate started, so it can be handed both to the refused service
        // and to the real session.
        val activate = shadowOf(app).nextStartedService

        // A manifest without the title entry: the library refuses to start its service.
        GeoHost.addNotificationMetaData(title = null)
        val refused = Robolectric.buildService(SessionService::class.java, activate).create()
        println("without the title meta-data: " + runCatching { refused.startCommand(0, 1) }.exceptionOrNull()?.message)
        refused.destroy()

        GeoHost.addNotificationMetaData()
        // Restores the default meta-data and starts the real session with the same activation
        // intent, then waits for the backend to see a socket.
        val session = GeoHost.startSession(activate)
        GeoHost.runUntil { backend.socket != null }
        println("isActivated after activate: ${GeoPlatform.isActivated(app)}")
        // Realtime: while live is on, the session does not end on the fixes' stop criteria.
        backend.liveOn()

        // Wi-Fi scan results as Android delivers them, then GPS fixes.
        val wifi = app.getSystemService(WifiManager::class.java)
        // A scan broadcast sent before the library registers its SCAN_RESULTS_AVAILABLE receiver
        // would go unheard, so the run waits for that registration first.
        GeoHost.runUntil { shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) } }
        shadowOf(wifi).setScanResults(listOf(scan("home", "00:11:22:33:44:01", -50), scan("office", "00:11:22:33:44:03", -70)))
        // EXTRA_RESULTS_UPDATED set to true marks the scan results as fresh.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        GeoHost.runUntil { heard == 2 }
        val locationManager = app.getSystemService(LocationManager::class.java)
        // simulateLocation reaches only listeners that already exist, so the run waits for a
        // GPS-provider request first.
        GeoHost.runUntil { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        listOf(55.7540 to 37.6200, 55.7560 to 37.6250, 55.7600 to 37.6300).forEach { (lat, lon) ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            shadowOf(locationManager).simulateLocation(fix(lat, lon))
            GeoHost.runUntil(1_500) { false }
        }

        // Takes the current frame count, so the wait that follows ends only when getGeo has
        // produced at least one new frame.
        val frames = backend.received.size
        backend.getGeo()
        GeoHost.runUntil { backend.received.size > frames }
        backend.liveOff()
        GeoHost.runUntil(1_000) { false }

        // deactivate starts the service again. That intent is delivered by hand to the running
        // session with start id 2, and the run then waits for the session to stop itself and for
        // the socket's close code.
        GeoPlatform.deactivate(activity)
        session.get().onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        GeoHost.runUntil { shadowOf(session.get()).isStoppedBySelf }
        session.destroy()
        println("isActivated after deactivate: ${GeoPlatform.isActivated(app)}")
        GeoHost.runUntil { backend.closeCodes.isNotEmpty() }

        backend.shutdown()
        locator.shutdown()
    }

    /**
     * Builds a GSM CellInfo with fixed MCC, MNC and LAC, varying only the cell id and RSSI.
     */
    private fun cell(cid: Int, rssi: Int) = CellInfoGsmBuilder.newBuilder()
        .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("250").setMnc("01").setCid(cid).setLac(7701).build())
        .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build())
        .build()

    @Suppress("DEPRECATION")
    private fun scan(ssid: String, bssid: String, rssi: Int) = ShadowScanResult.newInstance(ssid, bssid, "[WPA2]", rssi, 2412)

    /**
     * An 8 m GPS fix stamped with both wall-clock time and Robolectric's elapsed-realtime nanos,
     * so its age is measured on the same clock the looper advances.
     */
    private fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        accuracy = 8f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }
}
