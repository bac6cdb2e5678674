/*
 * Delivers error reports to the server over the socket and uses a database table as the fallback.
 * send builds one online Coords message for an Error, and inserts an ErrorEntity when the socket
 * reports false. sendAll later reads the stored rows, splits them into an online batch and an
 * offline batch, and passes each to sendStored. sendStored deletes rows only after their batch is
 * sent. All database work runs inside fromCallable or defer, so no table is touched until a caller
 * subscribes.
 */
package org.nordatra.geo.data.repository.storage.error

import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.db.GeoDatabase
import org.nordatra.geo.data.db.factory.ErrorEntityFactory
import org.nordatra.geo.data.db.model.ErrorEntity
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.factory.CoordsFactory
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData

/**
 * Sends errors over the socket as SET_COORDS; what cannot be sent is stored and sent later by
 * sendAll.
 */
internal class ErrorRepositoryImpl @Inject constructor(
    private val mSocketClient: SocketClient,
    private val mGeoDatabase: GeoDatabase
) : ErrorRepository {

    override fun toString() = ""

    /**
     * An unsent error is not reported to the caller: a false result stores the error and the
     * Completable still completes. Only an exception from building the message, the socket or the
     * insert fails it.
     */
    override fun send(error: Error): Completable =
        Single.fromCallable {
            Logger.d().addArg(error).with(this).print()
            // True marks the message as online, the same flag sendStored uses for the batch of
            // current-session rows.
            CoordsFactory.createCoords(true, error)
        }
            .flatMap { mSocketClient.send(SocketData(payload = it.toByteArray(), commandId = SocketCommand.SET_COORDS)) }
            .flatMapCompletable { isSent ->
                Completable.fromCallable {
                    if (!isSent) {
                        mGeoDatabase.errorsDao().insert(ErrorEntityFactory.create(error))
                    }
                }
            }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }

    /**
     * Rows of this session from the last minute go as online, the other stored rows (oldest first,
     * at most offlineMaxCount) as offline; each row is deleted once its batch is sent.
     */
    override fun sendAll(
        session: Session,
        configuration: Configuration.ErrorStorageConfiguration
    ): Completable =
        Completable.defer {
            Logger.d().addArg(session).addArg(configuration).with(this).print()
            // Both queries run at subscription time inside defer, so each subscription sees the
            // table as it is at that moment.
            val online = mGeoDatabase.errorsDao().selectOnline(session.index, Date().time)
            // The filter compares ids, so a row found by both queries goes only in the online
            // batch and is never sent twice.
            val offline = mGeoDatabase.errorsDao().select(configuration.offlineMaxCount)
                .filter { entity -> online.none { it.id == entity.id } }
            // concatArray starts the offline batch only after the online one completes. An error
            // in the online batch skips the offline one.
            Completable.concatArray(
                sendStored(online, true, configuration.timeoutOnSendOffline),
                sendStored(offline, false, configuration.timeoutOnSendOffline)
            )
        }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }

    override fun clear(): Completable =
        Completable.fromCallable {
            Logger.d().with(this).print()
            mGeoDatabase.errorsDao().deleteAll()
        }
            .doOnComplete {
                Logger.d("Complete").with(this).print()
            }

    /**
     * An empty list completes at once without a socket call. Otherwise every row goes into a
     * single Coords message. A timeout becomes false, so a slow socket leaves the rows stored
     * instead of failing the chain.
     */
    private fun sendStored(entities: List<ErrorEntity>, isOnline: Boolean, timeout: Long): Completable =
        if (entities.isEmpty()) {
            Completable.complete()
        } else {
            Single.fromCallable {
                CoordsFactory.createCoords(isOnline, *entities.map(ErrorFactory::create).toTypedArray())
            }
                .flatMap {
                    mSocketClient.send(SocketData(payload = it.toByteArray(), commandId = SocketCommand.SET_COORDS))
                        .timeout(timeout, TimeUnit.MILLISECONDS, Single.just(false))
                }
                .flatMapCompletable { isSent ->
                    Completable.fromCallable {
                        if (isSent) {
                            // Deletion happens only when the whole batch was sent. On false every
                            // row stays for the next sendAll.
                            entities.forEach(mGeoDatabase.errorsDao()::delete)
                        }
                    }
                }
        }
}
