/*
 * Receives the activity-recognition broadcast, extracts the transition events and turns them into
 * JSON through the factory and Gson. It then hands that JSON to SessionService. On API 26 and
 * above it goes through a JobScheduler job run by ActivityTransitionJobSchedulerService, since
 * background apps there cannot start services directly. Below that it calls startService directly.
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
import com.google.android.gms.location.ActivityTransitionResult
import com.google.gson.Gson
import org.nordatra.geo.common.factory.ActivityTransitionsEventFactory
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.presentation.session.SessionService
import java.util.concurrent.TimeUnit

class ActivityTransitionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()

        // extractResult returns null when the intent carries no transition result, so unrelated or
        // empty broadcasts fall through the check below and do nothing.
        val activityTransitionResult = ActivityTransitionResult.extractResult(intent)
        if (activityTransitionResult?.transitionEvents?.isNotEmpty() == true) {

            Logger.d()
                    .addArg(activityTransitionResult.transitionEvents)
                    .with(this)
                    .print()

            val activityTransitionsEvent = ActivityTransitionsEventFactory.createActivityTransitionsEvent(
                    activityTransitionResult.transitionEvents
            )
            // A JSON string is used because a PersistableBundle holds only simple types such as
            // strings, and both delivery paths then carry the same value.
            val activityTransitionsEventJson = Gson().toJson(activityTransitionsEvent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val extras = PersistableBundle().apply {
                    putString(
                            EXTRA_ACTIVITY_TRANSITIONS_EVENT,
                            activityTransitionsEventJson
                    )
                }
                val componentName = ComponentName(context, ActivityTransitionJobSchedulerService::class.java)
                // The 5-second override deadline makes the job run by then even if the network
                // requirement is unmet. The fixed JOB_ID means a newer event replaces an earlier
                // one that has not run yet.
                val jobInfo = JobInfo.Builder(
                        ActivityTransitionJobSchedulerService.JOB_ID,
                        componentName
                ).setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(extras)
                        .build()
                val scheduler = ContextCompat.getSystemService(context, JobScheduler::class.java)
                // Without a JobScheduler the event is dropped, and nothing is logged.
                if (scheduler != null) {
                    Logger.d("job scheduled").with(this).print()
                    scheduler.schedule(jobInfo)
                }
            } else {
                val serviceIntent = Intent(context, SessionService::class.java).apply {
                    action = ACTION_ACTIVITY_TRANSITION
                    putExtra(
                            EXTRA_ACTIVITY_TRANSITIONS_EVENT,
                            activityTransitionsEventJson
                    )
                }
                // Below API 26 a background app may still start a service, so no job is needed.
                context.startService(serviceIntent)
            }
        }
    }

    companion object {
        /**
         * The action and extra key are shared by both delivery paths and by
         * ActivityTransitionJobSchedulerService.
         */
        const val ACTION_ACTIVITY_TRANSITION = "ACTION_ACTIVITY_TRANSITION"
        const val EXTRA_ACTIVITY_TRANSITIONS_EVENT = "EXTRA_ACTIVITY_TRANSITIONS_EVENT"
    }

}
