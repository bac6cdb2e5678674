package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import org.nordatra.geo.data.model.LocationSource

/**
 * Location source converter.
 */
internal class LocationSourceConverter {

    /**
     * Provides converter from value of [String] to [LocationSource].
     */
    @TypeConverter
    fun to(locationSource: String): LocationSource = LocationSource.valueOf(locationSource)

    /**
     * Provides converter from value of [LocationSource] to [String].
     */
    @TypeConverter
    fun from(locationSource: LocationSource): String = locationSource.name
}
