package org.nordatra.geo.data.network

import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import org.nordatra.geo.data.network.model.SocketData

/**
 * Implementations act as the source for Observable.create, emitting each SocketData received from
 * the socket.
 */
interface SocketClient : ObservableOnSubscribe<SocketData> {
    /**
     * The Boolean reports the send outcome.
     */
    fun send(socketData: SocketData): Single<Boolean>
}
