/*
 * On boot, starts SessionService with ACTION_BOOT: directly below Android O, and through
 * BootJobSchedulerService from O onward.
 */
package org.nordatra.geo.data.repository.trigger.boot

import android.annotation.SuppressLint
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

internal class BootReceiver : BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        // From Android O a background app may not start a service with startService, so the start
        // is handed to a job that calls startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The override deadline lets the job run within 5000 ms even if its network
            // requirement is still unmet; scheduling with the same JOB_ID replaces any pending
            // boot job.
            val jobInfo = JobInfo.Builder(
                BootJobSchedulerService.JOB_ID,
                ComponentName(context, BootJobSchedulerService::class.java)
            ).setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build()
            val jobScheduler = ContextCompat.getSystemService(context, JobScheduler::class.java)
            // With no JobScheduler nothing is scheduled, and the session is not started on this
            // boot.
            if (jobScheduler != null) {
                Logger.d("job scheduled").with(this).print()
                jobScheduler.schedule(jobInfo)
            }
        } else {
            context.startService(
                Intent(context, SessionService::class.java).setAction(ACTION_BOOT)
            )
        }
    }

    companion object {
        const val ACTION_BOOT = "ACTION_BOOT"
    }
}
