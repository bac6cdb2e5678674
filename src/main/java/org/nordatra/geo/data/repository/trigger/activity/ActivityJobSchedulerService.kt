/*
 * Relays an activity event, carried as a JSON string in the job extras, to SessionService by
 * starting it as a foreground service on Android O and later. The job first injects its
 * session-scope dependencies, then hands itself and its params to StartedJobs, then starts the
 * service with ACTION_ACTIVITY.
 */
package org.nordatra.geo.data.repository.trigger.activity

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
internal class ActivityJobSchedulerService : JobService() {

    @Inject
    lateinit var mStartedJobs: StartedJobs

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d().print()
        // Injection must come first, because reading the lateinit mStartedJobs before it is set
        // throws UninitializedPropertyAccessException.
        DIScopeHolder.createSessionScope().inject(this)

        mStartedJobs.addJob(this, params)

        val intent = Intent(applicationContext, SessionService::class.java)
        intent.action = BaseActivityReceiver.ACTION_ACTIVITY
        intent.putExtra(BaseActivityReceiver.EXTRA_ACTIVITY_EVENT, params.extras.getString(BaseActivityReceiver.EXTRA_ACTIVITY_EVENT))
        applicationContext.startForegroundService(intent)

        // Returning true tells the system that work is still in progress, so the job stays active
        // until jobFinished is called for these params.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d().print()
        // False asks the system not to reschedule the job after it has been stopped.
        return false
    }

    companion object {
        /**
         * BaseActivityReceiver schedules with this same id, so a new schedule call replaces any
         * job that is still pending under it.
         */
        const val JOB_ID = 45635601
    }
}
