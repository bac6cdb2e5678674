package org.nordatra.geo.data.repository.trigger

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.LocationManager
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.huawei.hms.location.GeofenceService
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.Zones
import org.nordatra.geo.data.repository.live.location.LocationFactory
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
import org.nordatra.geo.data.repository.trigger.station.huawei.StationHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmJobSchedulerService
import org.nordatra.geo.data.repository.trigger.timer.alarm.AlarmManagerReceiver
import org.nordatra.geo.data.repository.trigger.timer.alarm.TimerAlarmManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.work.TimerWorker
import org.nordatra.geo.data.repository.trigger.zones.BaseZonesReceiver
import org.nordatra.geo.data.repository.trigger.zones.ZonesJobSchedulerService
import org.nordatra.geo.data.repository.trigger.zones.huawei.ZonesHuaweiManagerImpl
import org.nordatra.geo.domain.factory.CommandFactory
import org.nordatra.geo.domain.model.Command
import org.nordatra.geo.presentation.session.SessionService
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess

/**
 * Each trigger from what Android delivers (a broadcast, an alarm's or a PendingIntent's broadcast,
 * a periodic work run) to the job it schedules, and from the job's extras to the command that
 * SessionService builds. The job service's own step (DI, then SessionService) is not run here.
 */
@RunWith(RobolectricTestRunner::class)
class TriggerJobTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val jobScheduler get() = context.getSystemService(JobScheduler::class.java)!!

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
    }

    /** Hands each recorded explicit broadcast to a new instance of its receiver, as Android would. */
    private fun deliverBroadcasts() {
        val intents = shadowOf(context).broadcastIntents.toList()
        shadowOf(context).clearBroadcastIntents()
        intents.filter { it.component != null }.forEach { intent ->
            (Class.forName(intent.component!!.className).getDeclaredConstructor().newInstance() as BroadcastReceiver)
                .onReceive(context, intent)
        }
    }

    private fun job(id: Int, service: Class<*>): JobInfo {
        val job = jobScheduler.getPendingJob(id)
        assertNotNull("job $id", job)
        assertEquals(service.name, job!!.service.className)
        return job
    }

    /** The intent the job service starts SessionService with: the action and the job's extra. */
    private fun command(job: JobInfo, action: String, extra: String): Command =
        CommandFactory.createInnerCommand(Intent(action).putExtra(extra, job.extras.getString(extra)))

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

    @Test
    fun bootBroadcastSchedulesBootJob() {
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))

        job(BootJobSchedulerService.JOB_ID, BootJobSchedulerService::class.java)
        assertTrue(CommandFactory.createInnerCommand(Intent(BootReceiver.ACTION_BOOT)) is Command.Boot)
    }

    @Test
    fun firedAlarmSchedulesAlarmJob() {
        TimerAlarmManagerImpl(context).subscribe(Configuration.TimerConfiguration(60_000)).blockingAwait()
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!

        alarm.operation!!.send()
        deliverBroadcasts()

        job(AlarmJobSchedulerService.JOB_ID, AlarmJobSchedulerService::class.java)
        assertTrue(CommandFactory.createInnerCommand(Intent(AlarmManagerReceiver.ACTION_TIMER_ALARM)) is Command.Timer)
    }

    /**
     * WorkManager itself does not start here (its AAR resources are not on the class path), so the
     * worker is built with the parameters WorkManager would give it.
     */
    @Test
    fun timerWorkerRunStartsSessionWithTimerWork() {
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executor { it.run() }, WorkManagerTaskExecutor(Executor { it.run() }), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })

        // The worker logs its process name, which ProcessUtil reads from /proc of this pid.
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())

        assertEquals(ListenableWorker.Result.success(), TimerWorker(context, parameters).doWork())

        val started = shadowOf(context).nextStartedService
        assertEquals(SessionService::class.java.name, started.component!!.className)
        assertTrue(CommandFactory.createInnerCommand(started) is Command.Timer)
    }

    @Test
    fun passiveProviderFixSchedulesPassiveJobWithLocation() {
        PassiveLocationManagerManagerImpl(context).subscribe(Configuration.PassiveConfiguration()).blockingAwait()

        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(androidLocation())
        ShadowLooper.idleMainLooper()
        deliverBroadcasts()

        val job = job(PassiveJobSchedulerService.JOB_ID, PassiveJobSchedulerService::class.java)
        val passive = command(job, BasePassiveReceiver.ACTION_PASSIVE, BasePassiveReceiver.EXTRA_LOCATION) as Command.Passive
        assertEquals(55.75, passive.location.latitude, 0.0)
        assertEquals(LocationSource.LOCATION_MANAGER, passive.location.source)
    }

    @Test
    fun huaweiFusedFixSchedulesPassiveJobWhenHmsIsPresent() {
        installHms()
        PassiveHuaweiManagerImpl(context).subscribe(Configuration.PassiveConfiguration()).blockingAwait()

        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(androidLocation())
        ShadowLooper.idleMainLooper()
        deliverBroadcasts()

        val job = job(PassiveJobSchedulerService.JOB_ID, PassiveJobSchedulerService::class.java)
        val passive = command(job, BasePassiveReceiver.ACTION_PASSIVE, BasePassiveReceiver.EXTRA_LOCATION) as Command.Passive
        assertEquals(LocationSource.HUAWEI_FUSED, passive.location.source)
    }

    @Test
    fun geofenceEnterSchedulesZonesJobWithZoneEvent() {
        installHms()
        ZonesHuaweiManagerImpl(context).subscribe(Zones(listOf(Zones.Zone("home", 55.75, 37.61, 100f)))).blockingAwait()

        assertTrue(GeofenceService.deliver("home", 1, androidLocation()))
        deliverBroadcasts()

        val job = job(ZonesJobSchedulerService.JOB_ID, ZonesJobSchedulerService::class.java)
        val zone = command(job, BaseZonesReceiver.ACTION_ZONE, BaseZonesReceiver.EXTRA_ZONE_EVENT) as Command.Zone
        assertEquals(1, zone.zoneEvent.geofenceTransition)
        assertEquals("home", zone.zoneEvent.geofences.single().requestId)
        assertEquals(37.61, zone.zoneEvent.location.longitude, 0.0)
    }

    @Test
    fun leavingStationFenceSchedulesStationJobWithStationEvent() {
        installHms()
        val here = LocationFactory.createLocation(androidLocation(), LocationSource.HUAWEI_FUSED)
        StationHuaweiManagerImpl(context).subscribe(here, Configuration.StationConfiguration()).blockingAwait()

        assertTrue(GeofenceService.deliver("GeoStation#blabla#34563026", 2, androidLocation()))
        deliverBroadcasts()

        val job = job(StationJobSchedulerService.JOB_ID, StationJobSchedulerService::class.java)
        val station = command(job, BaseStationReceiver.ACTION_STATION, BaseStationReceiver.EXTRA_STATION_EVENT) as Command.Station
        assertEquals(55.75, station.stationEvent.location.latitude, 0.0)
    }

    @Test
    fun activityTransitionSchedulesActivityJobWithActivityEvent() {
        val intent = Intent(context, ActivityGoogleReceiver::class.java)
        SafeParcelableSerializer.serializeToIntentExtra(
            ActivityTransitionResult(listOf(ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 5))),
            intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")

        ActivityGoogleReceiver().onReceive(context, intent)

        val job = job(ActivityJobSchedulerService.JOB_ID, ActivityJobSchedulerService::class.java)
        val activity = command(job, BaseActivityReceiver.ACTION_ACTIVITY, BaseActivityReceiver.EXTRA_ACTIVITY_EVENT) as Command.Activity
        assertEquals(DetectedActivity.WALKING, activity.activityEvent.items.single().activityType)
    }

    @Test
    fun triggerJobIdsAreDistinct() {
        val ids = listOf(ActivityJobSchedulerService.JOB_ID, BootJobSchedulerService.JOB_ID, PassiveJobSchedulerService.JOB_ID,
            StationJobSchedulerService.JOB_ID, AlarmJobSchedulerService.JOB_ID, ZonesJobSchedulerService.JOB_ID)
        assertEquals(ids.size, ids.toSet().size)
    }
}
