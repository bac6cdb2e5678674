package org.nordatra.geo.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.nordatra.geo.data.db.converter.ConfigurationConverter
import org.nordatra.geo.data.model.Configuration

@Entity
@TypeConverters(ConfigurationConverter::class)
internal data class ConfigurationEntity(
    @PrimaryKey(autoGenerate = true) val id : Int = 0,
    val configuration: Configuration
) {
    /**
     * Returns empty text, so printing or logging a row shows no field values.
     */
    override fun toString(): String = ""
}
