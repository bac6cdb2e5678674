/*
 * Job run after boot on Android O and later that starts SessionService as a foreground service
 * with the boot action.
 */
package org.nordatra.geo.data.repository.trigger.boot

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
internal class BootJobSchedulerService : JobService() {

    @Inject
    lateinit var mStartedJobs: StartedJobs

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d().print()
        // Injection must come before mStartedJobs is read, because a lateinit field throws when it
        // is accessed before being set.
        DIScopeHolder.createSessionScope().inject(this)
        mStartedJobs.addJob(this, params)
        applicationContext.startForegroundService(
            Intent(applicationContext, SessionService::class.java).apply {
                action = BootReceiver.ACTION_BOOT
            }
        )
        // Returning true keeps the job running after this method returns, until jobFinished is
        // called for these params; false from onStopJob asks the system not to reschedule it.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d().print()
        return false
    }

    companion object {
        const val JOB_ID = 45635602
    }
}
