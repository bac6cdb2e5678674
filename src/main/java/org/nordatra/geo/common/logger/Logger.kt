/*
 * Creates a LogBuider tagged with a LogType: d and i pass an optional message, w passes the
 * throwable's toString, and e passes its toString, a newline and the full stack trace. Each
 * factory is synchronized on Logger, and its result is marked to be used.
 */
package org.nordatra.geo.common.logger

import io.reactivex.annotations.CheckReturnValue

import java.io.PrintWriter
import java.io.StringWriter

object Logger {

    @CheckReturnValue
    @Synchronized
    fun d(message: String? = null) = LogBuider(LogType.DEBUG, message)

    @CheckReturnValue
    @Synchronized
    fun i(message: String? = null) = LogBuider(LogType.INFO, message)

    @CheckReturnValue
    @Synchronized
    fun w(throwable: Throwable) = LogBuider(LogType.WARNING, throwable.toString())

    @CheckReturnValue
    @Synchronized
    fun e(throwable: Throwable): LogBuider {
        // Also prints the trace to standard error before it is captured as text.
        throwable.printStackTrace()
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        throwable.printStackTrace(printWriter)
        val stackTrace = stringWriter.toString()
        return LogBuider(LogType.ERROR, throwable.toString() + '\n' + stackTrace)
    }
}
