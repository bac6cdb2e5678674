/*
 * Turns a string-to-string map into a Gson JSON column and back; neither direction accepts or
 * returns null.
 */
package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class ExtensionsConverter {

    @TypeConverter
    fun to(json: String): Map<String, String> {
        return Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
    }

    @TypeConverter
    fun from(map: Map<String, String>): String {
        return Gson().toJson(map, object : TypeToken<Map<String, String>>() {}.type)
    }
}
