/*
 * Stores a list of satellite infos as a Gson JSON column and reads it back, with null mapping to
 * null in both directions.
 */
package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.nordatra.geo.data.model.GpsInfo

internal class GpsInfoSatellitesInfosListConverter {

    @TypeConverter
    fun to(list: String?): List<GpsInfo.SatelliteInfo>? {
        // The TypeToken carries the element type, so Gson builds SatelliteInfo objects instead of
        // generic maps.
        return when (list) {
            null -> null
            else -> Gson().fromJson(list, object : TypeToken<List<GpsInfo.SatelliteInfo>>() {}.type)
        }
    }

    @TypeConverter
    fun from(list: List<GpsInfo.SatelliteInfo>?): String? {
        return when (list) {
            null -> null
            else -> Gson().toJson(list, object : TypeToken<List<GpsInfo.SatelliteInfo>>() {}.type)
        }
    }
}
