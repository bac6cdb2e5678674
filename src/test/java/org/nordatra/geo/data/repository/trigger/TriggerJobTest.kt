package org.nordatra.geo.data.repository.trigger

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.os.Looper
import androidx.work.impl.background.systemjob.SystemJobService
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.huawei.hms.location.GeofenceService
import java.time.Duration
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
import org.nordatra.geo.api.GeoPlatformSettings
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.Zones
import org.nordatra.geo.data.preferences.LocalPreferencesImpl
import org.nordatra.geo.data.repository.live.location.LocationFactory
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepositoryImpl
import org.nordatra.geo.data.repository.trigger.activity.ActivityJobSchedulerService
import org.nordatra.geo.data.repository.trigger.activity.BaseActivityReceiver
import org.nordatra.geo.data.repository.trigger.activity.google.ActivityGoogleReceiver
import org.nordatra.geo.data.repository.trigger.boot.BootJobSchedulerService
import org.nordatra.geo.data.repository.trigger.boot.BootReceiver
import org.nordatra.geo.data.repository.trigger.passive.BasePassiveReceiver
import org.nordatra.geo.data.repository.trigger.passive.PassiveJobSchedulerService
import org.nordatra.geo.data.repository.trigger.passive.huawei.PassiveHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.locationmanager.PassiveLocationManagerManagerImpl
import org.nordatra.geo.data.repository.trigger.station.BaseStationReceiver
import org.nordatra.geo.data.repository.trigger.station.StationJobSchedulerService
import org.nordatra.geo.data.repository.trigger.station.google.StationGoogleReceiver
import org.nordatra.geo.data.repository.trigger.station.huawei.StationHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmJobSchedulerService
import org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmManagerReceiver
import org.nordatra.geo.data.repository.trigger.timer.alarm.TimerAlarmManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.work.TimerWorkManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.work.TimerWorker
import org.nordatra.geo.data.repository.trigger.zones.BaseZonesReceiver
import org.nordatra.geo.data.repository.trigger.zones.ZonesJobSchedulerService
import org.nordatra.geo.data.repository.trigger.zones.google.ZonesGoogleReceiver
import org.nordatra.geo.data.repository.trigger.zones.huawei.ZonesHuaweiManagerImpl
import org.nordatra.geo.domain.factory.CommandFactory
import org.nordatra.geo.domain.model.Command
import org.nordatra.geo.presentation.session.SessionService
import org.nordatra.geo.stubs.BackendStandIn
import org.nordatra.geo.stubs.LocatorStandIn
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

/**
 * Each trigger from what Android delivers (a broadcast, an alarm's or a PendingIntent's broadcast,
 * a periodic work run) to the job it schedules, the job service run as JobScheduler would, and the
 * SessionService start intent it makes; for boot, the session that intent starts, activated and not.
 */
@RunWith(RobolectricTestRunner::class)
class TriggerJobTest {

    private val context: Application = GeoHost.context
    private val jobScheduler get() = context.getSystemService(JobScheduler::class.java)!!
    private val backend = BackendStandIn()
    private val locator = LocatorStandIn()

    @Before
    fun setUp() {
        GeoHost.startHost(backend, locator)
        GeoPlatformSettings.init(context, "org.nordatra.geo")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
    }

    @After
    fun tearDown() {
        backend.shutdown()
        locator.shutdown()
        GeoHost.stopWorkManager()
    }

    private fun job(id: Int, service: Class<*>): JobInfo {
        val job = jobScheduler.getPendingJob(id)
        assertNotNull("job $id", job)
        assertEquals(service.name, job!!.service.className)
        return job
    }

    /** Runs the job as JobScheduler would and returns the SessionService intent its service started. */
    private fun sessionIntent(job: JobInfo): Intent {
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
        service.onStartJob(JobParameters(null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false, null, null, null))
        assertTrue(GeoHost.runUntil { shadowOf(context).peekNextStartedService() != null })
        val intent = shadowOf(context).nextStartedService
        assertEquals(SessionService::class.java.name, intent.component!!.className)
        return intent
    }

    /** Runs the job and returns the command SessionService queues for the intent it started with the action. */
    private fun sessionCommand(job: JobInfo, action: String): Command {
        val intent = sessionIntent(job)
        assertEquals(action, intent.action)
        return CommandFactory.createInnerCommand(intent)
    }

