package org.nordatra.geo.presentation.session

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.Process
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.GeoHost
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.data.db.converter.GeoConverter
import org.nordatra.geo.api.GeoPlatform
import org.nordatra.geo.api.GeoPlatformSettings
import org.nordatra.geo.common.di.DIScopeHolder
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.trigger.task.TaskWorker
import org.nordatra.geo.presentation.manage.AuthorityCheckProvider
import org.nordatra.geo.stubs.BackendStandIn
import org.nordatra.geo.stubs.LocatorStandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowProcess

/**
 * Each command as the host gives it: GeoPlatform starts SessionService (straight from an Activity,
 * through WorkManager's TaskWorker otherwise), and the service runs it with the DI that
 * GeoPlatformSettings.init built in the geo process. Live sessions talk to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SessionCommandsTest {

    private val context = GeoHost.context
    /**
     * Lazy, so it is built only on first use inside a test, after setUp has run; get() hands back
     * the activity without moving it through its lifecycle.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).get() }
    private val backend = BackendStandIn()
    private val locator = LocatorStandIn()
    /**
     * Every controller this test started and still owns. tearDown destroys each one, so a test
     * that destroys a controller itself must also remove it from this list.
     */
    private val sessions = mutableListOf<ServiceController<SessionService>>()
    /**
     * These three are getters, not stored values, so each read sees what the service has written
     * or scheduled since the last read.
     */
    private val preferences get() = context.getSharedPreferences("GeoSharedPreferences", Context.MODE_PRIVATE)
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val passiveRequests get() =
        shadowOf(context.getSystemService(LocationManager::class.java)).getLocationRequests(LocationManager.PASSIVE_PROVIDER)

    @Before
    fun setUp() {
        GeoHost.startHost(backend, locator)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        GeoPlatformSettings.init(context, "org.nordatra.geo")
    }

    @After
    fun tearDown() {
        sessions.forEach { it.destroy() }
        backend.shutdown()
        locator.shutdown()
        GeoHost.stopWorkManager()
    }

    /** The intent that the GeoPlatform call started SessionService with. */
    private fun started(command: () -> Unit): Intent {
        // Cleared first, so nextStartedService gives the start made by command and not one left
        // over from setUp or an earlier call.
        shadowOf(context).clearStartedServices()
        command()
        return shadowOf(context).nextStartedService
    }

    /**
     * Recorded in sessions so that tearDown destroys it even when an assertion in the test fails.
     */
    private fun startSession(command: () -> Unit): ServiceController<SessionService> =
        GeoHost.startSession(started(command)).also { sessions += it }

    /** Android delivers a start to the running service with the next start id. */
    private fun ServiceController<SessionService>.deliver(command: () -> Unit) =
        withIntent(started(command)).startCommand(0, 2)

    /**
     * A recorded backend upgrade is what every test here takes as the session having gone live;
     * assertTrue fails if runUntil gives false.
     */
    private fun activateLive(): ServiceController<SessionService> =
        startSession { GeoPlatform.activate(activity, "key", "token", "user-1") }.also {
            assertTrue(GeoHost.runUntil { backend.upgrades.get() > 0 })
        }

    @Test
    fun activateStoresTheCredentialsStartsTheSubscribersAndGoesLive() {
        activateLive()

        assertEquals("key", preferences.getString("ApiKey", null))
        assertEquals("token", preferences.getString("UserToken", null))
        assertEquals("user-1", preferences.getString("UserId", null))
        // Exactly one alarm after activation; the deactivate test expects it gone.
        assertEquals(1, alarms.size)
        assertTrue(passiveRequests.isNotEmpty())
        assertNotNull(preferences.getString("TimerUUID", null))
        // The credentials are stored, not logged.
        assertTrue(ShadowLog.getLogs().none { "=key" in it.msg || "key, token" in it.msg || "=token" in it.msg })
    }

    @Test
    fun deactivateClearsTheCredentialsAndStopsTheSubscribersAndIsActivatedFollows() {
        // Registers AuthorityCheckProvider under its authority before isActivated is called; this
        // is the only test that calls isActivated.
        Robolectric.buildContentProvider(AuthorityCheckProvider::class.java).create("org.nordatra.geo.AuthorityCheckProvider")
        val session = activateLive()
        assertTrue(GeoPlatform.isActivated(context))

        // Delivered to the running service as a second start, rather than starting a new service.
        session.deliver { GeoPlatform.deactivate(activity) }

        // Waits for the service to stop itself before checking that its state was cleared.
        assertTrue(GeoHost.runUntil { shadowOf(session.get()).isStoppedBySelf })
        assertNull(preferences.getString("ApiKey", null))
        assertNull(preferences.getString("UserId", null))
        assertTrue(alarms.isEmpty())
        assertTrue(passiveRequests.isEmpty())
        assertNull(preferences.getString("TimerUUID", null))
        assertFalse(GeoPlatform.isActivated(context))
    }

    @Test
    fun pingWhenNotActivatedStopsTheServiceWithoutALiveSession() {
        // Nothing has stored credentials in this test, so ping finds the platform not activated.
        val session = startSession { GeoPlatform.ping(activity) }

        assertTrue(GeoHost.runUntil { shadowOf(session.get()).isStoppedBySelf })
        // Zero upgrades and no alarm show that the service stopped without ever going live.
        assertEquals(0, backend.upgrades.get())
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun aServiceStartedWithinTenSecondsOfTheLastOneEndingCancelsTheProcessKill() {
        val first = startSession { GeoPlatform.ping(activity) }
        assertTrue(GeoHost.runUntil { shadowOf(first.get()).isStoppedBySelf })
        // A TestScheduler stands in as the computation scheduler only while first is destroyed.
        // Any timer that onDestroy schedules there moves only when the test advances this clock.
        // Resetting the handler to null gives later code the normal scheduler again.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        first.destroy()
        RxJavaPlugins.setComputationSchedulerHandler(null)
        // Already destroyed above, so it is taken out of sessions to keep tearDown from destroying
        // it twice.
        sessions -= first

        // The second service starts before the clock has moved at all, which is inside the ten
        // seconds that the test name speaks of.
        startSession { GeoPlatform.ping(activity) }
        // Only kills after this point count in the assertion below.
        ShadowProcess.clearKilledProcesses()
        // Eleven seconds runs past that ten-second window, so a ten-second kill still scheduled on
        // this clock would have run by now.
        clock.advanceTimeBy(11, TimeUnit.SECONDS)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }

    /** pingTest starts the service straight even from a non-Activity context; activated, it goes live. */
    @Test
    fun pingTestWhenActivatedRenewsTheSubscribersAndGoesLive() {
        // commit() writes synchronously, so the credentials are already in place when the service
        // reads them, without any activate call.
        preferences.edit().putString("ApiKey", "key").putString("UserToken", "token").putString("UserId", "user-1").commit()

        // A plain Context is given here, not the activity, yet the next lines expect a started,
        // live service.
        startSession { GeoPlatform.pingTest(context) }

        assertTrue(GeoHost.runUntil { backend.upgrades.get() > 0 })
        assertEquals(1, alarms.size)
        assertTrue(passiveRequests.isNotEmpty())
    }

    @Test
    fun realtimeSetsTheSessionFlag() {
        val session = activateLive()
        // Reaches the session component's private provider field by name; if that field is renamed
        // in the DI component, getDeclaredField throws NoSuchFieldException.
        @Suppress("UNCHECKED_CAST")
        val repository = DIScopeHolder.createSessionScope().let { component ->
            component.javaClass.getDeclaredField("provideCurrentSessionRepositoryProvider")
                .apply { isAccessible = true }.get(component) as Provider<CurrentSessionRepository>
        }.get()
        // Activation alone leaves the realtime flag off.
        assertFalse(repository.getSession().blockingGet().isRealtime)

        session.deliver { GeoPlatform.setRealtime(activity, true) }

        assertTrue(GeoHost.runUntil { repository.getSession().blockingGet().isRealtime })
    }

    @Test
    fun listenerHearsEachNewGeoOfTheSessionUntilRemoved() {
        val heard = mutableListOf<Geo>()
        // Registered before activation so that the first Geo of the session is heard.
        GeoPlatform.setListener(context, { heard += it })

        activateLive()

        assertTrue(GeoHost.runUntil { heard.isNotEmpty() })
        // first() fails if no ACTION_GEO broadcast was sent. Its EXTRA_GEO must equal
        // GeoConverter's string form of the first Geo heard.
        val broadcast = shadowOf(context).broadcastIntents.first { it.action == SessionService.ACTION_GEO }
        assertEquals(broadcast.getStringExtra(SessionService.EXTRA_GEO), GeoConverter().fromGeo(heard.first()))

        // After the listener is removed, resending that same broadcast and running the main
        // looper, where it is delivered, must add nothing to heard.
        GeoPlatform.setListener(context, null)
        val count = heard.size
        context.sendBroadcast(broadcast)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, heard.size)
    }

    /**
     * From a non-Activity context the command goes through WorkManager. WorkManager's greedy
     * scheduler does not start work with (empty) constraints here and JobScheduler runs no job
     * under Robolectric, so the worker is built with the enqueued input, as WorkManager would.
     */
    @Test
    fun commandGivenToTaskWorkerReachesTheServiceWithItsExtras() {
        // Given a Context rather than an Activity, so no service start is expected here, only
        // enqueued work.
        GeoPlatform.activate(context, "key", "token", "user-1")
        assertNull(shadowOf(context).peekNextStartedService())
        // single() fails unless exactly one work item carries TaskWorker's class name as its tag.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(TaskWorker::class.java.name).get().single()
        // WorkInfo does not expose input data, so the input is read from the stored WorkSpec by
        // the work's id.
        val input = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input
        // Both executors run tasks on the calling thread, so doWork finishes before it returns.
        // Progress and foreground updates throw, which fails the test if TaskWorker calls either.
        val parameters = WorkerParameters(work.id, input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executor { it.run() }, WorkManagerTaskExecutor(Executor { it.run() }), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })

        // Inside started, doWork must report success and start SessionService.
        val intent = started { assertEquals(ListenableWorker.Result.success(), TaskWorker(context, parameters).doWork()) }
        assertEquals(SessionService::class.java.name, intent.component!!.className)
        assertEquals("ACTIVATE", intent.action)
        // The extras use the same keys that the service later stores in preferences.
        assertEquals(listOf("key", "token", "user-1"), listOf("ApiKey", "UserToken", "UserId").map { intent.getStringExtra(it) })

        // Starting the service with that intent is what finally stores the credentials, which
        // shows once UserId reaches preferences.
        GeoHost.startSession(intent).also { sessions += it }
        assertTrue(GeoHost.runUntil { preferences.getString("UserId", null) == "user-1" })
    }
}
