package org.nordatra.geo.data.repository.storage

import com.google.protobuf.MessageLite
import geoproto.Coords
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.di.session.module.DBModule
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.data.model.Lbs
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.SendGeoLocation
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.model.SocketData
import org.nordatra.geo.data.repository.storage.error.ErrorRepositoryImpl
import org.nordatra.geo.data.repository.storage.geo.GeoRepositoryImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J24: what cannot be sent is stored, and sendAll sends it once the socket is up. */
@RunWith(RobolectricTestRunner::class)
class OfflineQueueTest {

    /** A socket that is down until told otherwise; it keeps the Coords it sent. */
    private class FakeSocket : SocketClient {
        var up = false
        val sent = mutableListOf<Coords>()
        override fun subscribe(emitter: ObservableEmitter<SocketData>) {}
        override fun send(socketData: SocketData): Single<Boolean> =
            Single.fromCallable { up.also { if (it) sent.add(Coords.parseFrom(socketData.payload)) } }
    }

    private val extensions = object : GeoExtensions {
        override fun extendGeo(sendGeoLocation: SendGeoLocation) {}
        override fun mapExtensions(sendGeoLocation: SendGeoLocation): List<MessageLite> = emptyList()
    }

    private val db = DBModule(RuntimeEnvironment.getApplication()).provideGeoDatabase()
    private val socket = FakeSocket()
    private val session = Session(4, Date(), false, listOf(CommandType.TIMER))
    private val laterSession = Session(5, Date(), false, listOf(CommandType.PING))

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @After
    fun close() = db.close()

    @Test
    fun geosThatCannotBeSentAreStoredAndSentLater() {
        val repository = GeoRepositoryImpl(socket, db, extensions)
        val location = Location(55.75, 37.61, "gps", 1, null, 10f, null, null, null, null, null, null, null,
            LocationSource.LOCATION_MANAGER)
        val geoLocation = GeoLocation(Date(), session, location, 1, null, null, null, Battery(true, 50), null, emptyMap())
        val geo = Geo.LbsLocatorErrorGeo(listOf(Lbs(250, 1, 7, 9, -70)), emptyList(), "not found", session)

        repository.sendGeoLocation(geoLocation, "distance").andThen(repository.sendGeo(geo))
            .subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(listOf(1, 1), io { listOf(db.sendGeoLocationsDao().getRowCount(), db.geosDao().select(-1).size) })
        assertEquals(geoLocation, repository.getLastSendGeoLocation().blockingGet().value)

        socket.up = true
        repository.sendAll(session, Configuration.GeoStorageConfiguration()).subscribeOn(Schedulers.io()).blockingAwait()

        // The location of this session's last minute goes online, the geo offline.
        assertEquals(listOf(false, true), socket.sent.map { it.isOfline })
        assertEquals(55.75, socket.sent[0].getCoord(0).getLocations(0).latitude, 0.0)
        assertEquals(7, socket.sent[1].getCoord(0).getLbs(0).cellId)
        assertEquals(listOf(0, 0), io { listOf(db.sendGeoLocationsDao().getRowCount(), db.geosDao().select(-1).size) })
    }

    @Test
    fun errorsThatCannotBeSentAreStoredAndSentLaterWithinOfflineMaxCount() {
        val repository = ErrorRepositoryImpl(socket, db)
        val first = Error(Date(), session, null, Battery(false, 20), GeoException.YandexLocatorResponse(404, "first"))
        val second = Error(Date(), session, null, null, GeoException.YandexLocatorResponse(404, "second"))
        val config = Configuration.ErrorStorageConfiguration(offlineMaxCount = 1)

        repository.send(first).andThen(repository.send(second))
            .andThen(repository.sendAll(laterSession, config)).subscribeOn(Schedulers.io()).blockingAwait()
        assertEquals(2, io { db.errorsDao().getRowCount() })

        socket.up = true
        repository.sendAll(laterSession, config).subscribeOn(Schedulers.io()).blockingAwait()

        val coord = socket.sent.single().coordList.single()
        assertEquals(true, socket.sent.single().isOfline)
        assertEquals(first.geoException.toString(), coord.failureReason.description)
        assertEquals(listOf(20, false), listOf(coord.batteryLevel, coord.isCharging))
        assertEquals(1, io { db.errorsDao().getRowCount() })
    }
}
