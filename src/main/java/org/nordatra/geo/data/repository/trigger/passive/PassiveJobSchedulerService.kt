/*
 * Runs the job side of the passive path from Android O on. When the job starts, it joins the
 * session DI scope, registers itself with StartedJobs, and starts SessionService in the
 * foreground. It passes the same action and JSON location that BasePassiveReceiver put in the job
 * extras.
 */
package org.nordatra.geo.data.repository.trigger.passive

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

/**
 * Used only from O on. It relays the JSON location from the job extras to SessionService.
 */
@RequiresApi(Build.VERSION_CODES.O)
@SuppressLint("SpecifyJobSchedulerIdRange")
internal class PassiveJobSchedulerService : JobService() {

    companion object {
        const val JOB_ID = 45635603
    }

    @Inject
    lateinit var mStartedJobs: StartedJobs

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d().print()

        // Injection must come first: mStartedJobs is lateinit and would throw if read before it.
        DIScopeHolder.createSessionScope().inject(this)
        mStartedJobs.addJob(this, params)
        val intent = Intent(applicationContext, SessionService::class.java).apply {
            action = BasePassiveReceiver.ACTION_PASSIVE
            putExtra(BasePassiveReceiver.EXTRA_LOCATION, params.extras.getString(BasePassiveReceiver.EXTRA_LOCATION))
        }
        // A service started with startForegroundService must call startForeground soon after it
        // starts, as Android requires.
        applicationContext.startForegroundService(intent)

        // True tells the system that work goes on after this method returns, so the job stays open
        // until it is finished.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d().print()
        // False asks the system not to reschedule the job when it is stopped early.
        return false
    }
}
