/*
 * Sets up the geo platform only when called from the process whose name ends with the geo_process
 * string resource; in any other process it does nothing further. init records the app id in every
 * process before that check, so GeoPlatform.isActivated can build its provider URI from any
 * process. The DI scope, crash logging and the optional file or database log savers exist only in
 * the geo process.
 */
package org.nordatra.geo.api

import android.content.Context
import org.nordatra.geo.R
import org.nordatra.geo.api.extensions.EmptyGeoExtensions
import org.nordatra.geo.api.extensions.EmptySessionExtensions
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.api.extensions.SessionExtensions
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.common.logger.DBLogSaver
import org.nordatra.geo.common.logger.FileLogSaver
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.common.utils.ProcessUtil

object GeoPlatformSettings {

    internal var mAppId = ""

    @JvmStatic
    @JvmOverloads
    fun init(
            context: Context,
            appId: String,
            geoExtensions: GeoExtensions = EmptyGeoExtensions(),
            sessionExtensions: SessionExtensions = EmptySessionExtensions()
    ) {
        // Set before the process check so that non-geo processes, which return early, still have
        // the id.
        mAppId = appId
        if (!checkProcess(context)) return

        Logger.d().print()

        DIScopeHolder.createPlatformScope(context, geoExtensions, sessionExtensions)

        // Wraps any earlier default handler: uncaught throwables are logged, then passed on to it.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            Logger.e(throwable).print()
            previousHandler?.uncaughtException(thread, throwable)
        }
    }

    @JvmStatic
    fun enableFileLogs(context: Context) {
        if (!checkProcess(context)) return

        Logger.d().print()

        FileLogSaver.init(context)
    }

    @JvmStatic
    fun enableDBLogs(context: Context) {
        if (!checkProcess(context)) return

        Logger.d().print()

        DBLogSaver.init(context)
    }

    /**
     * Matches on a suffix of the process name rather than the whole name, so any process whose
     * name ends with the resource string passes.
     */
    private fun checkProcess(context: Context): Boolean {
        val currentProcess = ProcessUtil.getProcessName()
        val servicePostfix = context.getString(R.string.geo_process)
        return currentProcess.endsWith(servicePostfix)
    }
}
