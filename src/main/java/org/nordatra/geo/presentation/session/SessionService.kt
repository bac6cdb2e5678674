/*
 * Runs a foreground service that turns each start intent into a command and feeds it through one
 * reactive pipeline, stopping itself once the commands and their events leave nothing to do. init
 * injects session-scoped dependencies, takes a partial wake lock and subscribes the pipeline, and
 * onStartCommand enqueues a command only after the notification metadata check passes. Commands
 * run one after another through CommandFrontController, whose last Boolean decides whether
 * LiveFacade is started or stopped. The resulting events are broadcast when they carry a new geo
 * value and then judged by EventFrontController. mQueueSize and mQueueEndSignal together decide
 * when the pipeline completes, which leads to stopSelf and then to onDestroy's cleanup.
 */
package org.nordatra.geo.presentation.session

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.PowerManager
import android.os.Process
import androidx.core.content.ContextCompat
import com.facebook.battery.metrics.composite.CompositeMetrics
import com.facebook.battery.metrics.composite.CompositeMetricsCollector
import com.facebook.battery.metrics.core.StatefulSystemMetricsCollector
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import org.nordatra.geo.R
import org.nordatra.geo.api.extensions.SessionExtensions
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.NotificationUtil
import org.nordatra.geo.data.db.converter.GeoConverter
import org.nordatra.geo.domain.factory.CommandFactory
import org.nordatra.geo.domain.model.Command
import org.nordatra.geo.domain.model.InnerEvent
import org.nordatra.geo.presentation.session.input.CommandFrontController
import org.nordatra.geo.presentation.session.live.LiveFacade
import org.nordatra.geo.presentation.session.output.EventFrontController

internal class SessionService : Service() {

    companion object {
        const val ACTION_GEO = "org.nordatra.geo.ACTION_GEO"
        const val EXTRA_GEO = "EXTRA_GEO"
        private const val NOTIFICATION_ID = 425211
        /** Shared by instances, so a service started again within 10 s cancels the last one's timer. */
        private var mKillProcess: Disposable? = null
    }

    override fun toString(): String {
        return ""
    }

    @Inject
    lateinit var mCommandFrontController: CommandFrontController

    @Inject
    lateinit var mLiveFacade: LiveFacade

    @Inject
    lateinit var mEventFrontController: EventFrontController

    @Inject
    lateinit var mStatefulCollector: StatefulSystemMetricsCollector<CompositeMetrics, CompositeMetricsCollector>

    @Inject
    lateinit var mSessionExtensions: SessionExtensions

    @Inject
    lateinit var mStartedJobs: StartedJobs

    /**
     * Guards init so that onCreate and onStartCommand never inject or subscribe twice for one
     * instance.
     */
    private var mIsInitialized = false
    private var mWakeLock: PowerManager.WakeLock? = null

    /**
     * Counts commands pushed into the queue whose controller stream has not yet completed. It is
     * atomic because it is incremented on the thread calling onStartCommand and decremented on the
     * single scheduler.
     */
    internal val mQueueSize = AtomicInteger()

    /**
     * A ReplaySubject keeps every pushed command, so a subscriber attached after an onNext still
     * receives it; it holds them for the service's lifetime.
     */
    private val mQueue = ReplaySubject.create<Command>()
    private lateinit var mQueueDisposable: Disposable
    /**
     * Emitting here completes the pipeline through takeUntil, which runs onSessionEnd and
     * stopSelf.
     */
    internal val mQueueEndSignal = PublishSubject.create<Unit>()

    override fun onCreate() {
        Logger.i().print()
        super.onCreate()
        if (!mIsInitialized) {
            init()
        }
    }

