/*
 * Room table row for a circle with centre lat/lon and radius, keyed by a caller-supplied string
 * id.
 */
package org.nordatra.geo.data.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ZoneEntity(
    @PrimaryKey val id : String,
    val lat: Double,
    val lon: Double,
    val radius: Float,
) {
    override fun toString(): String = ""
}
