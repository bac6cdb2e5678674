/*
 * Flattens an Error, along with its session, optional activity and optional battery, into one
 * ErrorEntity row with prefixed columns.
 */
package org.nordatra.geo.data.db.factory

import org.nordatra.geo.data.db.model.ErrorEntity
import org.nordatra.geo.data.model.Error

internal object ErrorEntityFactory {

    fun create(
        error: Error
    ): ErrorEntity {
        // Each optional group gets an Exist flag because its flattened columns are all null when
        // it is absent; a null battery gives batteryExist false, batteryIsCharging null and
        // batteryLevel null, while the session fields are read directly.
        return ErrorEntity(
            create = error.create,
            sessionIndex = error.session.index,
            sessionCreate = error.session.create,
            sessionIsRealtime = error.session.isRealtime,
            sessionCommandsTypes = error.session.commandsTypes,
            activityExist = error.activity != null,
            activityElapsedRealtimeMillis = error.activity?.elapsedRealtimeMillis,
            activityTime = error.activity?.time,
            activityActivitiesWithConfidences = error.activity?.activitiesWithConfidences,
            batteryExist = error.battery != null,
            batteryIsCharging = error.battery?.isCharging,
            batteryLevel = error.battery?.level,
            geoException = error.geoException
        )
    }

}
