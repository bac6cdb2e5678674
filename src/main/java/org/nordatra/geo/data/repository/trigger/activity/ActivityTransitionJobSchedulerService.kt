/*
 * On API 26 and above, turns the job that ActivityTransitionReceiver schedules into a foreground
 * start of SessionService. It passes on the JSON transition event under the receiver's action and
 * extra key.
 */
package org.nordatra.geo.data.repository.trigger.activity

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
class ActivityTransitionJobSchedulerService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        Logger.d().print()
        // Copies the JSON string from the job's PersistableBundle into the service intent, and the
        // value is null if the extra is missing.
        val serviceIntent = Intent(applicationContext, SessionService::class.java).apply {
            action = ActivityTransitionReceiver.ACTION_ACTIVITY_TRANSITION
            putExtra(
                    ActivityTransitionReceiver.EXTRA_ACTIVITY_TRANSITIONS_EVENT,
                    params.extras.getString(ActivityTransitionReceiver.EXTRA_ACTIVITY_TRANSITIONS_EVENT)
            )
        }
        // startForegroundService requires SessionService to call startForeground soon after it
        // starts.
        applicationContext.startForegroundService(serviceIntent)
        // Nothing calls jobFinished later, so returning false ends the job here.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        Logger.d().print()
        // Returning true asks JobScheduler to reschedule the job if it is stopped before it
        // finishes.
        return true
    }

    companion object {
        /**
         * The receiver schedules with this same ID, so a new schedule replaces any job with this
         * ID.
         */
        const val JOB_ID = 45635601
    }

}
