/*
 * Receives the geofence broadcasts registered by StationManagerImpl and turns each one into a zone
 * event serialized as JSON. On Android O and later it hands the JSON to a
 * StationJobSchedulerService job. On older versions it starts SessionService directly with
 * ACTION_STATION, under the same extra key.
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
import com.google.android.gms.location.GeofencingEvent
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import org.nordatra.geo.common.factory.ZoneEventFactory
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.presentation.session.SessionService

internal class StationReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The job extras and the service intent both use this key, so whoever reads the event must
         * use it too.
         */
        const val EXTRA_ZONE_EVENT = "EXTRA_ZONE_EVENT"
        const val ACTION_STATION = "ACTION_STATION"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d()
            .print()

        // fromIntent returns null when the intent carries no geofencing data, and then nothing is
        // scheduled.
        GeofencingEvent
            .fromIntent(intent)
            ?.also { geofencingEvent ->
                Logger
                    .d()
                    .addArg(geofencingEvent)
                    .with(this)
                    .print()
                // The event is passed as a string because a PersistableBundle holds only simple
                // value types.
                val jsonZoneEvent = Gson().toJson(ZoneEventFactory.createZoneEvent(geofencingEvent))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val extras = PersistableBundle()
                    extras.putString(EXTRA_ZONE_EVENT, jsonZoneEvent)
                    // The job id is fixed, so a new event scheduled before the last one ran
                    // replaces it. The five-second override deadline lets the job run even if the
                    // network requirement is still unmet.
                    val info = JobInfo
                        .Builder(45635605, ComponentName(context, StationJobSchedulerService::class.java))
                        .setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setExtras(extras)
                        .build()
                    // If the JobScheduler service is unavailable, the event is dropped.
                    ContextCompat.getSystemService(context, JobScheduler::class.java)?.also { jobScheduler ->
                        Logger
                            .d("job scheduled")
                            .with(this)
                            .print()
                        jobScheduler.schedule(info)
                    }
                } else {
                    context.startService(
                        Intent(context, SessionService::class.java)
                            .apply {
                                this.action = ACTION_STATION
                                putExtra(EXTRA_ZONE_EVENT, jsonZoneEvent)
                            }
                    )
                }
            }
    }
}
