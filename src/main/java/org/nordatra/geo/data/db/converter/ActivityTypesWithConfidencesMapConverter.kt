package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.nordatra.geo.data.model.ActivityType

internal class ActivityTypesWithConfidencesMapConverter {

    /**
     * Null passes through unchanged. The type token keeps the key and value types, which the
     * erased Map type would lose.
     */
    @TypeConverter
    fun to(list: String?): Map<ActivityType, Int>? {
        return when (list) {
            null -> null
            else -> Gson().fromJson(list, object : TypeToken<Map<ActivityType, Int>>() {}.type)
        }
    }

    @TypeConverter
    fun from(list: Map<ActivityType, Int>?): String? {
        return when (list) {
            null -> null
            else -> Gson().toJson(list, object : TypeToken<Map<ActivityType, Int>>() {}.type)
        }
    }
}
