/*
 * Turns a geofence broadcast into a zone event, serializes it to JSON with Gson, and hands it on
 * for processing. On API levels above N_MR1 it schedules a job run by ZonesJobSchedulerService,
 * since starting background services is restricted there. On older levels it starts SessionService
 * directly with ACTION_ZONE and the same JSON extra.
 */
package org.nordatra.geo.data.repository.trigger.zones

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

class ZonesReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_ZONE = "ACTION_ZONE"
        const val EXTRA_ZONE_EVENT = "EXTRA_ZONE_EVENT"
    }

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        val event = GeofencingEvent.fromIntent(intent)
        // fromIntent yields null for an intent without geofencing data, and then nothing is done.
        if (event != null) {
            Logger.d().addArg(event).with(this).print()
            val zoneEvent = ZoneEventFactory.createZoneEvent(event)
            val data = Gson().toJson(zoneEvent)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                // Job extras must be a PersistableBundle, which is why the event travels as a JSON
                // string.
                val extras = PersistableBundle()
                extras.putString(EXTRA_ZONE_EVENT, data)
                // The override deadline makes the job run within five seconds, and scheduling
                // under this fixed id replaces any job still pending with it.
                val job = JobInfo.Builder(45635607, ComponentName(context, ZonesJobSchedulerService::class.java))
                        .setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
                        .setExtras(extras)
                        .build()
                val scheduler = ContextCompat.getSystemService(context, JobScheduler::class.java)
                scheduler?.let {
                    Logger.d("job scheduled").with(this@ZonesReceiver).print()
                    it.schedule(job)
                }
            } else {
                context.startService(
                        Intent(context, SessionService::class.java)
                                .setAction(ACTION_ZONE)
                                .putExtra(EXTRA_ZONE_EVENT, data)
                )
            }
        }
    }
}
