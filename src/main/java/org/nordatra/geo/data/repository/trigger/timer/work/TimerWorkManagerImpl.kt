/*
 * Implements TimerManager with a periodic WorkManager request that runs TimerWorker. The request's
 * UUID, kept in LocalPreferences.timerUUID, is the state all three methods share. subscribe
 * enqueues a request and saves its id, isSubscribed looks the id up, and unsubscribe cancels the
 * work and clears the id.
 */
package org.nordatra.geo.data.repository.trigger.timer.work

import android.content.Context
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.preferences.LocalPreferences
import org.nordatra.geo.data.repository.trigger.timer.TimerManager

internal class TimerWorkManagerImpl @Inject constructor(
        private val mContext: Context,
        private val mLocalPreferences: LocalPreferences
) : TimerManager {

    override fun toString(): String {
        return ""
    }

    override fun isSubscribed(): Single<Boolean> {
        return Single.fromCallable {
            Logger.d().with(this).print()
            val uuid = mLocalPreferences.timerUUID
            if (uuid != null) {
                // get() blocks the subscribing thread until WorkManager answers. Any non-null info
                // counts as subscribed, whatever state the work is in.
                val info = WorkManager.getInstance(mContext).getWorkInfoById(uuid).get()
                return@fromCallable info != null
            }
            return@fromCallable false
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }
    }

    override fun subscribe(configuration: Configuration.TimerConfiguration): Completable {
        return Single.fromCallable {
            Logger.d().addArg(configuration).with(this).print()

            // Period and initial delay both equal delay. For example, 900 000 ms (15 min) first
            // runs after about 15 minutes and then about every 15 minutes. WorkManager raises
            // periods below its 15-minute minimum.
            val periodicWork = PeriodicWorkRequest.Builder(
                TimerWorker::class.java,
                configuration.delay,
                TimeUnit.MILLISECONDS
            )
                .setInitialDelay(
                    configuration.delay,
                    TimeUnit.MILLISECONDS
                )
                .build()

            // The stored id is what isSubscribed and unsubscribe later use to find this request.
            mLocalPreferences.timerUUID = periodicWork.id
            WorkManager.getInstance(mContext).enqueue(periodicWork)
            return@fromCallable true
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }

    override fun unsubscribe(): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()

            // With no stored id nothing is cancelled, and the Completable still completes.
            mLocalPreferences.timerUUID?.let { uuid ->
                WorkManager.getInstance(mContext).cancelWorkById(uuid)
                mLocalPreferences.timerUUID = null
            }
            return@fromCallable true
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }
}
