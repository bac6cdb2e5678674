/*
 * Room DAO for GeoEntity rows, read in limited batches and removed one row at a time or all at
 * once.
 */
package org.nordatra.geo.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.nordatra.geo.data.db.model.GeoEntity

@Dao
internal interface GeosDao {

    /**
     * Without ORDER BY, SQLite chooses which rows fill the limit.
     */
    @Query("SELECT * FROM GeoEntity LIMIT :limit")
    fun select(limit: Int): List<GeoEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(geo: GeoEntity)

    @Delete
    fun delete(geo: GeoEntity)

    @Query("DELETE FROM GeoEntity")
    fun deleteAll()
}
