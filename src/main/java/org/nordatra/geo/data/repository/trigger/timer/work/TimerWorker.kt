/*
 * Runs on each period of the WorkManager timer and starts SessionService with ACTION_TIMER_WORK.
 * On Android O and later it starts it as a foreground service, before that as a plain service. It
 * reports success right after starting the service, without waiting for the session.
 */
package org.nordatra.geo.data.repository.trigger.timer.work

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ProcessUtil
import org.nordatra.geo.presentation.session.SessionService

class TimerWorker(
        appContext: Context,
        workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    companion object {
        const val ACTION_TIMER_WORK = "ACTION_TIMER_WORK"
    }

    override fun doWork(): Result {
        Logger.d().addArg(ProcessUtil.getProcessName()).print()
        Intent(applicationContext, SessionService::class.java)
            .apply {
                action = ACTION_TIMER_WORK
            }
            .let { intent ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    applicationContext.startForegroundService(intent)
                } else {
                    applicationContext.startService(intent)
                }
            }
        return Result.success()
    }
}
