/*
 * Rebuilds an Error domain model from a stored ErrorEntity. The session columns are copied into a
 * Session, and geoException is passed through unchanged. Activity and Battery are built only when
 * their exist flags are set.
 */
package org.nordatra.geo.data.repository.storage.error

import org.nordatra.geo.data.db.model.ErrorEntity
import org.nordatra.geo.data.model.Activity
import org.nordatra.geo.data.model.Battery
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.Session

internal object ErrorFactory {

    fun create(errorEntity: ErrorEntity) =
        Error(
            create = errorEntity.create,
            session = Session(
                index = errorEntity.sessionIndex,
                create = errorEntity.sessionCreate,
                isRealtime = errorEntity.sessionIsRealtime,
                commandsTypes = errorEntity.sessionCommandsTypes
            ),
            activity = if (errorEntity.activityExist) {
                // When activityExist is true, all three activity columns must be non-null, because
                // a null one makes !! throw NullPointerException. When it is false, those columns
                // are ignored and activity is null.
                Activity(
                    elapsedRealtimeMillis = errorEntity.activityElapsedRealtimeMillis!!,
                    time = errorEntity.activityTime!!,
                    activitiesWithConfidences = errorEntity.activityActivitiesWithConfidences!!
                )
            } else {
                null
            },
            battery = if (errorEntity.batteryExist) {
                // Battery follows the same rule: when batteryExist is true, isCharging and level
                // must be non-null; when it is false, battery is null.
                Battery(
                    isCharging = errorEntity.batteryIsCharging!!,
                    level = errorEntity.batteryLevel!!
                )
            } else {
                null
            },
            geoException = errorEntity.geoException
        )
}
