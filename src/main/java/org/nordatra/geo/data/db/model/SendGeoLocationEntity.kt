/*
 * Stores one geolocation record as a Room table row, with session, location, GPS, activity,
 * battery, Wi-Fi and send metadata all flattened into columns of a single class. Values SQLite
 * cannot hold directly go through the converters registered on the class. These include Date, the
 * command-type list, the location source, the satellite list, the activity confidence map and the
 * extensions map. Each optional group pairs a Boolean column ending in Exist with nullable value
 * columns, so a row records that group's presence without a separate table.
 */
package org.nordatra.geo.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date
import org.nordatra.geo.data.db.converter.ActivityTypesWithConfidencesMapConverter
import org.nordatra.geo.data.db.converter.DateConverter
import org.nordatra.geo.data.db.converter.ExtensionsConverter
import org.nordatra.geo.data.db.converter.GpsInfoSatellitesInfosListConverter
import org.nordatra.geo.data.db.converter.LocationSourceConverter
import org.nordatra.geo.data.db.converter.SessionCommandsTypesListConverter
import org.nordatra.geo.data.model.ActivityType
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.GpsInfo
import org.nordatra.geo.data.model.LocationSource

/**
 * With no tableName given, Room names the table after the class. The listed converters apply to
 * every field of this entity, so changing one also changes how rows already stored are decoded.
 */
@Entity
@TypeConverters(
    DateConverter::class,
    SessionCommandsTypesListConverter::class,
    LocationSourceConverter::class,
    GpsInfoSatellitesInfosListConverter::class,
    ActivityTypesWithConfidencesMapConverter::class,
    ExtensionsConverter::class
)
/**
 * The id defaults to 0, which Room's autoGenerate treats as unset and replaces with a new key on
 * insert, so callers build new instances without an id. Times come in two forms: create and
 * sessionCreate are Date values stored through DateConverter, while locationTime and the nanos and
 * millis fields stay raw Long columns.
 */
data class SendGeoLocationEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    // section ------- shared info ------------------------------
    val create: Date,
    // section end -------------------------------------------------



    // section ------- session info ------------------------------
    val sessionIndex: Long,
    val sessionCreate: Date,
    val sessionIsRealtime: Boolean,
    val sessionCommandsTypes: List<CommandType>,
    // section end -------------------------------------------------



    // section ------- location info ------------------------------
    val locationLatitude: Double,
    val locationLongitude: Double,
    val locationProvider: String,
    val locationTime: Long,
    val locationAltitude: Double?,
    val locationAccuracy: Float?,

    // android
    val locationBearing: Float?,
    val locationElapsedRealtimeUncertaintyNanos: Double?,
    val locationSpeed: Float?,
    val locationSpeedAccuracyMetersPerSecond: Float?,
    val locationVerticalAccuracyMeters: Float?,
    val locationBearingAccuracyDegrees: Float?,
    val locationElapsedRealtimeNanos: Long?,

    val locationSource: LocationSource,
    val locationDefineIndex: Long,

    val calculatedLocationExist: Boolean,
    val calculatedLocationLatitude: Double?,
    val calculatedLocationLongitude: Double?,
    val calculatedLocationAltitude: Double?,
    val calculatedLocationSpeed: Double?,
    // section end -------------------------------------------------


    // section ------- gps info ------------------------------
    val gpsInfoExist: Boolean,
    val gpsInfoTimeToFirstFix: Int?,
    val gpsInfoMaxSatellites: Int?,
    val gpsInfoSatellites: List<GpsInfo.SatelliteInfo>?,
    // section end -------------------------------------------------


    // section ------- activity info -------------------------
    val activityExist: Boolean,
    val activityElapsedRealtimeMillis: Long?,
    val activityTime: Long?,
    val activityActivitiesWithConfidences: Map<ActivityType, Int>?,
    // section end -------------------------------------------------


    // section ------- battery info ---------------------------
    val batteryExist: Boolean,
    val batteryIsCharging: Boolean?,
    val batteryLevel: Int?,
    // section end -------------------------------------------------


    // section ------- wifi info -----------------------------
    val wifiExist: Boolean,
    val wifiSsid: String?,
    val wifiMac: String?,
    val wifiLevel: Int?,
    // section end -------------------------------------------------


    // section ------- metadata send info --------------------
    val sendReason: String,
    val sendIndex: Long,

    // extra fields
    val extensions: Map<String, String>
    // section end -------------------------------------------------
) {
    // This replaces the data-class toString, which would list every column, so string conversion
    // and logging of an entity yield an empty string.
    override fun toString(): String {
        return ""
    }
}
