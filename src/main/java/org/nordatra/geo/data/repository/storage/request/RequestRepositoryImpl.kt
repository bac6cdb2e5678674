package org.nordatra.geo.data.repository.storage.request

import io.reactivex.Completable
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData
import javax.inject.Inject

@Suppress("unused")
internal class RequestRepositoryImpl @Inject constructor(
    private val mSocketClient: SocketClient
) : RequestRepository {

    override fun sendNoGeo(): Completable {
        // andThen subscribes to the socket send only after the fromCallable log has run.
        // ignoreElement drops the send's reply value, but an error from send still fails the
        // returned Completable.
        return Completable
            .fromCallable {
                Logger
                    .d()
                    .with(this)
                    .print()
            }
            .andThen(mSocketClient.send(
                socketData = SocketData(
                    commandId = SocketCommand.COORD_EMPTY
                )
            ))
            .ignoreElement()
            .doOnComplete {
                Logger
                    .d("Complete")
                    .with(this)
                    .print()
            }
    }

    override fun sendGeoNotChanged(): Completable {
        // The chain matches sendNoGeo except for the COORD_NOT_CHANGED command.
        return Completable
            .fromCallable {
                Logger
                    .d()
                    .with(this)
                    .print()
            }
            .andThen(mSocketClient.send(
                socketData = SocketData(
                    commandId = SocketCommand.COORD_NOT_CHANGED
                )
            ))
            .ignoreElement()
            .doOnComplete {
                Logger
                    .d("Complete")
                    .with(this)
                    .print()
            }
    }

    override fun toString() = ""
}
