/*
 * Receives the broadcast fired by the timer alarm and passes it on to SessionService with
 * ACTION_TIMER_ALARM. On Android O and later it schedules AlarmJobSchedulerService under the fixed
 * JOB_ID and does not start the service itself. Below O it starts SessionService directly.
 */
package org.nordatra.geo.data.repository.trigger.timer.alarm

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.presentation.session.SessionService

class AlarmManagerReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_TIMER_ALARM = "ACTION_TIMER_ALARM"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()

        // On Android O+ the session is started through a job instead of directly from the receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The override deadline of 5 seconds (5000 ms) makes the job run within that time even
            // if its other constraints are not yet met. Any network type satisfies the network
            // constraint.
            val jobInfo = JobInfo.Builder(
                AlarmJobSchedulerService.JOB_ID,
                ComponentName(context, AlarmJobSchedulerService::class.java)
            )
                .setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()

            val jobScheduler = ContextCompat.getSystemService(context, JobScheduler::class.java)
            // If no JobScheduler is returned, nothing is scheduled and this alarm leads to no
            // session start.
            if (jobScheduler != null) {
                Logger.d("job scheduled").with(this).print()
                // Scheduling under the same JOB_ID replaces any pending job with that id, so
                // repeated alarms do not pile up jobs.
                jobScheduler.schedule(jobInfo)
            }
        } else {
            val startIntent = Intent(context, SessionService::class.java).apply {
                action = ACTION_TIMER_ALARM
            }
            context.startService(startIntent)
        }
    }
}
