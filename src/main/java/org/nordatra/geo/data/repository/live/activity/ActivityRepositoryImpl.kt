/*
 * Gets activity recognition updates delivered as broadcasts to ActivityRecognitionReceiver by
 * registering a PendingIntent with ActivityRecognitionClient. Failures are emitted as
 * ActivityEvent.Error. After a missing permission, a missing intent or a failed request, start
 * schedules a retry after restartDelay. That retry calls start again until it succeeds or the
 * repository is disposed. mDisposable holds the pending retry so stop can cancel it before
 * unregistering. Client calls block the calling thread through Tasks.await.
 */
package org.nordatra.geo.data.repository.live.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.Manifest.permission as PermissionManifest

import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.tasks.Tasks

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.nordatra.geo.common.GeoException
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration

internal class ActivityRepositoryImpl @Inject constructor(private val mContext: Context,
                                                          private val mActivityRecognitionClient: ActivityRecognitionClient
) : ActivityRepository() {

    private var mDisposable: Disposable? = null

    override fun start(configuration: Configuration.ActivityDataConfiguration) {
        Logger.d().print()
        // The ACTIVITY_RECOGNITION runtime permission exists only from Android Q. Older versions
        // skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mContext.checkSelfPermission(
                PermissionManifest.ACTIVITY_RECOGNITION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val noPermissionError =
                GeoException.ActivityNoPermission(PermissionManifest.ACTIVITY_RECOGNITION)
            Logger.w(throwable = noPermissionError).print()
            onNext(ActivityEvent.Error(noPermissionError))
            // Keeps retrying every restartDelay so updates begin once the user grants the
            // permission.
            restart(configuration)
        } else {
            // FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent, so repeated starts
            // do not create duplicates.
            val recognitionIntent = getRecognitionIntent(PendingIntent.FLAG_UPDATE_CURRENT)
            if (recognitionIntent != null) {
                Logger.d("has intent").print()
                try {
                    // Waits for the client to accept the request. Any failure, including an
                    // interrupted wait, goes to the catch and is retried.
                    Tasks.await(
                        mActivityRecognitionClient.requestActivityUpdates(
                            configuration.detectionIntervalMillis, recognitionIntent
                        )
                    )
                } catch (ex: Exception) {
                    val error = GeoException.ActivityStart(ex)
                    Logger.e(throwable = error)
                        .print()
                    onNext(ActivityEvent.Error(error))
                    restart(configuration)
                }
            } else {
                // A null intent is reported the same way as a missing permission.
                val noPermissionError =
                    GeoException.ActivityNoPermission(PermissionManifest.ACTIVITY_RECOGNITION)
                Logger.w(throwable = noPermissionError).print()
                onNext(ActivityEvent.Error(noPermissionError))
                restart(configuration)
            }
        }
    }

    override fun stop() {
        Logger.d().print()
        // Cancels a pending retry so it cannot register updates again after stop.
        mDisposable?.dispose()
        mDisposable = null
        // FLAG_NO_CREATE only looks up an existing intent, so stop does nothing if start never
        // created one.
        val recognitionIntent = getRecognitionIntent(PendingIntent.FLAG_NO_CREATE)
        if (recognitionIntent != null) {
            Logger.d("has intent").print()
            try {
                Tasks.await(mActivityRecognitionClient.removeActivityUpdates(recognitionIntent))
            } catch (ex: Exception) {
                Logger.e(
                    throwable = GeoException.ActivityStop(
                        ex
                    )
                ).print()
            } finally {
                // Cancelled even when removal fails. A later lookup then finds nothing.
                recognitionIntent.cancel()
            }
        }
    }

    fun send(activityRecognitionResult: ActivityRecognitionResult) {
        Logger.d().addArg(activityRecognitionResult).print()
        // Results that arrive after disposal, or that have no probable activities, are dropped.
        if (isDisposed().not()) {
            val probableActivities = activityRecognitionResult.probableActivities
            if (probableActivities.isNotEmpty()) {
                onNext(ActivityEvent.Data(ActivityFactory.create(activityRecognitionResult)))
            }
        }
    }

    /**
     * Start and stop find the same PendingIntent because both build an equal intent with
     * REQUEST_RECOGNITION. The flag decides between create-or-update and lookup-only.
     */
    private fun getRecognitionIntent(flag: Int): PendingIntent? {
        Logger.d().print()
        return Intent(mContext, ActivityRecognitionReceiver::class.java)
            .apply { addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES) }
            .let { PendingIntent.getBroadcast(mContext, REQUEST_RECOGNITION, it, flag) }
    }

    private fun restart(configuration: Configuration.ActivityDataConfiguration) {
        Logger.d().print()
        // Each call replaces mDisposable with a new one-shot timer on its own thread.
        mDisposable = Completable.timer(configuration.restartDelay, TimeUnit.MILLISECONDS, Schedulers.newThread()).subscribe(
            {
                // Cleared before start runs, since start may store a new retry here.
                mDisposable = null
                Logger.d("restart").with(this).print()
                if (this@ActivityRepositoryImpl.isDisposed().not()) {
                    start(configuration = configuration)
                }
            },
            {
                mDisposable = null
                val error = GeoException.ActivityRestart(it)
                Logger.e(throwable = error).with(this).print()
                onNext(ActivityEvent.Error(error))
                // A timer failure also schedules another attempt, so errors never end the retry
                // loop.
                restart(configuration)
            }
        )
    }

    override fun toString(): String = ""

    companion object {
        /**
         * Request code that, together with the receiver intent, identifies the registered
         * PendingIntent.
         */
        private const val REQUEST_RECOGNITION = 6748696
    }
}
