/*
 * Stores each Configuration subclass in one column as a JSON envelope: an integer type plus the
 * object's own JSON held as a string. Reading parses the envelope, picks the subclass for the type
 * and lets Gson deserialize the inner string into it, so writing and reading must agree on the
 * type numbers.
 */
package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Configuration

internal class ConfigurationConverter {

    companion object {
        private const val FIELD_TYPE = "type"
        private const val FIELD_OBJECT = "object"
        private val GSON = Gson()
    }

    @TypeConverter
    fun toConfiguration(jsonString: String): Configuration {
        val json = GSON.fromJson(jsonString, JsonObject::class.java)
        // If the envelope has no type field, get returns null and reading it as an int throws.
        val type = json.get(FIELD_TYPE).asInt
        // Each known type value selects exactly one subclass. A value with no branch throws
        // InvalidConfigurationType, so any new subclass needs a branch here.
        val cls = when {
            type == Configuration.Type.ACTIVITY.value -> Configuration.ActivityConfiguration::class.java
            type == Configuration.Type.PASSIVE.value -> Configuration.PassiveConfiguration::class.java
            type == Configuration.Type.STATION.value -> Configuration.StationConfiguration::class.java
            type == Configuration.Type.TIMER.value -> Configuration.TimerConfiguration::class.java
            type == Configuration.Type.LOCATION_DATA.value -> Configuration.LocationDataConfiguration::class.java
            type == Configuration.Type.GPS_DATA.value -> Configuration.GpsDataConfiguration::class.java
            type == Configuration.Type.BATTERY_DATA.value -> Configuration.BatteryDataConfiguration::class.java
            type == Configuration.Type.LBS_DATA.value -> Configuration.LbsDataConfiguration::class.java
            type == Configuration.Type.REMOTE_DATA.value -> Configuration.RemoteDataConfiguration::class.java
            type == Configuration.Type.SENSORS_DATA.value -> Configuration.SensorsDataConfiguration::class.java
            type == Configuration.Type.TIMEOUT_DATA.value -> Configuration.TimeoutDataConfiguration::class.java
            type == Configuration.Type.WIFI_DATA.value -> Configuration.WifiDataConfiguration::class.java
            type == Configuration.Type.ACTIVITY_DATA.value -> Configuration.ActivityDataConfiguration::class.java
            type == Configuration.Type.GEO_STORAGE.value -> Configuration.GeoStorageConfiguration::class.java
            type == Configuration.Type.ERROR_STORAGE.value -> Configuration.ErrorStorageConfiguration::class.java
            type == Configuration.Type.LOCATION_LIVE.value -> Configuration.LocationLiveConfiguration::class.java
            type == Configuration.Type.LOCATOR_LIVE.value -> Configuration.LocatorLiveConfiguration::class.java
            else -> throw GeoException.InvalidConfigurationType(type)
        }
        // The object field holds a JSON string rather than a nested object, so it is parsed a
        // second time against the chosen class.
        return GSON.fromJson(json.get(FIELD_OBJECT).asString, cls) as Configuration
    }

    @TypeConverter
    fun fromConfiguration(configuration: Configuration): String {
        val json = JsonObject().apply {
            // toConfiguration matches this value against the Type values, so configuration.type
            // must equal its subclass's Type value or the row will not read back.
            addProperty(FIELD_TYPE, configuration.type)
            addProperty(FIELD_OBJECT, GSON.toJson(configuration))
        }
        return json.toString()
    }
}
