/*
 * Runs a zone event job that BaseZonesReceiver schedules on Android O and later, and turns it into
 * a foreground start of SessionService carrying the same JSON extra.
 */
package org.nordatra.geo.data.repository.trigger.zones

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.os.Build.VERSION_CODES.O

import androidx.annotation.RequiresApi

import javax.inject.Inject

import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.presentation.session.SessionService
import org.nordatra.geo.presentation.session.StartedJobs

@RequiresApi(O)
@SuppressLint("SpecifyJobSchedulerIdRange")
internal class ZonesJobSchedulerService : JobService() {

    companion object {
        const val JOB_ID = 45635606
    }

    @Inject
    lateinit var mStartedJobs: StartedJobs

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d().print()
        // Injection must come first, because mStartedJobs is lateinit and reading it before inject
        // throws.
        DIScopeHolder.createSessionScope().inject(this)
        mStartedJobs.addJob(this, params)
        val intent = Intent(applicationContext, SessionService::class.java).apply {
            action = BaseZonesReceiver.ACTION_ZONE
            putExtra(
                BaseZonesReceiver.EXTRA_ZONE_EVENT,
                params.extras.getString(BaseZonesReceiver.EXTRA_ZONE_EVENT)
            )
        }
        applicationContext.startForegroundService(intent)

        // True tells the system that work continues after return, so the job stays open until
        // jobFinished is called with these params, which StartedJobs received.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d().print()

        return false
    }
}
