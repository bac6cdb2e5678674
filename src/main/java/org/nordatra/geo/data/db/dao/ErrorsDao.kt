/*
 * Room DAO for queued ErrorEntity rows: counting, session-filtered reads, limited batch reads, and
 * per-row or full deletion.
 */
package org.nordatra.geo.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.nordatra.geo.data.db.model.ErrorEntity

@Dao
internal interface ErrorsDao {

    @Query("SELECT COUNT(id) FROM ErrorEntity")
    fun getRowCount(): Int

    /**
     * Keeps rows of the given session whose nowTime minus sessionCreate is under 60000; with
     * nowTime 100000, sessionCreate 50000 passes (50000), while 30000 fails (70000).
     */
    @Query("SELECT * FROM ErrorEntity WHERE sessionIndex = :sessionIndex AND :nowTime - sessionCreate < 60000")
    fun selectOnline(sessionIndex: Long, nowTime: Long): List<ErrorEntity>

    /**
     * Without ORDER BY, SQLite chooses which rows fill the limit, so batch order is not
     * guaranteed.
     */
    @Query("SELECT * FROM ErrorEntity LIMIT :limit")
    fun select(limit: Int): List<ErrorEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(error: ErrorEntity)

    @Delete
    fun delete(error: ErrorEntity)

    @Query("DELETE FROM ErrorEntity")
    fun deleteAll()
}
