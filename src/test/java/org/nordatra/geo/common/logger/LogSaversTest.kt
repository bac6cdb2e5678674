package org.nordatra.geo.common.logger

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertTrue
import org.nordatra.geo.data.db.dao.LogsDao
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J9 and J10: what GeoPlatformSettings.enableFileLogs / enableDBLogs call in the geo process, then
 * a line logged through Logger.
 */
@RunWith(RobolectricTestRunner::class)
class LogSaversTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun log(text: String) = Logger.i(text).print()

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end && !condition()) Thread.sleep(20)
        return condition()
    }

    @Test
    fun fileLogsWriteLoggedLinesToGeoLog() {
        FileLogSaver.init(context)
        log("written to the file")

        val file = File(context.externalCacheDir, "Logs/geo.log")
        assertTrue(waitFor { file.exists() && file.readText().contains("written to the file") })
    }

    @Test
    fun dbLogsStoreLoggedLinesInLogEntity() {
        DBLogSaver.init(context)
        log("stored in the database")

        // Reads through the saver's own database (a second connection could find the file busy),
        // off the main thread as Room requires.
        val logs = DBLogSaver::class.java.getDeclaredField("mLogsDao").apply { isAccessible = true }.get(DBLogSaver) as LogsDao
        assertTrue(waitFor {
            Single.fromCallable { logs.selectAll() }.subscribeOn(Schedulers.io()).blockingGet()
                .any { it.type == "INFO" && it.text.contains("stored in the database") }
        })
    }
}
