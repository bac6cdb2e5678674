// Stands in for the backend WebSocket server that commands the devices (SocketClientImpl's
// BASE_URL). A plain stand-in on localhost, written from the client's side of the protocol: it
// accepts the upgrade on /ws when the Geo-AccessToken and Geo-UserToken headers are present, decodes
// and prints every binary frame the client sends, and sends the commands the client handles when
// told to. Usable from tests in the same JVM and as a program (main below, see the README).
package org.nordatra.geo.stubs

import geocoreproto.ConfigAndroid
import geocoreproto.Zone
import geocoreproto.Zones
import geoproto.Activity
import geoproto.Coords
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import org.nordatra.geo.data.network.factory.SocketDataFactory
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData

class BackendStandIn(private val print: (String) -> Unit = ::println) {

    val server = MockWebServer()

    /** The socket of the client connected last; null before the first upgrade. */
    @Volatile
    var socket: WebSocket? = null
        private set

    /** Every frame the client sent, decoded, in order. */
    val received: BlockingQueue<SocketData> = LinkedBlockingQueue()

    /** The close codes the clients sent. */
    val closeCodes: BlockingQueue<Int> = LinkedBlockingQueue()

    /** Upgrades accepted so far. */
    val upgrades = AtomicInteger()

    private val sequence = AtomicInteger()

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            socket = webSocket
            print("open")
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val data = try {
                SocketDataFactory.createSocketData(bytes.toByteArray())
            } catch (e: IllegalArgumentException) {
                print("unreadable frame (${bytes.size()} bytes): ${e.message}")
                return
            }
            received.add(data)
            print(describe(data))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            print("text: $text")
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            print("closing: $code $reason")
            closeCodes.add(code)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            print("failure: $t")
        }
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path?.substringBefore('?') != "/ws") {
                    print("refused ${request.method} ${request.path}: not /ws")
                    return MockResponse().setResponseCode(404)
                }
                if (request.getHeader("Geo-AccessToken") == null || request.getHeader("Geo-UserToken") == null) {
                    print("refused ${request.path}: Geo-AccessToken or Geo-UserToken missing")
                    return MockResponse().setResponseCode(401)
                }
                upgrades.incrementAndGet()
                print("upgrade ${request.path} Geo-AccessToken=${request.getHeader("Geo-AccessToken")} " +
                        "Geo-UserToken=${request.getHeader("Geo-UserToken")} Geo-Device=${request.getHeader("Geo-Device")}")
                return MockResponse().withWebSocketUpgrade(listener)
            }
        }
    }

    /** Starts on the given port (0: any free one) and returns the URL for the client. */
    fun start(port: Int = 0): String {
        server.start(port)
        return url()
    }

    fun url(): String = server.url("/ws").toString().replaceFirst("http", "ws")

    fun shutdown() = server.shutdown()

    fun describe(data: SocketData): String {
        val head = "${data.commandId} status=${data.commandStatus} seq=${data.sequenceNumber} " +
                "payload=${data.payload?.size ?: 0} bytes"
        return if (data.commandId == SocketCommand.SET_COORDS) "$head\n${Coords.parseFrom(data.payload)}" else head
    }

    /** Sends one command frame; false when no client is connected or the socket refused it. */
    fun send(command: SocketCommand, payload: ByteArray? = null): Boolean {
        // The sequence number is given, so SocketData does not read the device's SDK level.
        val data = SocketData(payload = payload, commandId = command, sequenceNumber = sequence.getAndIncrement().toShort())
        val sent = socket?.send(ByteString.of(*data.toByteArray())) ?: false
        print("sent ${describe(data)}: $sent")
        return sent
    }

    fun stop() = send(SocketCommand.STOP)

    fun updateConfiguration(config: ConfigAndroid = sampleConfiguration()) =
        send(SocketCommand.UPDATE_CONFIGURATION, config.toByteArray())

    fun updateSafeZones(zones: Zones = sampleZones()) = send(SocketCommand.UPDATE_SAFE_ZONE, zones.toByteArray())

    fun liveOn() = send(SocketCommand.LIVE_ON)

    fun liveOff() = send(SocketCommand.LIVE_OFF)

    fun getGeo() = send(SocketCommand.GET_GEO)

    fun getRetry() = send(SocketCommand.GET_RETRY)

    /** The text frame that makes the client close with 1000. */
    fun goodbye(): Boolean {
        val sent = socket?.send("goodbye") ?: false
        print("sent goodbye: $sent")
        return sent
    }

    companion object {
        /**
         * A whole configuration, as the backend sends it: the client reads a missing section as
         * zeros (a passive priority of 0 is refused by the location services).
         */
        fun sampleConfiguration(): ConfigAndroid = ConfigAndroid.newBuilder()
            .setActivityConfig(ConfigAndroid.ActivityConfig.newBuilder().setDetectionIntervalMillis(5_000L)
                .addAllActivities(listOf(Activity.STILL, Activity.ON_FOOT, Activity.WALKING, Activity.IN_VEHICLE, Activity.ON_BICYCLE, Activity.RUNNING)))
            .setTimerConfig(ConfigAndroid.TimerConfig.newBuilder().setDelay(15 * 60_000L))
            .setPassiveConfig(ConfigAndroid.PassiveConfig.newBuilder().setPriority(102).setMinTime(10 * 60_000L).setMinDistance(30f))
            .setStationConfig(ConfigAndroid.StationConfig.newBuilder().setRadius(30f))
            .setFusedDataConfig(ConfigAndroid.FusedDataConfig.newBuilder().setPriority(100).setInterval(5_000L).setMaxWaitTime(1_000L)
                .setFastestInterval(2_500L).setSmallestDisplacement(1f).setRestartDelay(10_000L))
            .setSensorsDataConfig(ConfigAndroid.SensorsDataConfig.newBuilder().setSamplingPeriodUs(100_000))
            .setSocketDataConfig(ConfigAndroid.SocketDataConfig.newBuilder().setRestartDelay(10_000L))
            .setTimeoutDataConfig(ConfigAndroid.TimeoutDataConfig.newBuilder().setDelay(45_000L).setRestartDelay(15_000L))
            .setFusedLiveConfig(ConfigAndroid.FusedLiveConfig.newBuilder().setGeoCountDontStopCriteria(3).setFilterGeoCountTime(60_000L)
                .setErrorsCountStopCriteria(5).setDistanceStopCriteria(5).setAccuracyDontStopCriteria(100)
                .setCountNotSendedGeoSendCriteria(10).setDistanceSendCriteria(10).setAccuracySendCriteria(0.5f).setBearingChangeSendCriteria(70f))
            .setGeoStorageConfig(ConfigAndroid.GeoStorageConfig.newBuilder().setOfflineMaxCount(100))
            .build()

        fun sampleZones(): Zones = Zones.newBuilder()
            .addZones(Zone.newBuilder().setId("home").setLat(55.7558).setLon(37.6173).setRadius(200f))
            .build()
    }
}

private const val HELP = "commands: stop, config, zones, live_on, live_off, get_geo, get_retry, goodbye, quit"

/** Runs the backend stand-in on the port given as the first argument (default 8080), reading commands from stdin. */
fun main(args: Array<String>) {
    val backend = BackendStandIn()
    println("backend stand-in at ${backend.start(args.firstOrNull()?.toInt() ?: 8080)}; $HELP")
    while (true) {
        when (readLine()?.trim() ?: "quit") {
            "stop" -> backend.stop()
            "config" -> backend.updateConfiguration()
            "zones" -> backend.updateSafeZones()
            "live_on" -> backend.liveOn()
            "live_off" -> backend.liveOff()
            "get_geo" -> backend.getGeo()
            "get_retry" -> backend.getRetry()
            "goodbye" -> backend.goodbye()
            "quit" -> break
            "" -> Unit
            else -> println(HELP)
        }
    }
    backend.shutdown()
}
