/*
 * Receives Google Play services activity-transition broadcasts, converts their events with
 * ActivitiesEventFactory and forwards the result through BaseActivityReceiver.send.
 */
package org.nordatra.geo.data.repository.trigger.activity.google

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransitionResult
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.trigger.activity.ActivitiesEventFactory
import org.nordatra.geo.data.repository.trigger.activity.BaseActivityReceiver

class ActivityGoogleReceiver : BaseActivityReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.d().print()
        val result = ActivityTransitionResult.extractResult(intent)
        val events = result?.transitionEvents
        // extractResult gives null when the intent carries no transition result. That case and an
        // empty event list are both ignored, so nothing is scheduled.
        if (!events.isNullOrEmpty()) {
            Logger.d().addArg(events).with(this).print()

            val activityEvent = ActivitiesEventFactory.createFromTransition(events)
            send(context, activityEvent)
        }
    }
}
