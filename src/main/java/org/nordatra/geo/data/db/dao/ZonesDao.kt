/*
 * Room DAO for ZoneEntity rows with read-all, single insert and clear-all; it offers no per-row
 * delete or update.
 */
package org.nordatra.geo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.nordatra.geo.data.db.model.ZoneEntity

@Dao
internal interface ZonesDao {

    @Query("SELECT * FROM ZoneEntity")
    fun selectAll(): List<ZoneEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(zone: ZoneEntity)

    @Query("DELETE FROM ZoneEntity")
    fun deleteAll()
}
