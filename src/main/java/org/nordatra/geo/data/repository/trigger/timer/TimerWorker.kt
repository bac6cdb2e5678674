/*
 * Runs each time the periodic request from TimerManagerImpl fires and starts SessionService with
 * the ACTION_TIMER_WORK action. It reports success once the start request has been issued.
 */
package org.nordatra.geo.data.repository.trigger.timer

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ProcessUtil
import org.nordatra.geo.presentation.session.SessionService

class TimerWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    companion object {
        /**
         * This action is set on the service Intent so that the started service can tell this start
         * apart from others.
         */
        const val ACTION_TIMER_WORK = "ACTION_TIMER_WORK"
    }

    override fun doWork(): Result {
        Logger.d().addArg(ProcessUtil.getProcessName()).print()
        Intent(applicationContext, SessionService::class.java)
                .also { it.action = ACTION_TIMER_WORK }
                .let {
                    // From API 26 the service is started with startForegroundService, which
                    // requires the service to call startForeground soon after it starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        applicationContext.startForegroundService(it)
                    } else {
                        applicationContext.startService(it)
                    }
                }
        return Result.success()
    }
}
