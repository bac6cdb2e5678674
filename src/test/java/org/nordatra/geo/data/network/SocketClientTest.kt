package org.nordatra.geo.data.network

import android.content.Context
import org.robolectric.RuntimeEnvironment
import geocoreproto.ConfigAndroid
import geoproto.Coords
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.network.factory.CoordsFactory
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData
import org.nordatra.geo.data.preferences.LocalPreferencesImpl
import org.nordatra.geo.stubs.BackendStandIn
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocketClientTest {

    private val backend = BackendStandIn()

    @Before
    fun startBackend() {
        SocketClientImpl.BASE_URL = backend.start()
    }

    @After
    fun stopBackend() = backend.shutdown()

    private fun client(): SocketClientImpl {
        val context = RuntimeEnvironment.getApplication()
        // Stored as activation stores them (AuthorisationRepositoryImpl into GeoSharedPreferences).
        val preferences = LocalPreferencesImpl(context.getSharedPreferences("GeoSharedPreferences", Context.MODE_PRIVATE))
        preferences.apiKey = "api-key"
        preferences.userToken = "user-token"
        preferences.userId = "user-1"
        return SocketClientImpl(context, preferences)
    }

    @Test
    fun talksToTheBackendAndClosesOnGoodbye() {
        val client = client()
        val events = LinkedBlockingQueue<SocketData>()

        // Subscribed as the remote repository subscribes it.
        val subscription = Observable.create(client).subscribe { events.add(it) }

        assertEquals(SocketCommand.START, events.poll(10, TimeUnit.SECONDS)?.commandId)
        val upgrade = backend.server.takeRequest()
        assertEquals("/ws?child_id=user-1", upgrade.path)
        assertEquals("api-key", upgrade.getHeader("Geo-AccessToken"))
        assertEquals("user-token", upgrade.getHeader("Geo-UserToken"))

        val error = Error(Date(), Session(1, Date(), false, listOf(CommandType.PING)), null, null, GeoException.YandexEmptyData)
        assertTrue(client.send(SocketData(payload = CoordsFactory.createCoords(true, error).toByteArray())).blockingGet())
        val frame = backend.received.poll(10, TimeUnit.SECONDS)!!
        assertEquals(SocketCommand.SET_COORDS, frame.commandId)
        assertEquals(error.geoException.toString(), Coords.parseFrom(frame.payload).getCoord(0).failureReason.description)

        val config = BackendStandIn.sampleConfiguration()
        assertTrue(backend.updateConfiguration(config))
        val command = events.poll(10, TimeUnit.SECONDS)!!
        assertEquals(SocketCommand.UPDATE_CONFIGURATION, command.commandId)
        assertEquals(config, ConfigAndroid.parseFrom(command.payload))

        assertTrue(backend.goodbye())
        assertEquals(1000, backend.closeCodes.poll(10, TimeUnit.SECONDS))
        val deadline = System.currentTimeMillis() + 10_000
        while (client.mStatus != SocketClientImpl.Status.DISCONNECTED && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(500)
        assertEquals(SocketClientImpl.Status.DISCONNECTED, client.mStatus)
        assertEquals(1, backend.upgrades.get())
        subscription.dispose()
    }

    @Test
    fun aResubscriptionWhileClosingKeepsTheNewSocketAndAServerCloseWaitsForTheRetryDelay() {
        val client = client()
        val events = LinkedBlockingQueue<SocketData>()
        Observable.create(client).subscribe { events.add(it) }.also { assertEquals(SocketCommand.START, events.poll(10, TimeUnit.SECONDS)?.commandId) }.dispose()
        val subscription = Observable.create(client).subscribe { events.add(it) }
        assertEquals(SocketCommand.START, events.poll(10, TimeUnit.SECONDS)?.commandId)
        assertEquals(1000, backend.closeCodes.poll(10, TimeUnit.SECONDS))
        Thread.sleep(500)
        assertTrue(client.send(SocketData(commandId = SocketCommand.SET_COORDS, sequenceNumber = 1)).blockingGet())

        backend.socket!!.close(4000, "refused")
        Thread.sleep(1000)
        assertEquals(SocketClientImpl.Status.RECONNECTING, client.mStatus)
        assertEquals(2, backend.upgrades.get())
        subscription.dispose()
    }
}
