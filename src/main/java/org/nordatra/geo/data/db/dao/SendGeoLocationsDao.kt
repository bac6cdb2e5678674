/*
 * Room DAO for queued SendGeoLocationEntity rows, mirroring ErrorsDao: row count, reads filtered
 * by session and session age, limited batch reads, single-row delete and clear-all.
 */
package org.nordatra.geo.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.nordatra.geo.data.db.model.SendGeoLocationEntity

@Dao
internal interface SendGeoLocationsDao {

    @Query("SELECT COUNT(id) FROM SendGeoLocationEntity")
    fun getRowCount(): Int

    /**
     * Keeps rows of the given session where nowTime minus sessionCreate is below 60000; nowTime
     * 200000 with sessionCreate 150000 passes (50000), and 130000 fails (70000).
     */
    @Query("SELECT * FROM SendGeoLocationEntity WHERE sessionIndex = :sessionIndex AND :nowTime - sessionCreate < 60000")
    fun selectOnline(sessionIndex: Long, nowTime: Long): List<SendGeoLocationEntity>

    /**
     * Without ORDER BY, which rows fill the limit is up to SQLite.
     */
    @Query("SELECT * FROM SendGeoLocationEntity LIMIT :limit")
    fun select(limit: Int): List<SendGeoLocationEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(sendGeoLocation: SendGeoLocationEntity)

    @Delete
    fun delete(sendGeoLocation: SendGeoLocationEntity)

    @Query("DELETE FROM SendGeoLocationEntity")
    fun deleteAll()
}
