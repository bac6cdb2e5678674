/*
 * Base for activity sources: send forwards an activity as a Data event only while observers exist
 * and it carries at least one type with a confidence; otherwise it is dropped.
 */
package org.nordatra.geo.data.repository.live.activity

import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.repository.live.BaseLiveRepository

internal abstract class ActivityRepository:
    BaseLiveRepository<Configuration.ActivityDataConfiguration, ActivityEvent>() {

    fun send(activity: Activity) {
        Logger.d().addArg(activity).with(this).print()

        if (!isDisposed() && activity.activitiesWithConfidences.isNotEmpty()) {
            onNext(ActivityEvent.Data(activity))
        }
    }
}
