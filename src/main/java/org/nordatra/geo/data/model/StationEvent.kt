package org.nordatra.geo.data.model

import java.util.Date

/**
 * @param errorCode Error code of the event
 * @param location Location at the moment of the event
 * @param create Date of the event
 */
data class StationEvent(
        val errorCode: Int,
        val location: Location?,
        val create: Date = Date())
