package org.nordatra.geo.data.network

import com.google.protobuf.MessageLite
import geoproto.Coords
import geoproto.FailureReasonCode
import geoproto.Provider
import geoproto.Reason
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.ActivityType
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.GpsInfo
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.SendGeoLocation
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.model.Wifi
import org.nordatra.geo.data.network.factory.CoordsFactory
import org.nordatra.geo.data.network.factory.SocketDataFactory
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WireFormatTest {

    private val session = Session(7, Date(0), false, listOf(CommandType.PUSH_REQUEST, CommandType.TIMER))
    private val activity = Activity(1, 2, mapOf(ActivityType.STILL to 20, ActivityType.WALKING to 75))
    private val battery = Battery(isCharging = true, level = 42)

    /** Sends the Coords through the socket frame and back, as the client and the server do. */
    private fun overTheWire(coords: Coords): Coords {
        val frame = SocketData(payload = coords.toByteArray(), commandId = SocketCommand.SET_COORDS).toByteArray()
        val received = SocketDataFactory.createSocketData(frame)
        assertEquals(SocketCommand.SET_COORDS, received.commandId)
        return Coords.parseFrom(received.payload)
    }

    @Test
    fun sendGeoLocationSurvivesTheFrame() {
        val location = Location(55.75, 37.61, "gps", System.currentTimeMillis(), 150.0, 12.7f, 271.8f,
            null, 3.5f, null, null, null, null, LocationSource.LOCATION_MANAGER)
        val satellites = listOf(
            GpsInfo.SatelliteInfo(1, true, true, true, 5, 30f, 10f, 20f),
            GpsInfo.SatelliteInfo(1, true, true, false, 6, 20f, 10f, 20f))
        val sendGeoLocation = SendGeoLocation(Date(), session, location, 3, null, GpsInfo(900, 12, satellites),
            activity, battery, Wifi("home", "aa:bb:cc:dd:ee:ff", -60), "distance", 5, emptyMap())
        val extensions = object : GeoExtensions {
            override fun extendGeo(sendGeoLocation: SendGeoLocation) {}
            override fun mapExtensions(sendGeoLocation: SendGeoLocation): List<MessageLite> =
                listOf(geoproto.Wifi.newBuilder().setName("extra").build())
        }

        val coords = overTheWire(CoordsFactory.createCoords(extensions, true, sendGeoLocation))

        assertFalse(coords.isOfline)
        val coord = coords.getCoord(0)
        assertEquals(FailureReasonCode.OK, coord.failureReason.code)
        assertEquals(Reason.REQUEST, coord.reason)
        with(coord.getLocations(0)) {
            assertEquals(Provider.GPS, provider)
            assertEquals(55.75, latitude, 0.0)
            assertEquals(37.61, longitude, 0.0)
            assertEquals(12L, accuracy)
            assertEquals(150f, altitude, 0f)
            assertEquals(3.5f, speed, 0f)
            assertEquals(271, cource)
        }
        assertEquals(listOf(12, 1, 10), listOf(coord.gps.totalSatellitesCount, coord.gps.usedSatellitesCount, coord.gps.notUsedSatellitesCount))
        assertEquals("aa:bb:cc:dd:ee:ff", coord.getWifi(0).mac)
        assertEquals(-60, coord.getWifi(0).signalStrength)
        assertEquals(geoproto.Activity.WALKING, coord.activityType)
        assertEquals(75, coord.confidence)
        assertTrue(coord.isCharging)
        assertEquals(42, coord.batteryLevel)
        assertTrue(coord.debug, coord.debug.contains("\"define_index\":3") && coord.debug.contains("\"send_index\":5"))
        assertEquals("geoproto", coord.getExtension(0).name)
        assertEquals("extra", geoproto.Wifi.parseFrom(coord.getExtension(0).data).name)
    }

    @Test
    fun errorSurvivesTheFrame() {
        val error = Error(Date(), session.copy(commandsTypes = listOf(CommandType.PUSH_START_REALTIME)), activity, battery,
            GeoException.GpsNoPermission("android.permission.ACCESS_FINE_LOCATION"))

        val coords = overTheWire(CoordsFactory.createCoords(false, error))

        assertTrue(coords.isOfline)
        val coord = coords.getCoord(0)
        assertEquals(FailureReasonCode.EMPTY, coord.failureReason.code)
        assertEquals(error.geoException.toString(), coord.failureReason.description)
        assertEquals(Reason.PING, coord.reason)
        assertEquals(0, coord.locationsCount)
        assertEquals(geoproto.Activity.WALKING, coord.activityType)
        assertEquals(42, coord.batteryLevel)
    }

    @Test
    fun headerFieldsSurviveTheFrame() {
        val sent = SocketData(payload = byteArrayOf(1, 2), commandId = SocketCommand.GET_RETRY, commandStatus = 3,
            sequenceNumber = 300, optional1 = Long.MAX_VALUE, optional2 = -1, optional3 = 9)

        val received = SocketDataFactory.createSocketData(sent.toByteArray())

        assertEquals(sent.copy(payload = null), received.copy(payload = null))
        assertEquals(listOf<Byte>(1, 2), received.payload!!.toList())
    }

    @Test
    fun framesThatCannotBeReadAreRejected() {
        val valid = SocketData(commandId = SocketCommand.LIVE_ON).toByteArray()
        fun rejected(frame: ByteArray) = try {
            SocketDataFactory.createSocketData(frame); false
        } catch (e: IllegalArgumentException) {
            true
        }
        assertTrue("shorter than the header", rejected(valid.copyOf(31)))
        assertTrue("header longer than the frame", rejected(valid.copyOf().also { it[1] = 33 }))
        assertTrue("negative header length", rejected(valid.copyOf().also { it[0] = -1 }))
        assertTrue("unknown command", rejected(valid.copyOf().also { it[3] = 99 }))
    }
}
