/*
 * Base class for broadcast receivers that pass an ActivityEvent on to SessionService. Gson first
 * serializes the event to JSON text. On Android O and later that text travels in the extras of a
 * JobScheduler job run by ActivityJobSchedulerService. Older versions pass it straight to
 * SessionService with startService.
 */
package org.nordatra.geo.data.repository.trigger.activity

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.ActivityEvent
import org.nordatra.geo.presentation.session.SessionService

abstract class BaseActivityReceiver : BroadcastReceiver() {

    protected fun send(context: Context, activityEvent: ActivityEvent) {
        val textActivityEvent = Gson().toJson(activityEvent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val extras = PersistableBundle()
            extras.putString(EXTRA_ACTIVITY_EVENT, textActivityEvent)

            // The override deadline makes the job run within 5000 ms even if its network
            // constraint is not met.
            val jobInfo = JobInfo.Builder(
                ActivityJobSchedulerService.JOB_ID, ComponentName(context, ActivityJobSchedulerService::class.java)
            ).setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build()

            // If JobScheduler cannot be obtained, run is skipped and the event is dropped without
            // any log.
            ContextCompat.getSystemService(context, JobScheduler::class.java)?.run {
                Logger.d("job scheduled").with(this@BaseActivityReceiver).print()
                schedule(jobInfo)
            }
        } else {
            val actionIntent = Intent(context, SessionService::class.java)
            actionIntent.action = ACTION_ACTIVITY
            actionIntent.putExtra(EXTRA_ACTIVITY_EVENT, textActivityEvent)
            context.startService(actionIntent)
        }
    }

    /**
     * ActivityJobSchedulerService reads EXTRA_ACTIVITY_EVENT from the job bundle and writes it
     * under the same key, so both paths deliver the JSON text identically.
     */
    companion object {
        const val ACTION_ACTIVITY = "ACTION_ACTIVITY"
        const val EXTRA_ACTIVITY_EVENT = "EXTRA_ACTIVITY_EVENT"
    }
}
