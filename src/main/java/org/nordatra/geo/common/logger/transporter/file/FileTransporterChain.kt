/*
 * Writes each log record as one text line to geo.log, under the app's external cache directory.
 * execute formats the line and pushes it into a PublishSubject. init opens the file once and
 * subscribes a writer that writes and flushes every line on a new thread, and it closes both
 * streams when the stream ends. Lines pushed before init, or while no file is open, are dropped.
 */
package org.nordatra.geo.common.logger.transporter.file

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import org.nordatra.geo.common.logger.LogType
import org.nordatra.geo.common.logger.transporter.TransporterChain

object FileTransporterChain : TransporterChain {

    private var mFileOutputStream: FileOutputStream? = null

    private var mOutputStreamWriter: OutputStreamWriter? = null

    private val mLock = Object()

    private val mSubject: PublishSubject<String> = PublishSubject.create()

    @SuppressLint("CheckResult")
    override fun init(context: Context) {
        // Once the writer is open, later calls return early; a failed open leaves the writer null,
        // so init can run again.
        if (mOutputStreamWriter != null) {
            return
        }

        try {
            // With external storage unavailable there is no cache dir, and nothing is opened.
            val logsPath = File((context.externalCacheDir ?: return).absolutePath + "/Logs")
            if (!logsPath.exists()) {
                logsPath.mkdirs()
            }
            val file = File(logsPath, "geo.log")
            if (!file.exists()) {
                file.createNewFile()
            }

            // The stream is opened without append mode, so any geo.log from an earlier run is
            // emptied here.
            mFileOutputStream = FileOutputStream(file)
            mOutputStreamWriter = OutputStreamWriter(mFileOutputStream!!)

            mSubject
                .observeOn(Schedulers.newThread())
                .doOnTerminate {
                    mOutputStreamWriter?.flush()
                    mOutputStreamWriter?.close()
                    mOutputStreamWriter = null
                    mFileOutputStream?.flush()
                    mFileOutputStream?.close()
                    mFileOutputStream = null
                }
                .subscribe {
                    synchronized(mLock) {
                        mOutputStreamWriter?.write(it)
                        // Flushing after every line keeps the file current, at the cost of one
                        // disk write per record.
                        mOutputStreamWriter?.flush()
                    }
                }
        } catch (e: IOException) {
            // A failure to create or open the file is only printed, and the chain then stays
            // without a writer.
            e.printStackTrace()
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
        // For example, a type named T, pid 12, date d, class Foo, method bar and suffix ": x" give
        // "T 12 d Foo.bar: x", because the suffix follows the method name with no space.
        mSubject.onNext("${type.name} $pid $date $className.$methodName$suffix\n")
    }


    override fun toString(): String {
        return ""
    }

}
