/*
 * Implements TimerManager with AlarmManager. A single broadcast PendingIntent for
 * AlarmManagerReceiver, identified by REQUEST_TIMER, is the only subscription state. isSubscribed
 * checks whether that PendingIntent exists. subscribe creates or updates it and sets a one-shot
 * wakeup alarm that many milliseconds ahead on the elapsed-realtime clock. unsubscribe cancels
 * both the alarm and the PendingIntent. Each operation runs inside an Rx callable, so nothing
 * happens until the result is subscribed to.
 */
package org.nordatra.geo.data.repository.trigger.timer.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.trigger.timer.TimerManager

internal class TimerAlarmManagerImpl @Inject constructor(
        private val mContext: Context
) : TimerManager {

    companion object {
        private const val REQUEST_TIMER = 6748608
    }

    override fun toString(): String {
        return ""
    }

    override fun isSubscribed(): Single<Boolean> {
        return Single.fromCallable {
            Logger.d().with(this).print()
            // FLAG_NO_CREATE returns null instead of creating anything, so the check has no side
            // effect. It stays true while a matching PendingIntent exists, and unsubscribe ends
            // that by cancelling it.
            return@fromCallable getIntent(PendingIntent.FLAG_NO_CREATE) != null
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }
    }

    override fun subscribe(configuration: Configuration.TimerConfiguration): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()

            // FLAG_UPDATE_CURRENT creates the PendingIntent or reuses the existing one, so a
            // repeated subscribe replaces the same alarm instead of adding a second one.
            val pendingIntent = getIntent(PendingIntent.FLAG_UPDATE_CURRENT)
            pendingIntent?.let {
                Logger.d("has intent").with(this).print()

                // Example: elapsedRealtime 10 000 ms and a delay of 60 000 give an alarm at 70 000
                // ms since boot, a clock that keeps counting through deep sleep.
                val alarmTime = SystemClock.elapsedRealtime() + configuration.delay
                val alarmManager = ContextCompat.getSystemService(mContext, AlarmManager::class.java)!!
                // The newest available API sets how exact the alarm is. setExactAndAllowWhileIdle
                // also fires in Doze, setExact is exact but not exempt from idle, and plain set
                // may be batched by the system.
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, pendingIntent)
                    }

                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, pendingIntent)
                    }

                    else -> {
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTime, pendingIntent)
                    }
                }
                return@fromCallable true
            }

            // Reached only when getIntent returns null; the returned Completable still completes
            // normally.
            return@fromCallable false
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }

    override fun unsubscribe(): Completable {
        return Single.fromCallable {
            Logger.d().with(this).print()
            val pendingIntent = getIntent(PendingIntent.FLAG_NO_CREATE)
            pendingIntent?.let {
                Logger.d("has intent").with(this).print()
                val alarmManager = ContextCompat.getSystemService(mContext, AlarmManager::class.java)!!
                // Cancelling the alarm and then the PendingIntent itself makes a later
                // isSubscribed with FLAG_NO_CREATE return false.
                alarmManager.cancel(it)
                pendingIntent.cancel()
                return@fromCallable true
            }
            return@fromCallable true
        }.doOnSuccess {
            Logger.i().setResult(it).with(this).print()
        }.ignoreElement()
    }

    /**
     * Each call builds an equal Intent with the same request code, so all three methods address
     * one PendingIntent; flags only decide whether it may be created.
     */
    private fun getIntent(flags: Int): PendingIntent? {
        Logger.d().print()
        return Intent(mContext, AlarmManagerReceiver::class.java)
            .apply {
                // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiver even while
                // the app is in the stopped state.
                addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            }
            .let { intent ->
                return@let PendingIntent.getBroadcast(mContext, REQUEST_TIMER, intent, flags)
            }
    }
}