    private fun installHms() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.huawei.hwid"
            applicationInfo = ApplicationInfo().apply { packageName = "com.huawei.hwid" }
        })
    }

    private fun androidLocation(provider: String = LocationManager.GPS_PROVIDER) = android.location.Location(provider).apply {
        latitude = 55.75
        longitude = 37.61
        accuracy = 10f
        time = System.currentTimeMillis()
    }

    /** The boot broadcast, its job, and the session its intent starts. */
    private fun bootSession(): ServiceController<SessionService> {
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val intent = sessionIntent(job(BootJobSchedulerService.JOB_ID, BootJobSchedulerService::class.java))
        assertEquals(BootReceiver.ACTION_BOOT, intent.action)
        return GeoHost.startSession(intent)
    }

    private fun workJobs() = jobScheduler.allPendingJobs.filter { it.service.className == SystemJobService::class.java.name }

    private fun passiveProviderRequests() =
        shadowOf(context.getSystemService(LocationManager::class.java)).getLocationUpdatePendingIntents(LocationManager.PASSIVE_PROVIDER)

    @Test
    fun bootWhenActivatedRenewsSubscribersAndStartsLiveSession() {
        // Stored as activation stores them.
        AuthorisationRepositoryImpl(LocalPreferencesImpl(context.getSharedPreferences("GeoSharedPreferences", Context.MODE_PRIVATE)))
            .set("api-key", "user-token", "user-1").blockingAwait()

        val session = bootSession()

        assertTrue(GeoHost.runUntil { backend.upgrades.get() == 1 && workJobs().isNotEmpty() })
        val upgrade = backend.server.takeRequest()
        assertEquals("/ws?child_id=user-1", upgrade.path)
        assertEquals("api-key", upgrade.getHeader("Geo-AccessToken"))
        assertNotNull(shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
        assertEquals(1, passiveProviderRequests().size)
        assertFalse(shadowOf(session.get()).isStoppedBySelf)
        session.destroy()
    }

    @Test
    fun bootWhenNotActivatedSubscribesNothingAndStops() {
        val session = bootSession()

        assertTrue(GeoHost.runUntil { shadowOf(session.get()).isStoppedBySelf })
        assertNull(shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
        assertTrue(workJobs().isEmpty())
        assertTrue(passiveProviderRequests().isEmpty())
        assertEquals(0, backend.upgrades.get())
    }

    @Test
    fun firedAlarmStartsSessionWithTimerAlarm() {
        TimerAlarmManagerImpl(context).subscribe(Configuration.TimerConfiguration(60_000)).blockingAwait()
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!

        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()

        val job = job(AlarmJobSchedulerService.JOB_ID, AlarmJobSchedulerService::class.java)
        assertTrue(sessionCommand(job, AlarmManagerReceiver.ACTION_TIMER_ALARM) is Command.Timer)
    }

    @Test
    fun periodicTimerWorkStartsSessionWithTimerWork() {
        val preferences = LocalPreferencesImpl(context.getSharedPreferences("GeoSharedPreferences", Context.MODE_PRIVATE))
        TimerWorkManagerImpl(context, preferences).subscribe(Configuration.TimerConfiguration(15 * 60_000L)).blockingAwait()
        // Outside the app's main process WorkManager leaves the work to JobScheduler.
        val job = workJobs().single()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))

        assertTrue(sessionCommand(job, TimerWorker.ACTION_TIMER_WORK) is Command.Timer)
    }

    @Test
    fun passiveProviderFixStartsSessionWithPassiveLocation() {
        PassiveLocationManagerManagerImpl(context).subscribe(Configuration.PassiveConfiguration()).blockingAwait()

        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(androidLocation())
        ShadowLooper.idleMainLooper()

        val job = job(PassiveJobSchedulerService.JOB_ID, PassiveJobSchedulerService::class.java)
        val passive = sessionCommand(job, BasePassiveReceiver.ACTION_PASSIVE) as Command.Passive
        assertEquals(55.75, passive.location.latitude, 0.0)
        assertEquals(LocationSource.LOCATION_MANAGER, passive.location.source)
    }

    @Test
    fun huaweiFusedFixStartsSessionWithPassiveLocationWhenHmsIsPresent() {
        installHms()
        PassiveHuaweiManagerImpl(context).subscribe(Configuration.PassiveConfiguration()).blockingAwait()

        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(androidLocation())
        ShadowLooper.idleMainLooper()

        val job = job(PassiveJobSchedulerService.JOB_ID, PassiveJobSchedulerService::class.java)
        val passive = sessionCommand(job, BasePassiveReceiver.ACTION_PASSIVE) as Command.Passive
        assertEquals(LocationSource.HUAWEI_FUSED, passive.location.source)
    }

    @Test
    fun geofenceEnterStartsSessionWithZoneEvent() {
        installHms()
        ZonesHuaweiManagerImpl(context).subscribe(Zones(listOf(Zones.Zone("home", 55.75, 37.61, 100f)))).blockingAwait()

        assertTrue(GeofenceService.deliver("home", 1, androidLocation()))
        ShadowLooper.idleMainLooper()

        val job = job(ZonesJobSchedulerService.JOB_ID, ZonesJobSchedulerService::class.java)
        val zone = sessionCommand(job, BaseZonesReceiver.ACTION_ZONE) as Command.Zone
        assertEquals(1, zone.zoneEvent.geofenceTransition)
        assertEquals("home", zone.zoneEvent.geofences.single().requestId)
        assertEquals(37.61, zone.zoneEvent.location!!.longitude, 0.0)
    }

    @Test
    fun leavingStationFenceStartsSessionWithStationEvent() {
        installHms()
        val here = LocationFactory.createLocation(androidLocation(), LocationSource.HUAWEI_FUSED)
        StationHuaweiManagerImpl(context).subscribe(here, Configuration.StationConfiguration()).blockingAwait()

        assertTrue(GeofenceService.deliver("GeoStation#blabla#34563026", 2, androidLocation()))
        ShadowLooper.idleMainLooper()

        val job = job(StationJobSchedulerService.JOB_ID, StationJobSchedulerService::class.java)
        val station = sessionCommand(job, BaseStationReceiver.ACTION_STATION) as Command.Station
        assertEquals(55.75, station.stationEvent.location!!.latitude, 0.0)
    }

    @Test
    fun geofenceErrorEventsStartSessionWithTheirErrorCode() {
        // GEOFENCE_NOT_AVAILABLE: the event carries no geofences and no location.
        context.sendBroadcast(Intent(context, ZonesGoogleReceiver::class.java).putExtra("gms_error_code", 1000))
        context.sendBroadcast(Intent(context, StationGoogleReceiver::class.java).putExtra("gms_error_code", 1000))
        ShadowLooper.idleMainLooper()

        val zone = sessionCommand(job(ZonesJobSchedulerService.JOB_ID, ZonesJobSchedulerService::class.java), BaseZonesReceiver.ACTION_ZONE) as Command.Zone
        assertEquals(1000, zone.zoneEvent.errorCode)
        assertTrue(zone.zoneEvent.geofences.isEmpty())
        val station = sessionCommand(job(StationJobSchedulerService.JOB_ID, StationJobSchedulerService::class.java), BaseStationReceiver.ACTION_STATION) as Command.Station
        assertEquals(1000, station.stationEvent.errorCode)
    }

    @Test
    fun activityTransitionStartsSessionWithActivityEvent() {
        val intent = Intent(context, ActivityGoogleReceiver::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(
            ActivityTransitionResult(listOf(ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 5))),
            intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")

        context.sendBroadcast(intent)
        ShadowLooper.idleMainLooper()

        val job = job(ActivityJobSchedulerService.JOB_ID, ActivityJobSchedulerService::class.java)
        val activity = sessionCommand(job, BaseActivityReceiver.ACTION_ACTIVITY) as Command.Activity
        assertEquals(DetectedActivity.WALKING, activity.activityEvent.items.single().activityType)
    }

    @Test
    fun triggerJobIdsAreDistinct() {
        val ids = listOf(ActivityJobSchedulerService.JOB_ID, BootJobSchedulerService.JOB_ID, PassiveJobSchedulerService.JOB_ID,
            StationJobSchedulerService.JOB_ID, AlarmJobSchedulerService.JOB_ID, ZonesJobSchedulerService.JOB_ID)
        assertEquals(ids.size, ids.toSet().size)
    }
}
