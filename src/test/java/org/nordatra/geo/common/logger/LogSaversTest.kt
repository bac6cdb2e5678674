package org.nordatra.geo.common.logger

import android.content.ContextWrapper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.nordatra.geo.common.logger.transporter.file.FileTransporterChain
import org.nordatra.geo.data.db.dao.LogsDao
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * J9 and J10: what GeoPlatformSettings.enableFileLogs / enableDBLogs call in the geo process, then
 * a line logged through Logger.
 */
@RunWith(RobolectricTestRunner::class)
class LogSaversTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun log(text: String) = Logger.i(text).print()

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !condition()) Thread.sleep(20)
        return condition()
    }

    @Test
    fun fileLogsWriteLoggedLinesToGeoLog() {
        // Without external storage init opens nothing and throws nothing; a later init opens the file.
        val noStorage = object : ContextWrapper(context) { override fun getExternalCacheDir(): File? = null }
        FileLogSaver.init(noStorage)
        FileTransporterChain.init(noStorage)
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

    @Test
    fun printsFromSeveralThreadsAreAllStoredWithDistinctIndexes() {
        DBLogSaver.init(context)
        val threads = List(4) { Thread { repeat(1000) { Logger.i("concurrent").with(this).print() } } }
        threads.forEach { it.start() }
        threads.forEach { it.join() }

        val logs = DBLogSaver::class.java.getDeclaredField("mLogsDao").apply { isAccessible = true }.get(DBLogSaver) as LogsDao
        assertTrue(waitFor {
            Single.fromCallable { logs.selectAll() }.subscribeOn(Schedulers.io()).blockingGet()
                .count { it.text.contains("concurrent") } == 4000
        })

        val tags = ShadowLog.getLogs().map { it.tag }.filter { it.startsWith("Geo(") }
        assertEquals(4000, tags.size)
        assertEquals(4000, tags.map { it.substringBefore(')') }.toSet().size)
    }

    @Test
    fun printWithAnAnonymousReceiver() {
        val receiver = object {}
        Logger.d().with(receiver).print()
        LogBuilder(LogType.DEBUG).with(receiver).print()
    }
}
