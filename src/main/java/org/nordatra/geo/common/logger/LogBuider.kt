/*
 * Collects an optional receiver, arguments and a result for one call. print then formats them into
 * a single line and sends it to Logcat, the database saver and the file saver. The class and
 * method names come from the caller's stack frame. A shared counter numbers each printed line
 * across all instances.
 */
package org.nordatra.geo.common.logger

import android.text.TextUtils
import android.util.Log

import io.reactivex.annotations.CheckReturnValue

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This Log recording system creates a single entry in the database and new Log
 */

class LogBuider(private val mType: LogType, private val mMessage: String? = null) {

    companion object {
        private val mDateFormat = SimpleDateFormat("yyyy-MM-dd: HH:mm:ss.SSSS", Locale.ENGLISH)
        /**
         * Starts at 1 and is shared by every builder, so the numbers show print order across
         * threads.
         */
        private var mIndex: Long = 1
        private const val TAG = "Geo"
    }

    private var mResult: Any? = null
    private var mThis: Any? = null
    private val mArgs = mutableListOf<Any?>()
    /**
     * Tells an explicit null result from no result: setResult(null) prints "= null", while no call
     * prints nothing.
     */
    private var mHasResult = false

    @CheckReturnValue
    fun with(ths: Any): LogBuider {
        this.mThis = ths
        return this
    }

    @CheckReturnValue
    fun addArg(value: Any?): LogBuider {
        mArgs.add(value)
        return this
    }

    @CheckReturnValue
    fun setResult(result: Any?): LogBuider {
        this.mResult = result
        mHasResult = true
        return this
    }

    fun print() {
        // SimpleDateFormat and the index are shared by all threads, so both are used under a lock.
        val date = synchronized(mDateFormat) { mDateFormat.format(Date()) }
        val pid = Thread.currentThread().id
        val className: String
        val methodName: String
        // The frame at index 3 is used as print's caller.
        val element = Thread.currentThread().stackTrace[3]
        if (mThis == null) {
            className = element.className
            methodName = element.methodName
        } else {
            // Anonymous and local classes have no canonical name; their binary name stands in.
            className = mThis!!.javaClass.canonicalName ?: mThis!!.javaClass.name
            val methodClassName = element.className
            methodName =
                    if (methodClassName.contains("$")) {
                        methodClassName.removeRange(0, methodClassName.indexOf("$") + 1)
                    } else {
                        element.methodName
                    }
        }

        // Assumes the class name starts with this prefix: org.nordatra.geo.data.Repo becomes
        // data.Repo.
        val leftPartClassName = className.substring("org.nordatra.geo.".length)

        val args = TextUtils.join(", ", mArgs.map { it.toString() })
        val result = if (mHasResult) "= ${mResult ?: "null"} " else ""
        val message = if (mMessage == null) "" else "- $mMessage"
        // With args 1 and "a", result 5 and message "ok", the suffix is "(1, a) = 5 - ok".
        val suffix = "($args) $result$message"

        val tagMessage = "$TAG(${synchronized(mDateFormat) { mIndex++ }}): $pid $date"
        val text = "$leftPartClassName.$methodName$suffix"

        when (mType) {
            LogType.DEBUG -> Log.d(tagMessage, text)
            LogType.INFO -> Log.i(tagMessage, text)
            LogType.WARNING -> Log.w(tagMessage, text)
            LogType.ERROR -> Log.e(tagMessage, text)
        }

        DBLogSaver.save(pid, date, mType, leftPartClassName, methodName, suffix)
        FileLogSaver.save(tagMessage, text)
    }

    override fun toString(): String {
        return ""
    }

}
