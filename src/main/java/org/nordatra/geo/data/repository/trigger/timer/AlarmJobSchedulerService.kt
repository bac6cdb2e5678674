/*
 * Runs the job that AlarmManagerReceiver schedules on Android O and later, and starts
 * SessionService in the foreground with the timer alarm action.
 */
package org.nordatra.geo.data.repository.trigger.timer

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.presentation.session.SessionService

@SuppressLint("SpecifyJobSchedulerIdRange")
@RequiresApi(Build.VERSION_CODES.O)
internal class AlarmJobSchedulerService : JobService() {

    companion object {
        /**
         * AlarmManagerReceiver schedules with this id; scheduling again with the same id replaces
         * a pending job.
         */
        const val JOB_ID = 45635606
    }

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d()
            .print()
        // A service started this way must call startForeground soon after it starts, so
        // SessionService has to do that when it handles this action.
        applicationContext.startForegroundService(
            Intent(applicationContext, SessionService::class.java)
                .apply {
                    action = AlarmManagerReceiver.ACTION_TIMER_ALARM
                }
        )
        // Nothing else calls jobFinished, so returning false ends the job once the start is asked.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d()
            .print()
        // Returning true asks the system to reschedule the job if it stops the job before the job
        // finishes.
        return true
    }
}
