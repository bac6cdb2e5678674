/*
 * Handles the timer alarm broadcast and routes it into SessionService with ACTION_TIMER_ALARM. On
 * Android O and later it schedules AlarmJobSchedulerService, which starts the service in the
 * foreground. Older versions start the service directly from the receiver.
 */
package org.nordatra.geo.data.repository.trigger.timer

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

internal class AlarmManagerReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The job service and SessionService both use this action, so SessionService can tell
         * alarm starts from station starts.
         */
        const val ACTION_TIMER_ALARM = "ACTION_TIMER_ALARM"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d()
            .print()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The job carries no extras, only the timer action. Because the id is fixed, repeated
            // alarms before the job runs leave one pending job, and the five-second override
            // deadline runs it even without a network.
            val info = JobInfo
                .Builder(AlarmJobSchedulerService.JOB_ID, ComponentName(context, AlarmJobSchedulerService::class.java))
                .setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
            // If the JobScheduler service is unavailable, this alarm starts nothing.
            ContextCompat.getSystemService(context, JobScheduler::class.java)?.also { jobScheduler ->
                Logger
                    .d("job scheduled")
                    .with(this)
                    .print()
                jobScheduler.schedule(info)
            }
        } else {
            // Before Android O a plain startService from a broadcast receiver is allowed, so no
            // job or foreground start is used.
            context.startService(
                Intent(context, SessionService::class.java)
                    .apply {
                        this.action = ACTION_TIMER_ALARM
                    }
            )
        }
    }
}
