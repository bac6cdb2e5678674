/*
 * Room entity for one stored log row; leaving id at 0 on insert lets Room generate the key, and
 * toString returns an empty string.
 */
package org.nordatra.geo.common.logger

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import org.nordatra.geo.data.db.converter.DateConverter

@Entity
@TypeConverters(DateConverter::class)
data class LogEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Int = 0,
        val pid: Long,
        val date: String,
        val version: String,
        val type: String,
        val className: String,
        val methodName: String,
        val text: String
) {
    override fun toString() = ""
}
