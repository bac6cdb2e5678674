package org.nordatra.geo.data.repository.live.remote

import geocoreproto.ConfigAndroid
import geocoreproto.Zone
import geocoreproto.Zones
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteRepositoryImplTest {

    private class FakeSocketClient : SocketClient {
        var emitter: ObservableEmitter<SocketData>? = null
        var subscriptions = 0

        override fun subscribe(emitter: ObservableEmitter<SocketData>) {
            subscriptions++
            this.emitter = emitter
        }

        override fun send(socketData: SocketData): Single<Boolean> = Single.just(true)
    }

    private val newThread = TestScheduler()
    private val socketClient = FakeSocketClient()
    private val repository = RemoteRepositoryImpl(socketClient)

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { newThread }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun eachServerCommandBecomesItsEvent() {
        val events = repository.observe(Configuration.RemoteDataConfiguration()).test()
        val zones = Zones.newBuilder()
            .addZones(Zone.newBuilder().setId("home").setLat(55.75).setLon(37.61).setRadius(200f))
            .build()

        socketClient.emitter!!.run {
            onNext(SocketData(commandId = SocketCommand.START))
            onNext(SocketData(commandId = SocketCommand.STOP))
            onNext(SocketData(payload = ConfigAndroid.newBuilder()
                .setTimerConfig(ConfigAndroid.TimerConfig.newBuilder().setDelay(60000)).build().toByteArray(),
                commandId = SocketCommand.UPDATE_CONFIGURATION))
            onNext(SocketData(payload = zones.toByteArray(), commandId = SocketCommand.UPDATE_SAFE_ZONE))
            onNext(SocketData(commandId = SocketCommand.LIVE_ON))
            onNext(SocketData(commandId = SocketCommand.LIVE_OFF))
            onNext(SocketData(commandId = SocketCommand.GET_GEO))
            onNext(SocketData(commandId = SocketCommand.GET_RETRY))
        }

        val values = events.values()
        assertEquals(
            listOf("Created", "Deactivate", "ConfigurationsChanged", "ZoneChanged", "RealtimeBegin", "RealtimeEnd", "Request", "ReRequest"),
            values.map { it::class.simpleName }
        )
        assertEquals(60000L, (values[2] as RemoteEvent.ConfigurationsChanged).configurations.timerConfiguration.delay)
        assertEquals(
            org.nordatra.geo.data.model.Zones(listOf(org.nordatra.geo.data.model.Zones.Zone("home", 55.75, 37.61, 200f))),
            (values[3] as RemoteEvent.ZoneChanged).zones
        )
    }

    @Test
    fun clientCommandsAndBadPayloadsBecomeErrors() {
        val events = repository.observe(Configuration.RemoteDataConfiguration()).test()

        socketClient.emitter!!.onNext(SocketData(commandId = SocketCommand.COORD_EMPTY))
        socketClient.emitter!!.onNext(SocketData(payload = byteArrayOf(0x0A, 0x7F), commandId = SocketCommand.UPDATE_SAFE_ZONE))

        val errors = events.values().map { (it as RemoteEvent.Error).geoException }
        assertTrue(errors[0] is GeoException.InvalidSocketEvent)
        assertTrue(errors[1] is GeoException.InvalidSocketData)
    }

    @Test
    fun aFailedSocketIsReportedAndOpenedAgainAfterTheRestartDelay() {
        val events = repository.observe(Configuration.RemoteDataConfiguration(restartDelay = 5000)).test()

        socketClient.emitter!!.onError(RuntimeException("closed"))
        newThread.advanceTimeBy(5000, java.util.concurrent.TimeUnit.MILLISECONDS)

        assertTrue((events.values().single() as RemoteEvent.Error).geoException is GeoException.Socket)
        assertEquals(2, socketClient.subscriptions)
    }
}
