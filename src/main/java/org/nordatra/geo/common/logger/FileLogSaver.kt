/*
 * Appends log lines to a file in the external cache directory through a background queue. init
 * opens geo.log once and subscribes a writer on a new thread. save formats a line and pushes it
 * into the subject, and lines sent before a successful init are lost. The writer and stream are
 * shared between the consumer and the termination handler, which flushes, closes and clears them.
 */
package org.nordatra.geo.common.logger

import android.annotation.SuppressLint
import android.content.Context

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

object FileLogSaver {

    // Serialized, as print calls save from many threads at once and observeOn takes one producer.
    private val mSubject = PublishSubject.create<String>().toSerialized()
    private val mLock = Any()
    private var mOutputStreamWriter: OutputStreamWriter? = null
    private var mFileOutputStream: FileOutputStream? = null

    @SuppressLint("CheckResult")
    fun init(context: Context) {
        // Once the writer exists, later calls return without opening the file again.
        if (mOutputStreamWriter != null) {
            return
        }
        try {
            // With external storage unavailable there is no cache dir, and nothing is opened.
            val folder = File("${(context.externalCacheDir ?: return).absolutePath}/Logs")
            if (!folder.exists()) {
                folder.mkdirs()
            }
            val file = File(folder, "geo.log")
            if (!file.exists()) {
                file.createNewFile()
            }

            // FileOutputStream(file) opens without append, so each init that reaches here
            // truncates what geo.log held before.
            mFileOutputStream = FileOutputStream(file)
            mOutputStreamWriter = OutputStreamWriter(mFileOutputStream!!)
        } catch (e: IOException) {
            e.printStackTrace()
            // On failure the subscription below is never made, so later save calls reach no
            // consumer.
            return
        }

        mSubject.observeOn(Schedulers.newThread())
                .doOnTerminate {
                    try {
                        mOutputStreamWriter?.flush()
                        mOutputStreamWriter?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        mOutputStreamWriter = null
                    }

                    try {
                        mFileOutputStream?.flush()
                        mFileOutputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        mFileOutputStream = null
                    }
                }
                .subscribe { text ->
                    try {
                        synchronized(mLock) {
                            mOutputStreamWriter?.write(text)
                            // Flushing after every line hands it to the file at once, at the cost
                            // of one write per entry.
                            mOutputStreamWriter?.flush()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
    }

    fun save(tag: String, text: String) {
        mSubject.onNext("$tag $text\n")
    }

    override fun toString(): String {
        return ""
    }
}
