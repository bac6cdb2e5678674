/*
 * Reads the current process's name from its /proc entry.
 */
package org.nordatra.geo.common.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object ProcessUtil {

    fun getProcessName(): String {
        try {
            // use closes the reader even when returning early or on error.
            BufferedReader(FileReader(File("/proc/${android.os.Process.myPid()}/cmdline"))).use {
                val processName = StringBuilder()
                var c = it.read()
                // Stops at the first NUL separator (0) or end of file (-1), so only the first
                // cmdline argument is kept.
                while (c > 0) {
                    processName.append(c.toChar())
                    c = it.read()
                }
                return processName.toString()
            }
        } catch (e: IOException) {
            // An I/O failure becomes an unchecked exception that the caller must handle.
            throw RuntimeException(e)
        }
    }
}
