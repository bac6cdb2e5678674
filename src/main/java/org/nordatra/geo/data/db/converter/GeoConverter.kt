/*
 * Turns a Geo into one text column and back. fromGeo writes a numeric type tag next to the Gson
 * text of the object. toGeo reads the tag first, so it knows which concrete subclass to parse the
 * inner text into. Both directions share one Gson that stores dates as epoch milliseconds.
 */
package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.util.Date
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.Geo

/**
 * Stores a Geo as {"type": <Geo.type>, "object": "<json>"}, the way ConfigurationConverter stores a
 * Configuration; the same text travels in the EXTRA_GEO broadcast.
 */
internal class GeoConverter {

    companion object {
        private const val FIELD_TYPE = "type"
        private const val FIELD_OBJECT = "object"
        // Dates are kept as milliseconds, so they come back exactly.
        private val GSON = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ -> JsonPrimitive(src.time) })
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
            .create()
    }

    /**
     * A type that matches no Geo.Type value throws InvalidGeoType.
     */
    @TypeConverter
    fun toGeo(jsonString: String?): Geo {
        // A null or empty string parses to null here, and the next line then throws a
        // NullPointerException instead of returning a Geo.
        val json = GSON.fromJson(jsonString, JsonObject::class.java)
        val type = json.get(FIELD_TYPE).asInt
        val cls = when (type) {
            Geo.Type.LBS_LOCATOR_LOCATION.value -> Geo.LbsLocatorLocationGeo::class.java
            Geo.Type.LBS_LOCATOR_ERROR.value -> Geo.LbsLocatorErrorGeo::class.java
            Geo.Type.WIFI_LOCATOR_LOCATION.value -> Geo.WifiLocatorLocationGeo::class.java
            Geo.Type.WIFI_LOCATOR_ERROR.value -> Geo.WifiLocatorErrorGeo::class.java
            else -> throw GeoException.InvalidGeoType(type)
        }
        // The object field holds JSON inside a string, not a nested object, so it is read with
        // asString and parsed a second time into the chosen class.
        return GSON.fromJson(json.get(FIELD_OBJECT).asString, cls)
    }

    @TypeConverter
    fun fromGeo(geo: Geo): String {
        return JsonObject().apply {
            // The tag written here must be one of the Geo.Type values matched in toGeo, or reading
            // the row back throws InvalidGeoType.
            addProperty(FIELD_TYPE, geo.type)
            addProperty(FIELD_OBJECT, GSON.toJson(geo))
        }.toString()
    }
}
