/*
 * Turns batches of activity-recognition callbacks from Google Play services or Huawei HMS into the
 * shared ActivityEvent model. Each input event becomes one Activity, and input order is kept.
 */
package org.nordatra.geo.data.repository.trigger.activity

import com.google.android.gms.location.ActivityTransitionEvent
import com.huawei.hms.location.ActivityConversionData
import org.nordatra.geo.data.model.ActivityEvent

object ActivitiesEventFactory {

    /**
     * An empty input list gives an ActivityEvent whose list is empty.
     */
    fun createFromTransition(events: List<ActivityTransitionEvent>): ActivityEvent {
        val list = events.map { event ->
            ActivityEvent.Activity(
                event.activityType,
                event.transitionType,
                event.elapsedRealTimeNanos
            )
        }

        return ActivityEvent(list)
    }

    fun createFromConversion(events: List<ActivityConversionData>): ActivityEvent {
        // For example, an incoming activityType of 103 is stored as 3, so both sources produce
        // values on the same scale.
        val list = events.map { event ->
            // Huawei activity types are offset by 100 from the Google ones
            ActivityEvent.Activity(
                event.activityType - 100,
                event.conversionType,
                event.elapsedTimeFromReboot
            )
        }

        return ActivityEvent(list)
    }
}
