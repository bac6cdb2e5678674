/*
 * Schedules and cancels a timer through two independent back ends, WorkManager and AlarmManager,
 * and offers a check, a subscribe and an unsubscribe operation for each. Every operation is a lazy
 * Rx Single or Completable, so nothing runs until it is subscribed to. The WorkManager side keeps
 * the enqueued request id in LocalPreferences so that later checks and cancels can find it. The
 * AlarmManager side keeps no stored state and instead recreates the same broadcast PendingIntent
 * through getIntent.
 */
package org.nordatra.geo.data.repository.trigger.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.model.Configuration
import org.nordatra.geo.data.preferences.LocalPreferences

class TimerManagerImpl @Inject constructor(
        private val mContext: Context,
        private val mWorkManager: WorkManager,
        private val mAlarmManager: AlarmManager,
        private val mLocalPreferences: LocalPreferences
) : TimerManager {

    companion object {
        /**
         * Every getIntent call uses this request code, so subscribe, check and cancel all address
         * the same PendingIntent.
         */
        private const val REQUEST_TIMER = 80877890
    }

    override fun toString(): String = ""

    /**
     * [WorkManager]
     */

    override fun isWorkManagerSubscribed(): Single<Boolean> =
            Single
                    .fromCallable {
                        Logger.d().with(this).print()
                        // With no stored id the result is false and WorkManager is never queried;
                        // otherwise the call blocks on the future and returns true whenever any
                        // work info comes back for that id.
                        return@fromCallable mLocalPreferences.timerUUID
                                ?.let { mWorkManager.getWorkInfoById(it).get() != null }
                                ?: false
                    }
                    .doOnSuccess { Logger.i().setResult(it).with(this).print() }

    override fun subscribeWorkManager(configuration: Configuration.TimerConfiguration): Completable =
            Single
                    .fromCallable {
                        Logger.d().addArg(configuration).with(this).print()
                        // One delay serves as both the repeat interval and the first wait, so a
                        // delay of 900000 gives a first run about 15 minutes after enqueueing and
                        // later runs at roughly that interval.
                        val worker = PeriodicWorkRequest
                                .Builder(TimerWorker::class.java, configuration.delay, TimeUnit.MILLISECONDS)
                                .setInitialDelay(configuration.delay, TimeUnit.MILLISECONDS)
                                .build()
                        // The id is stored before enqueueing, and a second subscribe replaces it,
                        // so later checks and unsubscribes see only the newest request.
                        mLocalPreferences.timerUUID = worker.id
                        mWorkManager.enqueue(worker)
                        return@fromCallable true
                    }
                    .doOnSuccess { Logger.i().setResult(it).with(this).print() }
                    .ignoreElement()

    override fun unsubscribeWorkManager(): Completable =
            Single
                    .fromCallable {
                        Logger.d().with(this).print()
                        // The stored id is cleared after cancelling, so a repeated unsubscribe
                        // finds nothing and still completes.
                        mLocalPreferences.timerUUID?.let {
                            mWorkManager.cancelWorkById(it)
                            mLocalPreferences.timerUUID = null
                        }
                        return@fromCallable true
                    }
                    .doOnSuccess { Logger.i().setResult(it).with(this).print() }
                    .ignoreElement()


    /**
     * [android.app.AlarmManager]
     */

    override fun isAlarmManagerSubscribed(): Single<Boolean> =
            Single
                    .fromCallable {
                        Logger.d().with(this).print()
                        // FLAG_NO_CREATE makes getBroadcast return null when no matching
                        // PendingIntent exists, so true means one was created earlier and has not
                        // been cancelled since.
                        return@fromCallable getIntent(PendingIntent.FLAG_NO_CREATE) != null
                    }
                    .doOnSuccess { Logger.i().setResult(it).with(this).print() }

    override fun subscribeAlarmManager(configuration: Configuration.TimerConfiguration): Completable =
            Single
                    .fromCallable {
                        Logger.d().with(this).print()
                        val intent = getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
                        if (intent != null) {
                            Logger.d("has intent").with(this).print()
                            // The time is taken on the elapsed-realtime clock, which counts deep
                            // sleep, so a delay of 60000 fires the alarm one minute after this
                            // call. The alarm is one-shot and needs another subscribe to fire
                            // again.
                            val triggerAt = SystemClock.elapsedRealtime() + configuration.delay
                            // API 23 and later use the exact variant that may fire while the
                            // device idles, API 19 to 22 use plain exact delivery, and older
                            // versions use set.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, intent)
                            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, intent)
                            } else {
                                mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, intent)
                            }
                            return@fromCallable true
                        }
                        return@fromCallable false
                    }
                    .doOnSuccess { Logger.i().setResult(it).with(this).print() }
                    .ignoreElement()

    override fun unsubscribeAlarmManager(): Completable =
            Single
                    .fromCallable {
                        Logger.d().with(this).print()
                        val intent = getIntent(PendingIntent.FLAG_NO_CREATE)
                        if (intent != null) {
                            Logger.d("has intent").with(this).print()
                            mAlarmManager.cancel(intent)
                            // The PendingIntent itself is cancelled as well as the alarm, so the
                            // next FLAG_NO_CREATE lookup returns null and isAlarmManagerSubscribed
                            // reports false.
                            intent.cancel()
                        }
                        return@fromCallable true
                    }
                    .doOnSuccess { Logger.i().setResult(it).with(this).print() }
                    .ignoreElement()

    /**
     * The explicit Intent targets AlarmManagerReceiver. FLAG_INCLUDE_STOPPED_PACKAGES lets the
     * broadcast reach the app even while it is in the stopped state.
     */
    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        return PendingIntent.getBroadcast(
                mContext,
                REQUEST_TIMER,
                Intent(mContext, AlarmManagerReceiver::class.java)
                        .also { it.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES) },
                flags
        )
    }

}
