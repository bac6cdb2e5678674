/*
 * Room table row recording one GeoException alongside a flattened snapshot of session, activity
 * and battery details. Each group of details is spread over plain columns prefixed by its group
 * name, with an Exist flag beside the nullable activity and battery columns. Dates, command lists,
 * activity-confidence maps and the exception are stored through the listed type converters.
 */
package org.nordatra.geo.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.db.converter.ActivityTypesWithConfidencesMapConverter
import org.nordatra.geo.data.db.converter.DateConverter
import org.nordatra.geo.data.db.converter.GeoExceptionConverter
import org.nordatra.geo.data.db.converter.SessionCommandsTypesListConverter
import org.nordatra.geo.data.model.ActivityType
import org.nordatra.geo.data.model.CommandType
import java.util.Date

@Entity
@TypeConverters(
    DateConverter::class,
    SessionCommandsTypesListConverter::class,
    ActivityTypesWithConfidencesMapConverter::class,
    GeoExceptionConverter::class
)
data class ErrorEntity(
    @PrimaryKey(autoGenerate = true) val id : Int = 0,

    val create: Date,
    val sessionIndex: Long,
    val sessionCreate: Date,
    val sessionIsRealtime: Boolean,
    val sessionCommandsTypes: List<CommandType>,
    val activityExist: Boolean,
    val activityElapsedRealtimeMillis: Long?,
    val activityTime: Long?,
    val activityActivitiesWithConfidences: Map<ActivityType, Int>?,
    val batteryExist: Boolean,
    val batteryIsCharging: Boolean?,
    val batteryLevel: Int?,
    val geoException: GeoException
) {
    /**
     * Returns empty text instead of the generated data-class string, so printing a row shows none
     * of its fields.
     */
    override fun toString(): String = ""
}
