package org.nordatra.geo.common.logger

import android.text.TextUtils
import android.util.Log
import io.reactivex.annotations.CheckReturnValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each print() call sends one line to logcat (when enabled), to the log database and to
 * FileLogSaver.
 */
class LogBuilder(private val mType: LogType, private val mMessage: String? = null) {
    private val mArgs = mutableListOf<Any?>()
    private var mThis: Any? = null

    private var mResult: Any? = null
    /**
     * Separates "no result set" from a null result: setResult(null) prints "= null ".
     */
    private var mHasResult: Boolean = false

    override fun toString(): String = ""

    @CheckReturnValue
    fun with(ths: Any) = apply { mThis = ths }

    @CheckReturnValue
    fun addArg(value: Any?) = apply { mArgs.add(value) }

    @CheckReturnValue
    fun setResult(result: Any?) = apply {
        mResult = result
        mHasResult = true
    }

    fun print() {
        // SimpleDateFormat and the index are shared by all threads, so both are used under a lock.
        val date = synchronized(mDateFormat) { mDateFormat.format(Date()) }
        val pid = Thread.currentThread().id
        // frame of the code that called print()
        val trace = Thread.currentThread().stackTrace[3]
        val fullClassName: String
        val methodName: String
        if (mThis == null) {
            fullClassName = trace.className
            methodName = trace.methodName
        } else {
            // With a receiver, the class comes from that object and the method is everything after
            // the first '$' of the frame's class, e.g. "org.nordatra.geo.Foo$start$1" gives
            // "start$1".
            // Anonymous and local classes have no canonical name; their binary name stands in.
            fullClassName = mThis!!.javaClass.canonicalName ?: mThis!!.javaClass.name
            val anonymousName = trace.className
            methodName = if ("$" in anonymousName) {
                anonymousName.removeRange(0..anonymousName.indexOf("$")).toString()
            } else trace.methodName
        }
        // Drops the fixed package prefix, e.g. "org.nordatra.geo.common.di.X" becomes
        // "common.di.X".
        val className = fullClassName.substring("org.nordatra.geo.".length)
        val args = TextUtils.join(", ", mArgs.map { it ?: "null" })
        val result = if (mHasResult) "= ${mResult ?: "null"} " else ""
        val message = if (mMessage == null) "" else "- $mMessage"
        // E.g. args 1 and null, result 5, message "ok" give "(1, null) = 5 - ok".
        val suffix = "($args) $result$message"

        val index = synchronized(mDateFormat) { mIndex++ }
        val tag = "$TAG($index): $pid $date"
        val out = "$className.$methodName$suffix"
        // Only logcat output depends on this flag; the database and file saves always run.
        if(enableLogs) {
            when (mType) {
                LogType.DEBUG -> Log.d(tag, out)
                LogType.INFO -> Log.i(tag, out)
                LogType.WARNING -> Log.w(tag, out)
                LogType.ERROR -> Log.e(tag, out)
            }
        }
        DBLogSaver.save(
            pid = pid,
            date = date,
            type = mType,
            className = className,
            methodName = methodName,
            suffix = suffix,
        )
        FileLogSaver.save(tag, out)
    }

    companion object {

        var enableLogs = false

        private val mDateFormat = SimpleDateFormat("yyyy-MM-dd: HH:mm:ss.SSSS", Locale.ENGLISH)
        private const val TAG = "Geo"
        private var mIndex: Long = 1
    }
}
