/*
 * Supplies the session's Room database, opened from the module's Context the first time it is
 * requested.
 */
package org.nordatra.geo.common.di.session.module

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dagger.Module
import dagger.Provides
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.db.GeoDatabase

@Module
internal class DBModule(private val mContext: Context) {

    init {
        Logger.d()
            .print()
    }

    /**
     * Built on first access. If the schema version changes without a migration,
     * fallbackToDestructiveMigration drops and recreates the tables, so stored rows are lost.
     */
    private val mDB: GeoDatabase by lazy {
        Room.databaseBuilder(mContext, GeoDatabase::class.java, "GeoDatabase")
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * SessionScope plus the lazy field means one GeoDatabase per module and component.
     */
    @Provides
    @SessionScope
    fun provideGeoDatabase(): GeoDatabase {
        return mDB
    }

    override fun toString(): String {
        return ""
    }
}
