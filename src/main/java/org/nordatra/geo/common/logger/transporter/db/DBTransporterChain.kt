/*
 * Stores log records as rows in a Room database. execute wraps the fields in a LogEntity and
 * pushes it into a PublishSubject. init builds the database once and subscribes a writer that
 * inserts each entity on a new thread. Records pushed before init are lost, because a
 * PublishSubject keeps nothing for observers that subscribe later.
 */
package org.nordatra.geo.common.logger.transporter.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.nordatra.geo.common.logger.LogEntity
import org.nordatra.geo.common.logger.LogType
import org.nordatra.geo.common.logger.transporter.TransporterChain
import org.nordatra.geo.data.db.dao.LogsDao

object DBTransporterChain : TransporterChain {

    private const val LOG_DB_NAME = "LogGeoDatabase"

    private val mLock = Object()

    private var mLogsDao: LogsDao? = null

    private val mSubject: PublishSubject<LogEntity> = PublishSubject.create()

    @SuppressLint("CheckResult")
    override fun init(context: Context) {
        // A second init is a no-op, so only one database and one subscription ever exist.
        if (mLogsDao == null) {
            // Destructive migration means a schema version change with no migration recreates the
            // database and drops the stored logs instead of failing.
            mLogsDao = Room
                .databaseBuilder(context, LogDatabase::class.java, LOG_DB_NAME)
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .fallbackToDestructiveMigration()
                .build()
                .logsDao()

            // The insert runs off the caller's thread, so execute returns without waiting for the
            // database write.
            mSubject
                .observeOn(Schedulers.newThread())
                .subscribe {
                    synchronized(mLock) {
                        mLogsDao?.insert(it)
                    }
                }
        }
    }

    override fun execute(
        pid: Long,
        date: String,
        type: LogType,
        className: String,
        methodName: String,
        suffix: String
    ) {
        val logEntity =
            LogEntity(
                pid = pid,
                date = date,
                version = "0.49",
                type = type.name,
                className = className,
                methodName = methodName,
                text = suffix
            )

        mSubject.onNext(logEntity)
    }

    override fun toString(): String {
        return ""
    }

}
