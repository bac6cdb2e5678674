/*
 * Writes each log entry to android.util.Log, with a tag built from the process id and date and a
 * message built from class, method and suffix.
 */
package org.nordatra.geo.common.logger.transporter.log

import android.content.Context
import android.util.Log
import org.nordatra.geo.common.logger.LogType
import org.nordatra.geo.common.logger.transporter.TransporterChain

/**
 * Transporter in android.util.Log
 */
object LogTransporterChain : TransporterChain {

    private const val TAG = "Geo"

    override fun init(context: Context) {
    }

    override fun execute(
        pid: Long,
        date: String,
        type: LogType,
        className: String,
        methodName: String,
        suffix: String,
    ) {
        val tag = "$TAG: $pid $date"
        // The suffix is appended directly, so it carries its own separator.
        val text = "$className.$methodName$suffix"

        // Any LogType other than these four is not written.
        when (type) {
            LogType.DEBUG -> Log.d(tag, text)
            LogType.INFO -> Log.i(tag, text)
            LogType.WARNING -> Log.w(tag, text)
            LogType.ERROR -> Log.e(tag, text)
            else -> {}
        }
    }

    override fun toString(): String {
        return ""
    }
}
