/*
 * Declares the Room database that holds LogEntity rows at schema version 1 and exposes its DAO.
 */
package org.nordatra.geo.common.logger

import androidx.room.Database
import androidx.room.RoomDatabase

import org.nordatra.geo.data.db.dao.LogsDao

@Database(entities = [(LogEntity::class)], version = 1, exportSchema = false)
abstract class LogDatabase : RoomDatabase() {
    abstract fun logsDao(): LogsDao
}