    override fun onDestroy() {
        Logger.i().print()
        super.onDestroy()
        stopForeground(true)
        mWakeLock?.run {
            if (isHeld) {
                release()
            }
        }
        if (!mQueueDisposable.isDisposed) {
            mQueueDisposable.dispose()
        }
        mStartedJobs.stopJobs()
        DIScopeHolder.clearSessionScope()
        // The returned diff is not used; the call resets the collector's stored snapshot before
        // the process may be killed.
        mStatefulCollector.getLatestDiffAndReset()
        // Kills the process unless a new start command cancels this timer within 10 seconds
        mKillProcess = Completable.timer(10, TimeUnit.SECONDS).subscribe {
            Logger.d("killing process").print()
            Process.killProcess(Process.myPid())
        }
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int
    ): Int {
        Logger.i().print()
        // Cancelling the timer left by an earlier instance's onDestroy keeps the process alive
        // when the service restarts within the window.
        mKillProcess?.dispose()
        mKillProcess = null
        val packageManager = this.baseContext.packageManager
        val app = packageManager.getApplicationInfo(
            this.baseContext.packageName, PackageManager.GET_META_DATA
        )
        val bundle = app.metaData
        // The meta-data keys come from string resources. A missing icon reads as 0, the default of
        // getInt, so it counts as absent.
        val notificationTitle =
            bundle.getString(this.baseContext.getString(R.string.geo_notification_title))
        val notificationDescription =
            bundle.getString(this.baseContext.getString(R.string.geo_notification_description))
        val notificationIcon =
            bundle.getInt(this.baseContext.getString(R.string.geo_notification_icon))
        // All three values are required; otherwise the method throws before any command is queued.
        if (notificationTitle != null && notificationDescription != null && notificationIcon != 0) {
            startForeground(
                NOTIFICATION_ID,
                NotificationUtil.create(
                    this,
                    notificationTitle,
                    notificationDescription,
                    notificationIcon
                )
            )
            if (!mIsInitialized) {
                init()
            }
            mQueue.onNext(CommandFactory.createInnerCommand(intent))
            // With this return value the system redelivers the last intent if the process is
            // killed, so the command is queued again.
            return START_REDELIVER_INTENT
        } else {
            throw RuntimeException("Notification metadata not found in manifest")
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @SuppressLint("WakelockTimeout")
    private fun init() {
        Logger.d().print()
        mIsInitialized = true
        // Injection must happen before initQueue, because the pipeline uses the injected
        // controllers and facade.
        DIScopeHolder.createSessionScope().inject(this)
        try {
            // If getting the wake lock fails, it is logged and left null, so onDestroy skips the
            // release. The lock is acquired without a timeout and is held until onDestroy.
            mWakeLock =
                ContextCompat.getSystemService(this, PowerManager::class.java)!!.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    SessionService::class.java.simpleName
                )
            mWakeLock!!.run {
                if (!isHeld) {
                    acquire()
                }
            }
        } catch (e: Exception) {
            Logger.e(e).print()
            mWakeLock = null
        }
        mQueueDisposable = initQueue()
    }

    private fun initQueue(): Disposable {
        return mQueue
            .doOnNext {
                Logger.d()
                    .addArg(it)
                    .with(this)
                    .print()
                mQueueSize.incrementAndGet()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.single())
            .concatMap { command ->
                Logger.d()
                    .addArg(command)
                    .with(this)
                    .print()
                // Records the last Boolean the controller emitted for this command; it stays null
                // if nothing was emitted.
                var lastValueFromController: Boolean? = null
                mCommandFrontController.add(command).map { it.first }
                    .doOnNext { lastValueFromController = it }
                    .doOnComplete {
                        Logger.d("onComplete")
                            .with(this)
                            .print()
                        mQueueSize.decrementAndGet()
                        // The end signal fires only if the finished command did not leave live
                        // mode requested and no other command is pending. Example: one command
                        // whose last value is false brings the count from 1 to 0 and ends the
                        // session. A last value of true, or a second queued command, keeps it
                        // running.
                        if (lastValueFromController != true && mQueueSize.get() == 0) {
                            mQueueEndSignal.onNext(Unit)
                        }
                    }
            }
            .doOnNext {
                Logger.d()
                    .addArg(it)
                    .with(this)
                    .print()
            }
            .distinctUntilChanged()
            .switchMap { isActivateLive ->
                Logger.d()
                    .addArg(isActivateLive)
                    .with(this)
                    .print()
                // Because of the distinctUntilChanged above, start or stop runs only when the
                // requested state flips. switchMap drops the previous facade stream, so only the
                // newest one feeds events below.
                if (isActivateLive) {
                    mLiveFacade.start()
                } else {
                    mLiveFacade.stop()
                }
            }
            .concatMapSingle { event ->
                Logger.d()
                    .addArg(event)
                    .with(this)
                    .print()
                if (event is InnerEvent.NewGeo) {
                    val intent = Intent(ACTION_GEO)
                    // Setting the package limits the broadcast to receivers inside this
                    // application.
                    intent.setPackage(baseContext.packageName)
                    intent.putExtra(EXTRA_GEO, GeoConverter().fromGeo(event.geo))
                    baseContext.sendBroadcast(intent)
                }
                // Yields whether this event asks for the service to stop; concatMapSingle handles
                // events in order.
                mEventFrontController.isNeedStopService(event)
            }
            .map {
                Logger.d("map")
                    .addArg(it)
                    .addArg(mQueueSize)
                    .with(this)
                    .print()
                // A stop request is honoured only when no command is pending. Example: if the
                // event says stop while one command is still running, nothing happens here, and
                // that command's completion check decides instead.
                if (it && mQueueSize.get() == 0) {
                    mQueueEndSignal.onNext(Unit)
                }
            }
            .takeUntil(mQueueEndSignal)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.d("onNext")
                        .with(this)
                        .print()
                },
                {
                    // On error the service stops without calling onSessionEnd.
                    Logger.e(it)
                        .with(this)
                        .print()
                    stopSelf()
                },
                {
                    Logger.i("onComplete")
                        .with(this)
                        .print()
                    mSessionExtensions.onSessionEnd()
                    stopSelf()
                },
                {
                    Logger.i("onSubscribe")
                        .with(this)
                        .print()
                    // onSubscribe fires when init subscribes, so onSessionBegin runs once per
                    // service instance.
                    mSessionExtensions.onSessionBegin()
                }
            )
    }
}
