/*
 * Persists log entries to a Room database through a background queue. init must run first: it
 * builds the database once and subscribes a consumer on a new thread that inserts each entry under
 * a lock. save only builds an entry and pushes it into the subject. A PublishSubject keeps no
 * backlog, so entries sent before init are dropped.
 */
package org.nordatra.geo.common.logger

import android.annotation.SuppressLint
import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import org.nordatra.geo.data.db.dao.LogsDao

object DBLogSaver {

    private const val LOG_DB_NAME = "LogGeoDatabase"
    // Serialized, as print calls save from many threads at once and observeOn takes one producer.
    private val mSubject = PublishSubject.create<LogEntity>().toSerialized()
    private val mLock = Any()
    private var mLogsDao: LogsDao? = null

    @SuppressLint("CheckResult")
    fun init(context: Context) {
        // A second call returns early, so only one database and one subscriber are set up.
        if (mLogsDao != null) {
            return
        }

        mLogsDao = Room.databaseBuilder(context, LogDatabase::class.java, LOG_DB_NAME)
                .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                .fallbackToDestructiveMigration()
                .build()
                .logsDao()

        // observeOn delivers items one at a time on a single new thread, which keeps inserts off
        // the caller's thread.
        mSubject.observeOn(Schedulers.newThread()).subscribe { log ->
            synchronized(mLock) {
                mLogsDao?.insert(log)
            }
        }
    }

    fun save(pid: Long, date: String, type: LogType, className: String, methodName: String, suffix: String) {
        // The first constructor parameter keeps its default value
        val log = LogEntity(
                pid = pid,
                date = date,
                version = "0.57",
                type = type.name,
                className = className,
                methodName = methodName,
                text = suffix
        )

        mSubject.onNext(log)
    }

    override fun toString(): String {
        return ""
    }
}
