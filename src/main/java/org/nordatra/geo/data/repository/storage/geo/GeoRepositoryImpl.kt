/*
 * Delivers geos and geo locations to the server over the socket, with two database tables as the
 * fallback for what cannot be sent. sendGeo and sendGeoLocation each build one online Coords
 * message and store the item when the socket reports false. sendAll later reads both tables and
 * sends the stored rows in batches through the generic sendStored, which deletes rows only after
 * their batch is sent. The class also keeps two values in memory: the last location given to
 * saveGeoLocation and the last one handled by sendGeoLocation. Both are read back wrapped in a
 * Container, and clear does not reset them.
 */
package org.nordatra.geo.data.repository.storage.geo

import geoproto.Coords
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.common.Container
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.db.GeoDatabase
import org.nordatra.geo.data.db.factory.SendGeoLocationEntityFactory
import org.nordatra.geo.data.db.model.GeoEntity
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.factory.CoordsFactory
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData

/**
 * Sends geos and locations over the socket as SET_COORDS; what cannot be sent is stored and sent
 * later by sendAll.
 */
internal class GeoRepositoryImpl @Inject constructor(
    private val mSocketClient: SocketClient,
    private val mGeoDatabase: GeoDatabase,
    private val mGeoExtensions: GeoExtensions
) : GeoRepository {

    /**
     * Shared by all sendGeoLocation calls. incrementAndGet gives each built location a number one
     * higher than the previous one, starting at 1, even when calls overlap.
     */
    private val mSendIndex = AtomicLong()

    /**
     * Volatile so that a value written on one thread is seen by getLastSaveGeoLocation on another.
     * It stays null until the first save.
     */
    @Volatile
    private var mLastSaveGeoLocation: GeoLocation? = null

    /**
     * Set by sendGeoLocation whether or not the socket delivered. It stays null until the first
     * call.
     */
    @Volatile
    private var mLastSendGeoLocation: GeoLocation? = null

    override fun toString() = ""

    /**
     * A false send result stores the geo instead of failing, so the Completable completes in both
     * cases.
     */
    override fun sendGeo(geo: Geo): Completable =
        Single.fromCallable {
            Logger.d().addArg(geo).with(this).print()
            CoordsFactory.createCoords(true, geo)
        }
            .flatMap { send(it) }
            .flatMapCompletable { isSent ->
                Completable.fromCallable {
                    if (!isSent) {
                        mGeoDatabase.geosDao().insert(GeoEntity(geo = geo))
                    }
                }
            }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }

    override fun saveGeoLocation(geoLocation: GeoLocation): Completable =
        Completable.fromCallable {
            Logger.d().addArg(geoLocation).with(this).print()
            mLastSaveGeoLocation = geoLocation
        }

    /**
     * The Container carries a possibly null location through a Single, which cannot emit null
     * itself.
     */
    override fun getLastSaveGeoLocation(): Single<Container<GeoLocation>> =
        Single.fromCallable { Container(mLastSaveGeoLocation) }
            .doOnSuccess {
                Logger.d().setResult(it).with(this).print()
            }

    override fun sendGeoLocation(geoLocation: GeoLocation, reason: String): Completable =
        Single.fromCallable {
            Logger.d().addArg(geoLocation).addArg(reason).with(this).print()
            // extendGeo is called on the built object before it becomes Coords. The same object is
            // what gets stored when the send fails.
            SendGeoLocationFactory.create(geoLocation, reason, mSendIndex.incrementAndGet())
                .also { mGeoExtensions.extendGeo(it) }
        }
            .flatMapCompletable { sendGeoLocation ->
                send(CoordsFactory.createCoords(mGeoExtensions, true, sendGeoLocation))
                    .flatMapCompletable { isSent ->
                        Completable.fromCallable {
                            // A stored location counts as sent: it leaves later with sendAll.
                            mLastSendGeoLocation = geoLocation
                            if (!isSent) {
                                mGeoDatabase.sendGeoLocationsDao()
                                    .insert(SendGeoLocationEntityFactory.create(sendGeoLocation))
                            }
                        }
                    }
            }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }

    override fun getLastSendGeoLocation(): Single<Container<GeoLocation>> =
        Single.fromCallable { Container(mLastSendGeoLocation) }
            .doOnSuccess {
                Logger.d().setResult(it).with(this).print()
            }

    /**
     * Rows of this session from the last minute go as online, the other stored rows (oldest first,
     * at most offlineMaxCount of each table) as offline; each row is deleted once its batch is sent.
     */
    override fun sendAll(
        session: Session,
        configuration: Configuration.GeoStorageConfiguration
    ): Completable =
        Completable.defer {
            Logger.d().addArg(session).addArg(configuration).with(this).print()
            // All three reads run at subscription time inside defer.
            val dao = mGeoDatabase.sendGeoLocationsDao()
            val online = dao.selectOnline(session.index, Date().time)
            // Ids already in the online batch are filtered out, so each location row is sent in
            // one batch only.
            val offline = dao.select(configuration.offlineMaxCount)
                .filter { entity -> online.none { it.id == entity.id } }
            // Stored geos are not split by session: up to offlineMaxCount of them go together as
            // offline.
            val geos = mGeoDatabase.geosDao().select(configuration.offlineMaxCount)
            // The batches run one after another, online locations first. A timed-out batch keeps
            // its rows and the next batch still runs, while an error in one batch skips the rest.
            Completable.concatArray(
                sendStored(online, configuration.timeoutOnSendOffline, dao::delete) {
                    CoordsFactory.createCoords(mGeoExtensions, true, *it.map(SendGeoLocationFactory::create).toTypedArray())
                },
                sendStored(offline, configuration.timeoutOnSendOffline, dao::delete) {
                    CoordsFactory.createCoords(mGeoExtensions, false, *it.map(SendGeoLocationFactory::create).toTypedArray())
                },
                sendStored(geos, configuration.timeoutOnSendOffline, mGeoDatabase.geosDao()::delete) {
                    // This overload of createCoords gets no GeoExtensions, unlike the two location
                    // batches above.
                    CoordsFactory.createCoords(false, *it.map(GeoEntity::geo).toTypedArray())
                }
            )
        }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }

    override fun clear(): Completable =
        Completable.fromCallable {
            Logger.d().with(this).print()
            // Both deletes run in one callable. If the first throws, the second table is left as
            // it is.
            mGeoDatabase.geosDao().deleteAll()
            mGeoDatabase.sendGeoLocationsDao().deleteAll()
        }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }

    /**
     * Used by both the direct and the stored sends. It has no timeout of its own; only sendStored
     * adds one.
     */
    private fun send(coords: Coords): Single<Boolean> =
        mSocketClient.send(SocketData(payload = coords.toByteArray(), commandId = SocketCommand.SET_COORDS))

    /**
     * The two function parameters let one routine serve both tables. coords builds a single
     * message from the whole list, and delete is called once per row after a successful send. A
     * timeout resolves to false, which keeps the rows for a later call.
     */
    private fun <T> sendStored(
        entities: List<T>,
        timeout: Long,
        delete: (T) -> Unit,
        coords: (List<T>) -> Coords
    ): Completable =
        if (entities.isEmpty()) {
            Completable.complete()
        } else {
            Single.fromCallable { coords(entities) }
                .flatMap { send(it).timeout(timeout, TimeUnit.MILLISECONDS, Single.just(false)) }
                .flatMapCompletable { isSent ->
                    Completable.fromCallable {
                        if (isSent) {
                            entities.forEach(delete)
                        }
                    }
                }
        }
}
