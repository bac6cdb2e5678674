/*
 * Stores a GeoException in one column as a JSON envelope holding the exception's class name and
 * its Gson JSON as a string.
 */
package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.nordatra.geo.common.GeoException

internal class GeoExceptionConverter {

    companion object {
        private const val FIELD_TYPE = "type"
        private const val FIELD_OBJECT = "object"
        private val GSON = Gson()
    }

    /**
     * Values read back as the subclass whose name is stored beside them, as ConfigurationConverter
     * does with its type.
     */
    @TypeConverter
    fun to(jsonString: String): GeoException {
        val json = GSON.fromJson(jsonString, JsonObject::class.java)
        // Class.forName needs the stored class name to still exist, so renaming or moving an
        // exception class makes older rows fail to load. A stored class that is not a GeoException
        // fails the cast.
        return GSON.fromJson(json.get(FIELD_OBJECT).asString, Class.forName(json.get(FIELD_TYPE).asString)) as GeoException
    }

    @TypeConverter
    fun from(geoException: GeoException): String {
        return JsonObject().apply {
            addProperty(FIELD_TYPE, geoException.javaClass.name)
            addProperty(FIELD_OBJECT, GSON.toJson(geoException))
        }.toString()
    }
}
