/*
 * This is the contract for a log sink: init prepares it with a Context, then execute receives each
 * record's fields.
 */
package org.nordatra.geo.common.logger.transporter

import android.content.Context
import org.nordatra.geo.common.logger.LogType

interface TransporterChain {

    fun init(context: Context)

    fun execute(
        pid: Long,
        date: String,
        type: LogType,
        className: String,
        methodName: String,
        suffix: String
    )

}
