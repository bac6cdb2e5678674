/*
 * Serves as the shared base for the broadcast receivers of passive location updates. A subclass
 * extracts a fix, converts it to a Location and calls send. send hands the fix to SessionService
 * with the ACTION_PASSIVE action and the location as JSON under EXTRA_LOCATION. From Android O on,
 * send schedules PassiveJobSchedulerService with the JSON in the job extras, and that job starts
 * the service. Before O, send starts SessionService directly.
 */
package org.nordatra.geo.data.repository.trigger.passive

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
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.presentation.session.SessionService

/**
 * Base for the passive location receivers. It forwards one Location to SessionService, through a
 * job from O on and directly before.
 */
abstract class BasePassiveReceiver : BroadcastReceiver() {

    companion object {
        /**
         * PassiveJobSchedulerService reads the same action and extra key, so SessionService
         * receives an identical intent on either path.
         */
        const val ACTION_PASSIVE = "ACTION_PASSIVE"
        const val EXTRA_LOCATION = "EXTRA_LOCATION"
    }

    fun send(context: Context, location: Location) {
        // The location travels as JSON text because a PersistableBundle holds only simple values.
        val textLocation = Gson().toJson(location)

        // From O on, Android restricts starting services from the background, so the location goes
        // through a job instead of a direct startService call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bundle = PersistableBundle().apply {
                putString(EXTRA_LOCATION, textLocation)
            }

            // The job id is fixed, so a newer location replaces one whose job has not run yet.
            val jobInfo = JobInfo.Builder(PassiveJobSchedulerService.JOB_ID, ComponentName(context, PassiveJobSchedulerService::class.java))
                .setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle)
                .build()

            // If no JobScheduler is returned, nothing is scheduled and the location is dropped
            // without an error.
            ContextCompat.getSystemService(context, JobScheduler::class.java)?.let { jobScheduler ->
                Logger.d("job scheduled").with(this).print()
                jobScheduler.schedule(jobInfo)
            }
        } else {
            val actionIntent = Intent(context, SessionService::class.java).apply {
                action = ACTION_PASSIVE
                putExtra(EXTRA_LOCATION, textLocation)
            }
            context.startService(actionIntent)
        }
    }
}
