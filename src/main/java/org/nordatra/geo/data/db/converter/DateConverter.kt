package org.nordatra.geo.data.db.converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Date converter.
 */
internal class DateConverter {

    /**
     * Provides converter from value of Long to [Date].
     */
    @TypeConverter
    fun to(time: Long): Date = Date(time)

    /**
     * Provides converter from value of [Date] to Long.
     */
    @TypeConverter
    fun from(date: Date): Long = date.time
}
