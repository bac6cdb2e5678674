/*
 * Turns a batch of Google Play services or Huawei HMS activity transition events into one
 * ActivityEvent, with one Activity per input event in the same order.
 */
package org.nordatra.geo.data.repository.trigger.activity

import com.google.android.gms.location.ActivityTransitionEvent
import com.huawei.hms.location.ActivityConversionData
import org.nordatra.geo.data.model.ActivityEvent

internal object ActivityEventFactory {

    /**
     * Fields pass through unchanged, and an empty list yields an ActivityEvent with no activities.
     */
    fun createFromTransition(events: List<ActivityTransitionEvent>): ActivityEvent =
        ActivityEvent(
            events.map {
                ActivityEvent.Activity(
                    it.activityType,
                    it.transitionType,
                    it.elapsedRealTimeNanos
                )
            }
        )

    /**
     * For example, a Huawei activity type of 107 is stored as 7.
     */
    fun createFromConversion(events: List<ActivityConversionData>): ActivityEvent =
        ActivityEvent(
            events.map {
                // Huawei activity types are offset by 100 from the Google ones
                ActivityEvent.Activity(
                    it.activityType - 100,
                    it.conversionType,
                    it.elapsedTimeFromReboot
                )
            }
        )
}
