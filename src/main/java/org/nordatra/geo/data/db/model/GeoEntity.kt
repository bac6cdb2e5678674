package org.nordatra.geo.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.data.db.converter.GeoConverter

@Entity
@TypeConverters(GeoConverter::class)
data class GeoEntity(
    @PrimaryKey(autoGenerate = true) val id : Int = 0,
    val geo: Geo
) {
    /**
     * Empty text keeps the Geo out of printed output.
     */
    override fun toString(): String = ""
}
