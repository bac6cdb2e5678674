/*
 * Room DAO for ConfigurationEntity rows offering read-all, single insert and clear-all, with no
 * per-row update or delete.
 */
package org.nordatra.geo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.nordatra.geo.data.db.model.ConfigurationEntity

@Dao
internal interface ConfigurationsDao {

    @Query("SELECT * FROM ConfigurationEntity")
    fun selectAll(): List<ConfigurationEntity>

    /**
     * ABORT makes a primary-key conflict fail the insert with an exception instead of replacing
     * the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(configuration: ConfigurationEntity)

    @Query("DELETE FROM ConfigurationEntity")
    fun deleteAll()
}
