package org.nordatra.geo.data.model

import java.util.Date

/**
 * @param index Sequence number of session.
 * @param create Session creation date.
 * @param isRealtime Specifies whether session is realtime or not.
 * @param commandsTypes Types of commands to which the session is related.
 */
data class Session(
        val index: Long,
        val create: Date,
        val isRealtime: Boolean,
        val commandsTypes: List<CommandType>
)
