package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.nordatra.geo.common.GeoException

internal class GeoExceptionConverter {

    /**
     * Values read back as the declared GeoException type. The stored text holds no subclass name.
     */
    @TypeConverter
    fun to(geoException: String): GeoException {
        return Gson().fromJson(geoException, object : TypeToken<GeoException>() {}.type)
    }

    @TypeConverter
    fun from(geoException: GeoException): String {
        return Gson().toJson(geoException, object : TypeToken<GeoException>() {}.type)
    }
}
