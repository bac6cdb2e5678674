/*
 * Room database that holds only the LogEntity table, at schema version 1 with no schema export;
 * DBTransporterChain gets its DAO from here.
 */
package org.nordatra.geo.common.logger.transporter.db

import androidx.room.Database
import androidx.room.RoomDatabase
import org.nordatra.geo.common.logger.LogEntity
import org.nordatra.geo.data.db.dao.LogsDao

@Database(
    entities = [
        LogEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class LogDatabase : RoomDatabase() {

    abstract fun logsDao(): LogsDao

}
