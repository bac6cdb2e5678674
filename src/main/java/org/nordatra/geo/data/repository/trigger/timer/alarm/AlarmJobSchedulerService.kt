/*
 * Runs as the job that AlarmManagerReceiver schedules on Android O and later. It injects
 * session-scope dependencies, registers its parameters with StartedJobs and starts SessionService
 * in the foreground with ACTION_TIMER_ALARM.
 */
package org.nordatra.geo.data.repository.trigger.timer.alarm

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import javax.inject.Inject
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.presentation.session.SessionService
import org.nordatra.geo.presentation.session.StartedJobs

@SuppressLint("SpecifyJobSchedulerIdRange")
@RequiresApi(Build.VERSION_CODES.O)
internal class AlarmJobSchedulerService : JobService() {

    companion object {

        const val JOB_ID = 45635605
    }

    @Inject lateinit var mStartedJobs: StartedJobs

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d().print()
        // Injection has to come before addJob, because mStartedJobs is lateinit and reading it
        // earlier would throw.
        DIScopeHolder.createSessionScope().inject(this)
        mStartedJobs.addJob(this, params)
        applicationContext.startForegroundService(Intent(applicationContext, SessionService::class.java).apply {
            action = AlarmManagerReceiver.ACTION_TIMER_ALARM
        })
        // Returning true tells the system the job's work continues after this method returns.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d().print()
        // Returning false asks the system not to reschedule the job when it is stopped.
        return false
    }
}
