/*
 * Turns a station event into a JSON string and routes it to SessionService under ACTION_STATION.
 * The route depends on the API level: on Android O and later the event goes through a JobScheduler
 * job that StationJobSchedulerService runs, and on older versions the service is started directly.
 * Subclasses implement onReceive and call send with the event they built.
 */
package org.nordatra.geo.data.repository.trigger.station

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
import org.nordatra.geo.data.model.StationEvent
import org.nordatra.geo.presentation.session.SessionService

abstract class BaseStationReceiver : BroadcastReceiver() {

    /**
     * Action and extra key shared with StationJobSchedulerService and SessionService; the extra
     * carries the event as Gson JSON.
     */
    companion object {
        const val ACTION_STATION = "ACTION_STATION"
        const val EXTRA_STATION_EVENT = "EXTRA_STATION_EVENT"
    }

    fun send(context: Context, stationEvent: StationEvent) {
        val textStationEvent = Gson().toJson(stationEvent)

        // From O onward a background receiver may not start a service directly, so the event is
        // handed to a job instead, under the single JOB_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bundle = PersistableBundle().apply {
                putString(EXTRA_STATION_EVENT, textStationEvent)
            }

            val jobInfo = JobInfo.Builder(StationJobSchedulerService.JOB_ID, ComponentName(context, StationJobSchedulerService::class.java))
                .setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle)
                .build()

            ContextCompat.getSystemService(context, JobScheduler::class.java)?.let { jobScheduler ->
                Logger.d("job scheduled").with(this).print()
                jobScheduler.schedule(jobInfo)
            }
        } else {
            val actionIntent = Intent(context, SessionService::class.java).apply {
                action = ACTION_STATION
                putExtra(EXTRA_STATION_EVENT, textStationEvent)
            }
            context.startService(actionIntent)
        }
    }
}
