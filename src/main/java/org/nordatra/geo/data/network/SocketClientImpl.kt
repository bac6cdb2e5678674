/*
 * Keeps one OkHttp WebSocket open for each Rx subscription, turning incoming binary frames into
 * SocketData for the subscriber and sending outgoing SocketData as binary frames. A Status value
 * in mStatus, set by the synchronized connecting, disconnecting and reconnecting helpers and by
 * the listener callbacks, decides each transition. Two flags hold a stop or start requested while
 * a transition is still under way. Network-availability events restart a dropped connection.
 * subscribe must run first, because it stores the emitter and builds the mRequest that every later
 * connect reuses.
 */
package org.nordatra.geo.data.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import io.reactivex.Completable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.network.factory.SocketDataFactory
import org.nordatra.geo.data.network.model.SocketCommand
import org.nordatra.geo.data.network.model.SocketData
import org.nordatra.geo.data.preferences.LocalPreferences

/**
 * Serves as both the SocketClient and the listener passed to each newWebSocket call, so all socket
 * callbacks land on this instance and share its state.
 */
internal class SocketClientImpl @Inject constructor(
    private val mContext: Context,
    private val mLocalPreferences: LocalPreferences
) : SocketClient,
    WebSocketListener() {

    enum class Status {
        CONNECTED, CONNECTING, DISCONNECTING, DISCONNECTED, RECONNECTING
    }

    private var mRequest: Request? = null

    private var mEmitter: ObservableEmitter<SocketData>? = null

    private var mDisposable: Disposable? = null

    @Volatile
    internal var mStatus: Status = Status.DISCONNECTED

    private var mOkHttpClient = OkHttpClient()

    private var mWebSocket: WebSocket? = null

    private var mRetryCount = 0

    /**
     * Set when a restart is requested during DISCONNECTING; onClosed starts the new connection
     * once the old socket has finished closing.
     */
    @Volatile
    private var mConnectAfterDisconnecting = false

    /**
     * Set when the subscriber cancels before a socket is open; onOpen closes the socket at once,
     * and the reconnect timer gives up instead of connecting.
     */
    @Volatile
    private var mDisconnectAfterConnecting = false

    @Volatile
    private var mIsActiveListenNetworkState = false

    /**
     * Created lazily, and registered only below API 24, where connectivity changes arrive as
     * broadcasts.
     */
    private val mNetworkChangeReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger.d().print()
                reconnectIfNeed()
            }
        }
    }

    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val mNetworkCallback: ConnectivityManager.NetworkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Logger.d().print()
                reconnectIfNeed()
            }

            override fun onLost(network: Network) {
            }
        }
    }

    /**
     * Each call resets both deferred flags, so a request left over from an earlier subscription
     * cannot affect the new one.
     */
    override fun subscribe(emitter: ObservableEmitter<SocketData>) {
        Logger.i().addArg(mStatus).print()
        mConnectAfterDisconnecting = false
        mDisconnectAfterConnecting = false
        mEmitter = emitter
        emitter.setCancellable {
            Logger.i("canceled")
                .addArg(mStatus)
                .with(this)
                .print()
            mEmitter = null
            stopListenNetworkState()
            // While a socket is still opening, there is nothing to close yet, so the flag makes
            // onOpen or the reconnect timer stop it instead.
            when (mStatus) {
                Status.CONNECTED -> disconnecting()
                Status.CONNECTING -> mDisconnectAfterConnecting = true
                Status.DISCONNECTING -> nothing()
                Status.DISCONNECTED -> nothing()
                Status.RECONNECTING -> mDisconnectAfterConnecting = true
            }
        }
        val userId = mLocalPreferences.userId
        // A null or empty userId leaves the query parameter off and uses BASE_URL as it is.
        val url = if (!userId.isNullOrEmpty()) {
            "$BASE_URL?child_id=${userId}"
        } else {
            BASE_URL
        }
        // The apiKey and userToken reads throw NullPointerException if either is null, so both
        // must be stored before subscribing.
        mRequest = Request.Builder()
            .url(url)
            .addHeader(
                "Geo-Version",
                "0.57"
            )
            .addHeader(
                "Geo-Device",
                "android/" +
                        "${Build.MANUFACTURER.replace(" ", "_")}/" +
                        "${Build.VERSION.SDK_INT}"
            )
            .addHeader(
                "Geo-AccessToken",
                mLocalPreferences.apiKey!!
            )
            .addHeader(
                "Geo-UserToken",
                mLocalPreferences.userToken!!
            )
            .addHeader(
                "Geo-Session",
                ""
            )
            .build()
        // Connecting before listening means a network event cannot find DISCONNECTED and open a
        // second socket for the same subscription.
        connecting()
        startListenNetworkState()
    }

    /**
     * Resolves to true only if the frame was queued on a CONNECTED socket and the status is still
     * CONNECTED one second later. A failure that drops the link within that second makes the
     * result false.
     */
    override fun send(socketData: SocketData): Single<Boolean> {
        return Single
            .fromCallable {
                Logger.d()
                    .with(this)
                    .addArg(mStatus)
                    .addArg(socketData)
                    .print()
                if (mStatus == Status.CONNECTED) {
                    try {
                        // A null socket or an exception while serializing or sending both end in
                        // false rather than an error.
                        return@fromCallable mWebSocket?.send(
                            ByteString.of(
                                *socketData.toByteArray()
                            )
                        ) ?: false
                    } catch (e: Exception) {
                        Logger.e(e)
                            .with(this)
                            .print()
                    }

                }
                return@fromCallable false
            }
            .flatMap {
                if (it) {
                    Single.timer(1, TimeUnit.SECONDS)
                        .map {
                            mStatus == Status.CONNECTED
                        }
                } else Single.just(false)
            }
            .doOnSuccess {
                Logger.i().setResult(it).with(this).print()
            }
    }

    /**
     * A successful open resets mRetryCount, so any later failure again gets the full retry budget
     * and the shortest delay.
     */
    @Synchronized
    override fun onOpen(webSocket: WebSocket, response: Response) {
        Logger.d()
            .addArg(mStatus)
            .print()
        mStatus = Status.CONNECTED
        mRetryCount = 0
        if (mDisconnectAfterConnecting) {
            mDisconnectAfterConnecting = false
            disconnecting()
        } else {
            // The subscriber receives a START command as the first item for each opened
            // connection, including each reconnect.
            mEmitter?.onNext(SocketData(commandId = SocketCommand.START))
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Logger.d()
            .addArg(mStatus)
            .addArg(code)
            .addArg(reason)
            .print()
        // Answering the server's close completes the handshake, so onClosed follows with the
        // server's code.
        webSocket.close(NORMAL_CLOSURE_STATUS, null)
    }

    @Synchronized
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Logger.d()
            .addArg(mStatus)
            .addArg(code)
            .addArg(reason)
            .print()
        // The close of a socket replaced by a newer one (a resubscription while it was closing)
        // leaves the newer socket alone.
        if (mWebSocket != null && webSocket !== mWebSocket) return
        mStatus = Status.DISCONNECTED
        mDisposable?.dispose()
        mDisposable = null
        mWebSocket = null
        // A reconnect requested during DISCONNECTING runs once the old socket is fully closed; a
        // close code other than 1000 reconnects after the retry delay, within the retry budget.
        if (mConnectAfterDisconnecting) {
            mConnectAfterDisconnecting = false
            connecting()
        } else if (code != NORMAL_CLOSURE_STATUS && mRetryCount < MAX_RETRY_COUNT) {//если это не корретное закрытие соеденения, то тогда переподключаемся
            mRetryCount++
            reconnecting()
        }
    }

    @Synchronized
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Logger.e(t)
            .addArg(mStatus)
            .print()
        // A failure reported by a socket that has already been replaced is ignored, just as in
        // onClosed.
        if (mWebSocket != null && webSocket !== mWebSocket) return
        when (mStatus) {
            Status.CONNECTED,
            Status.CONNECTING -> {
                mStatus = Status.DISCONNECTED
                mDisposable?.dispose()
                mDisposable = null
                mWebSocket = null
                // With MAX_RETRY_COUNT of 3, the fourth failure in a row with no successful open
                // in between leaves the client DISCONNECTED. From there, only a network event can
                // start it again.
                if (mRetryCount < MAX_RETRY_COUNT) {
                    mRetryCount++
                    reconnecting()
                }
            }
            Status.DISCONNECTING -> {
                mStatus = Status.DISCONNECTED
                mDisposable?.dispose()
                mDisposable = null
                mWebSocket = null
            }
            // While RECONNECTING, the pending timer already owns the next attempt, so a late
            // failure from the dropped socket changes nothing.
            Status.DISCONNECTED,
            Status.RECONNECTING -> nothing()
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Logger.d()
            .addArg(mStatus)
            .addArg(bytes)
            .print()
        // A frame that SocketDataFactory cannot decode is logged and dropped, and the connection
        // stays open.
        val data: SocketData? = try {
            SocketDataFactory.createSocketData(bytes.toByteArray())
        } catch (e: Exception) {
            Logger.e(e)
                .print()
            null
        }
        if (data != null) {
            mEmitter?.onNext(data)
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Logger.d()
            .addArg(mStatus)
            .addArg(text)
            .print()
        // A text frame equal to STOP_WORD makes the client close the socket itself; any other text
        // is only logged.
        if (text == STOP_WORD) {
            disconnecting()
        }
    }

    private fun startListenNetworkState() {
        Logger.d()
            .print()
        mIsActiveListenNetworkState = true
        // Below API 24 the broadcast receiver is used, and from API 24 the default-network
        // callback. stopListenNetworkState picks the same branch, so the matching listener is the
        // one removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

            mContext.registerReceiver(mNetworkChangeReceiver, intentFilter)
        } else {
            ContextCompat.getSystemService(mContext, ConnectivityManager::class.java)
                ?.registerDefaultNetworkCallback(mNetworkCallback);
        }
    }

    private fun stopListenNetworkState() {
        Logger.d()
            .print()
        mIsActiveListenNetworkState = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            mContext.unregisterReceiver(mNetworkChangeReceiver)
        } else {
            ContextCompat.getSystemService(mContext, ConnectivityManager::class.java)
                ?.unregisterNetworkCallback(mNetworkCallback);
        }
    }

    /**
     * Acts only while subscribed and listening. DISCONNECTED opens a socket at once, DISCONNECTING
     * defers the open until onClosed, and the other states already have an open socket or a
     * pending attempt.
     */
    fun reconnectIfNeed() {
        Logger.d()
            .addArg(mStatus)
            .print()
        if (mIsActiveListenNetworkState) {
            if (mEmitter != null) {
                when (mStatus) {
                    Status.CONNECTED -> nothing()
                    Status.CONNECTING -> nothing()
                    Status.DISCONNECTING -> mConnectAfterDisconnecting = true
                    Status.DISCONNECTED -> connecting()
                    Status.RECONNECTING -> nothing()
                }
            }
        }
    }

    @Synchronized
    private fun connecting() {
        Logger.d()
            .addArg(mStatus)
            .print()
        // Any pending reconnect timer is disposed first, so a timer cannot start a second socket
        // next to this one.
        mStatus = Status.CONNECTING
        mDisposable?.dispose()
        mDisposable = null
        // newWebSocket returns immediately and reports progress later through onOpen or onFailure
        // on an OkHttp thread.
        mWebSocket = mOkHttpClient.newWebSocket(mRequest!!, this)
    }

    @Synchronized
    private fun disconnecting() {
        Logger.d()
            .addArg(mStatus)
            .print()
        mStatus = Status.DISCONNECTING
        mDisposable?.dispose()
        mDisposable = null
        // Clearing mWebSocket right after close lets the coming onClosed for that socket pass the
        // stale-socket check. That onClosed then sets DISCONNECTED and honours
        // mConnectAfterDisconnecting.
        mWebSocket?.close(NORMAL_CLOSURE_STATUS, STOP_WORD)
        mWebSocket = null
    }

    @Synchronized
    private fun reconnecting() {
        Logger.d()
            .addArg(mStatus)
            .print()
        mStatus = Status.RECONNECTING
        mWebSocket = null
        mDisposable?.dispose()
        // The delay grows linearly with the attempt: retry 1 waits 60000 + 60000*0 = 60000 ms,
        // retry 2 waits 120000 ms, and retry 3 waits 180000 ms.
        mDisposable = Completable.timer(
            RECONNECT_TIMEOUT_START + RECONNECT_TIMEOUT_STEP * (mRetryCount - 1),
            TimeUnit.MILLISECONDS,
            Schedulers.newThread()
        ).subscribe(
            {
                // The lambda's this is the client instance, so this block takes the same lock as
                // the @Synchronized methods.
                synchronized(this) {
                    Logger.d("restart")
                        .addArg(mStatus)
                        .with(this)
                        .print()
                    mDisposable = null
                    // A cancel that arrives during the wait ends here at DISCONNECTED, without a
                    // new socket being opened.
                    if (mDisconnectAfterConnecting) {
                        mStatus = Status.DISCONNECTED
                        mWebSocket = null
                    } else {
                        connecting()
                    }
                }
            },
            {
                // If the timer errors, the client is left DISCONNECTED with no further retry; only
                // a network event can reconnect it.
                synchronized(this) {
                    Logger.e(it)
                        .addArg(mStatus)
                        .with(this)
                        .print()
                    mStatus = Status.DISCONNECTED
                    mDisposable = null
                    mWebSocket = null
                }
            }
        )
    }

    @Synchronized
    private fun nothing() {
        Logger.d().print()
    }

    companion object {
        //Количество переподключений с сервером, после чего будет принято решение, о том что соеденение не восстановить
        private const val MAX_RETRY_COUNT = 3

        /**
         * Declared var rather than const, so the start and step of the reconnect delay can be
         * changed at runtime.
         */
        private var RECONNECT_TIMEOUT_START = TimeUnit.SECONDS.toMillis(60)

        private var RECONNECT_TIMEOUT_STEP = TimeUnit.SECONDS.toMillis(60)

        /**
         * WebSocket close code for a normal closure. onClosed uses it to tell a deliberate close
         * from one that should be retried.
         */
        private const val NORMAL_CLOSURE_STATUS = 1000

        private const val STOP_WORD = "goodbye"

        // The JVM property geo.socket.url, or an assignment before subscribing, points the client
        // at another server (e.g. the local stand-in); the given URL stays the default.
        var BASE_URL: String = System.getProperty("geo.socket.url", "wss://wss.socket-host.example/ws")
    }
}
