/*
 * Forwards a geofence ZoneEvent from a broadcast receiver to SessionService as JSON. Subclasses
 * turn provider data into a ZoneEvent and call send. On Android O and later the event travels in a
 * JobScheduler job run by ZonesJobSchedulerService, which starts the service in the foreground.
 * Older versions start SessionService directly with ACTION_ZONE.
 */
package org.nordatra.geo.data.repository.trigger.zones

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.O
import android.os.PersistableBundle

import androidx.core.content.ContextCompat

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.ZoneEvent
import org.nordatra.geo.presentation.session.SessionService

abstract class BaseZonesReceiver : BroadcastReceiver() {
	companion object {
		const val EXTRA_ZONE_EVENT = "EXTRA_ZONE_EVENT"
		const val ACTION_ZONE = "ACTION_ZONE"
	}

	fun send(context: Context, zoneEvent: ZoneEvent) {
		val textZoneEvent: String = Gson().toJson(zoneEvent)
		if (SDK_INT >= O) {
			val extras = PersistableBundle().apply {
				putString(EXTRA_ZONE_EVENT, textZoneEvent)
			}
			// The fixed JOB_ID means scheduling replaces any zone job still pending, and the
			// override deadline makes the job run within five seconds whatever its constraints.
			val jobInfo = JobInfo.Builder(
				ZonesJobSchedulerService.JOB_ID,
				ComponentName(context, ZonesJobSchedulerService::class.java))
				.setOverrideDeadline(TimeUnit.SECONDS.toMillis(5))
				.setExtras(extras)
				.build()
			val scheduler = ContextCompat.getSystemService(context, JobScheduler::class.java)
			// If no JobScheduler is returned, nothing is scheduled and this event is not
			// delivered.
			if (scheduler != null) {
				Logger.d("job scheduled").with(this).print()
				scheduler.schedule(jobInfo)
			}
		} else {
			val intent = Intent(context, SessionService::class.java).apply {
				action = ACTION_ZONE
				putExtra(EXTRA_ZONE_EVENT, textZoneEvent)
			}
			context.startService(intent)
		}
	}
}
