package org.nordatra.geo.data.repository.storage.error

import org.nordatra.geo.data.db.model.ErrorEntity
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.Session

internal object ErrorFactory {

    /**
     * Rebuilds an Error from its stored row, turning the session fields saved beside it back into
     * a Session.
     */
    fun create(errorEntity: ErrorEntity) =
        Error(
            created = errorEntity.create,
            session = Session(
                sessionIndex = errorEntity.sessionIndex,
                created = errorEntity.sessionCreate,
                isRealtime = errorEntity.sessionIsRealtime,
                commandsTypes = errorEntity.sessionCommandsTypes
            ),
            geoException = errorEntity.geoException
        )
}
