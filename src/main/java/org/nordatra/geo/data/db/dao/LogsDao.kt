/*
 * Room DAO for LogEntity rows supporting read-all, insert, single-row delete and clear-all; unlike
 * the other DAOs here, it is public.
 */
package org.nordatra.geo.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.nordatra.geo.common.logger.LogEntity

@Dao
interface LogsDao {

    @Query("SELECT * FROM LogEntity")
    fun selectAll(): List<LogEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(log: LogEntity)

    @Delete
    fun delete(logEntity: LogEntity)

    @Query("DELETE FROM LogEntity")
    fun deleteAll()
}
