/*
 * Queues log records through an RxJava subject and writes them into a Room database off the
 * calling thread. init must run before save or getLogs, because it builds the database, stores the
 * DAO and subscribes the inserting consumer. A PublishSubject drops records emitted while it has
 * no subscriber.
 */
package org.nordatra.geo.common.logger

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.nordatra.geo.data.db.dao.LogsDao

object LogSaver {
    private const val LOG_DB_NAME = "LogGeoDatabase"
    private val mSubject: PublishSubject<LogEntity> = PublishSubject.create()
    private lateinit var mLogsDao: LogsDao

    override fun toString(): String = ""

    @SuppressLint("CheckResult")
    fun init(context: Context) {
        mLogsDao = Room.databaseBuilder(
            context,
            LogDatabase::class.java,
            LOG_DB_NAME
        )
            .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
            .fallbackToDestructiveMigration()
            .build()
            .logsDao()

        // observeOn moves inserts to a new-thread worker, so save returns without touching the
        // database.
        mSubject.observeOn(Schedulers.newThread())
            .subscribe {
                // Locks on the same DAO as getLogs, so an insert cannot land between its select
                // and its deleteAll.
                synchronized(mLogsDao) {
                    mLogsDao.insert(it)
                }
            }
    }

    fun save(
        pid: Long,
        date: String,
        type: LogType,
        className: String,
        methodName: String,
        text: String
    ) {
        val log = LogEntity(
            pid = pid,
            date = date,
            version = "0.46",
            type = type.name,
            className = className,
            methodName = methodName,
            text = text
        )

        mSubject.onNext(log)
    }

    fun getLogs(action: (List<LogEntity>) -> Boolean) {
        synchronized(mLogsDao) {
            // Rows are deleted only when action returns true; otherwise they stay for the next
            // call.
            if (action(mLogsDao.selectAll())) {
                mLogsDao.deleteAll();
            }
        }
    }
}
