/*
 * Converts a map from activity type to integer confidence into a JSON column and back through
 * Gson, mapping null to null in both directions.
 */
package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.nordatra.geo.data.model.ActivityType

internal class ActivityTypesWithConfidencesMapConverter {

    @TypeConverter
    fun to(json: String?): Map<ActivityType, Int>? {
        // The anonymous TypeToken keeps the map's key and value types, which would otherwise be
        // lost to erasure.
        return when (json) {
            null -> null
            else -> Gson().fromJson(json, object : TypeToken<Map<ActivityType, Int>>() {}.type)
        }
    }

    @TypeConverter
    fun from(map: Map<ActivityType, Int>?): String? {
        return when (map) {
            null -> null
            else -> Gson().toJson(map, object : TypeToken<Map<ActivityType, Int>>() {}.type)
        }
    }
}
