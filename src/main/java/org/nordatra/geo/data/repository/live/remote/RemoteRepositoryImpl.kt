/*
 * Keeps a socket subscription alive and passes on what the server sends as RemoteEvents. start
 * subscribes to an Observable built from SocketClient and maps each SocketData through
 * createRemoteEvent. A socket error is emitted and start is called again after restartDelay
 * through restart. stop disposes both the live subscription and any pending restart.
 */
package org.nordatra.geo.data.repository.live.remote

import geocoreproto.ConfigAndroid

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Zones
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData

/**
 * Holds the socket open while subscribed and turns each [SocketData] it receives into a
 * [RemoteEvent].
 *
 * @see [BaseLiveRepository]
 * @see [RemoteRepository]
 * @see [RemoteEvent]
 */
internal class RemoteRepositoryImpl @Inject constructor(
    private val mSocketClient: SocketClient
) : RemoteRepository() {

    /**
     * This is cleared in the error handler, because the failed subscription has already ended by
     * then.
     */
    private var mDisposable: Disposable? = null
    private var mRestartDisposable: Disposable? = null

    override fun toString() = ""

    override fun start(configuration: Configuration.RemoteDataConfiguration) {
        Logger.i().addArg(configuration).print()
        // Subscribing opens the socket; disposing in stop closes it.
        mDisposable = Observable.create(mSocketClient)
            .subscribe({ socketData ->
                onNext(createRemoteEvent(socketData))
            }, { throwable ->
                // A failed socket is reported and opened again after restartDelay.
                mDisposable = null
                // A socket error does not end the repository: the error event goes out first, then
                // a reconnect is scheduled.
                onNext(RemoteEvent.Error(GeoException.Socket(throwable)))
                restart(configuration)
            })
    }

    override fun stop() {
        Logger.i().print()
        mDisposable?.dispose()
        mDisposable = null
        mRestartDisposable?.dispose()
        mRestartDisposable = null
    }

    /**
     * START is the client's own signal that the socket is open. The commands the client itself
     * sends (SET_COORDS, COORD_NOT_CHANGED, COORD_EMPTY) are not expected from the server, and a
     * payload that does not parse becomes an InvalidSocketData error.
     */
    private fun createRemoteEvent(socketData: SocketData): RemoteEvent =
        try {
            // The when has no else branch, so every SocketCommand must be listed; adding a command
            // means adding its branch here.
            when (socketData.commandId) {
                SocketCommand.START -> RemoteEvent.Created()
                SocketCommand.STOP -> RemoteEvent.Deactivate()
                // A missing payload is parsed as zero bytes, which protobuf reads as a message
                // with every field at its default value.
                SocketCommand.UPDATE_CONFIGURATION -> RemoteEvent.ConfigurationsChanged(
                    ConfigurationsFactory.createConfigurations(ConfigAndroid.parseFrom(socketData.payload ?: ByteArray(0)))
                )
                SocketCommand.UPDATE_SAFE_ZONE -> RemoteEvent.ZoneChanged(
                    Zones(geocoreproto.Zones.parseFrom(socketData.payload ?: ByteArray(0)).zonesList.map {
                        Zones.Zone(it.id, it.lat, it.lon, it.radius)
                    })
                )
                SocketCommand.LIVE_ON -> RemoteEvent.RealtimeBegin()
                SocketCommand.LIVE_OFF -> RemoteEvent.RealtimeEnd()
                SocketCommand.GET_GEO -> RemoteEvent.Request()
                SocketCommand.GET_RETRY -> RemoteEvent.ReRequest()
                SocketCommand.SET_COORDS,
                SocketCommand.COORD_NOT_CHANGED,
                SocketCommand.COORD_EMPTY -> RemoteEvent.Error(GeoException.InvalidSocketEvent(socketData.commandId))
            }
        } catch (e: Exception) {
            // Any exception while parsing becomes an error event, so one bad message does not end
            // the socket subscription.
            RemoteEvent.Error(GeoException.InvalidSocketData(e))
        }

    private fun restart(configuration: Configuration.RemoteDataConfiguration) {
        Logger.d().print()
        // restartDelay is in milliseconds, and the timer runs on a new thread, so the new socket
        // subscription is made from there.
        mRestartDisposable = Completable.timer(configuration.restartDelay, TimeUnit.MILLISECONDS, Schedulers.newThread())
            .subscribe({
                mRestartDisposable = null
                Logger.d("restart").with(this).print()
                // start replaces mDisposable with a fresh subscription.
                if (!isDisposed) start(configuration)
            }, { throwable ->
                mRestartDisposable = null
                onNext(RemoteEvent.Error(GeoException.SocketRestart(throwable)))
                // A failing timer retries itself, so reconnect attempts go on until stop disposes
                // mRestartDisposable.
                restart(configuration)
            })
    }
}
