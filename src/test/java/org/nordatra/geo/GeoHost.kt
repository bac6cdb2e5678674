/*
 * Test helpers that act for the host app and Android around the library. startHost runs the setup
 * in order: clearing DI, switching the pid to the geo process, adding meta-data, installing a
 * synchronous WorkManager and pointing the clients at the test backend and locator. startSession
 * then delivers the start intent to the service, and runUntil drives the main looper while a test
 * waits for results. stopWorkManager undoes the WorkManager step.
 */
package org.nordatra.geo

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.RuntimeEnvironment
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.data.network.SocketClientImpl
import org.nordatra.geo.data.network.YandexClient
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepositoryImpl
import org.nordatra.geo.stubs.BackendStandIn
import org.nordatra.geo.stubs.LocatorStandIn
import org.nordatra.geo.presentation.session.SessionService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowSystem

/**
 * Does the host app's part for tests: runs the library in a process named "<app>:geo", gives the
 * application the notification meta-data, creates the services Android would start and runs the
 * loopers.
 */
internal object GeoHost {

    private val geoProcess by lazy {
        // exec -a makes the sleeping process show the geo process name as its command, and sleep
        // keeps it alive for up to an hour. The process starts on first use and is not stopped
        // here.
        ProcessBuilder("bash", "-c", "exec -a org.nordatra.geo:geo sleep 3600").start()
    }

    val context: Application get() = RuntimeEnvironment.getApplication()

    /** Process.myPid() names a process whose command line ends with the geo_process suffix. */
    fun enterGeoProcess() = ShadowProcess.setPid(geoProcess.pid().toInt())

    /** Process.myPid() names this JVM, whose command line does not end with the suffix. */
    fun leaveGeoProcess() = ShadowProcess.setPid(ProcessHandle.current().pid().toInt())

    /** Forgets the components of an earlier test, as a new process would. */
    fun resetDi() {
        // These names must match DIScopeHolder's private fields; after a rename getDeclaredField
        // throws NoSuchFieldException.
        listOf("mRootComponent", "mPlatformComponent", "mSessionComponent").forEach {
            DIScopeHolder::class.java.getDeclaredField(it).apply { isAccessible = true }.set(DIScopeHolder, null)
        }
    }

    fun addNotificationMetaData(title: String? = "Geo", icon: Int = android.R.drawable.ic_menu_mylocation) {
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!
        // Added to the manifest's meta-data (Play services' version stays, GoogleApiAvailability needs it).
        info.metaData = Bundle(info.metaData ?: Bundle()).apply {
            // With a null title the title key is left out, while description and icon are always
            // put.
            title?.let { putString(context.getString(R.string.geo_notification_title), it) }
            putString(context.getString(R.string.geo_notification_description), "Location")
            putInt(context.getString(R.string.geo_notification_icon), icon)
        }
    }

    /**
     * Gives this application a WorkManager that runs work on the calling thread, as a host app
     * does through Configuration.Provider (WorkManager's startup provider runs only in the main
     * process, not in the geo process). stopWorkManager forgets it after the test. Its clock is
     * Robolectric's, so idling the main looper for a period makes periodic work due.
     */
    fun startWorkManager() {
        // setDefaultProcessName uses the package name, which differs from the geo process name.
        val configuration = Configuration.Builder().setDefaultProcessName(context.packageName)
            .setExecutor(SynchronousExecutor()).setTaskExecutor(SynchronousExecutor())
            .setClock { ShadowSystem.currentTimeMillis() }.build()
        // setDelegate makes WorkManagerImpl.getInstance return this instance until stopWorkManager
        // clears it.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    fun stopWorkManager() {
        // The database is closed before the delegate is dropped; with no instance the safe calls
        // skip the close.
        WorkManagerImpl.getInstance()?.workDatabase?.close()
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The host's part before a session test: a fresh DI in the geo process, the notification
     * meta-data, WorkManager, and the library's settings pointed at the running stand-ins.
     */
    fun startHost(backend: BackendStandIn, locator: LocatorStandIn) {
        resetDi()
        enterGeoProcess()
        addNotificationMetaData()
        startWorkManager()
        // start() on each test server returns the base URL written into its client, and the
        // locator's key replaces the repository's API key.
        SocketClientImpl.BASE_URL = backend.start()
        YandexClient.BASE_URL = locator.start()
        YandexLocatorRepositoryImpl.API_KEY = locator.apiKey
    }

    /** Creates the service for the intent Android would have started it with, and delivers it. */
    fun startSession(intent: Intent): ServiceController<SessionService> =
        Robolectric.buildService(SessionService::class.java, intent).create().startCommand(0, 1)

    /** Runs the main looper until the condition holds or the time runs out. */
    fun runUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
        // The wait is bounded by wall-clock time, not Robolectric's clock. Each round idles the
        // main looper, checks, then sleeps 20 ms, so the 10 000 ms default allows about 500
        // rounds.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        // One last check after time runs out, so a condition met during the final sleep still
        // counts.
        return condition()
    }
}
