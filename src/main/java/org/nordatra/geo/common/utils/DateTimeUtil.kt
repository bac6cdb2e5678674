/*
 * Time conversions that truncate toward zero.
 */
package org.nordatra.geo.common.utils

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object DateTimeUtil {

    fun nanoToMilliseconds(nano: Long): Long {
        // Dividing as a double, then truncating: 1,999,999 ns gives 1 ms.
        return (nano / 1000000.0).toLong()
    }

    fun differentInMinutes(date1: Date, date2: Date): Long {
        // Taking the absolute value makes argument order irrelevant; 119,999 ms apart gives 1
        // minute.
        val difference = abs(date1.time - date2.time)
        return TimeUnit.MILLISECONDS.toMinutes(difference)
    }
}
