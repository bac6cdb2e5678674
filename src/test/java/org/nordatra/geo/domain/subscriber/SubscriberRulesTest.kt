/*
 * Tests the rules for arming and disarming triggers in the timer, passive, zones, activity and
 * station subscriber interactors. The managers are real, and storage is replaced by small
 * repositories that count their reads. A read count that stays unchanged shows that
 * subscribeIfNeed found a trigger already armed and skipped reading the settings. setUp grants
 * permissions and installs the com.huawei.hwid package. One test removes that package to make
 * geofence registration fail, then calls setUp again to restore it. Alarm state is read from
 * Robolectric's ShadowAlarmManager, and the passive request from the shadow LocationManager.
 */
package org.nordatra.geo.domain.subscriber

import android.Manifest
import android.app.AlarmManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.os.SystemClock
import com.huawei.hms.location.ActivityIdentificationService
import com.huawei.hms.location.GeofenceService
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Configurations
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.Zones
import org.nordatra.geo.data.repository.live.location.LocationFactory
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository
import org.nordatra.geo.data.repository.trigger.activity.huawei.ActivityHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.huawei.PassiveHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.locationmanager.PassiveLocationManagerManagerImpl
import org.nordatra.geo.data.repository.trigger.station.huawei.StationHuaweiManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.TimerManager
import org.nordatra.geo.data.repository.trigger.timer.alarm.TimerAlarmManagerImpl
import org.nordatra.geo.data.repository.trigger.zones.huawei.ZonesHuaweiManagerImpl
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractorImpl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * subscribe always re-arms a trigger with the stored settings; subscribeIfNeed arms only what is
 * not armed and leaves the rest as it is; unsubscribe (what deactivate calls) disarms everything.
 * The managers are the real ones: Android's alarm and passive provider, and the Huawei ones on the
 * HMS stand-in. The timer's WorkManager half is a recording fake (WorkManager does not start here).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriberRulesTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the shadow's current list of scheduled alarms.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))

    /**
     * timerDelay is mutable so a test can change the stored delay between calls. reads counts get
     * subscriptions, since fromCallable runs once per subscription. All other configurations are
     * defaults.
     */
    private class Settings(var timerDelay: Long) : ConfigurationRepository {
        var reads = 0
        override fun get(): Single<Configurations> = Single.fromCallable {
            reads++
            Configurations(
                Configuration.ActivityConfiguration(), Configuration.TimerConfiguration(timerDelay),
                Configuration.PassiveConfiguration(), Configuration.StationConfiguration(),
                Configuration.LocationDataConfiguration(), Configuration.GpsDataConfiguration(),
                Configuration.LbsDataConfiguration(), Configuration.WifiDataConfiguration(),
                Configuration.SensorsDataConfiguration(), Configuration.RemoteDataConfiguration(),
                Configuration.TimeoutDataConfiguration(), Configuration.ActivityDataConfiguration(),
                Configuration.BatteryDataConfiguration(), Configuration.LocationLiveConfiguration(),
                Configuration.LocatorLiveConfiguration(), Configuration.GeoStorageConfiguration(),
                Configuration.ErrorStorageConfiguration()
            )
        }
        override fun set(configurations: Configurations): Completable = Completable.complete()
        override fun clear(): Completable = Completable.complete()
    }

    /**
     * Counts each subscription to get, which shows whether an interactor went back to storage for
     * the zones.
     */
    private class StoredZones(val zones: Zones) : ZonesRepository {
        var reads = 0
        override fun get(): Single<Zones> = Single.fromCallable { reads++; zones }
        override fun set(zones: Zones): Completable = Completable.complete()
        override fun clear(): Completable = Completable.complete()
    }

    /**
     * Counts as subscribed while delay is non-null. subscribe records the delay and counts calls,
     * and unsubscribe clears the delay.
     */
    private class WorkTimer : TimerManager {
        var delay: Long? = null
        var subscribes = 0
        override fun isSubscribed(): Single<Boolean> = Single.fromCallable { delay != null }
        override fun subscribe(configuration: Configuration.TimerConfiguration) = Completable.fromAction { subscribes++; delay = configuration.delay }
        override fun unsubscribe() = Completable.fromAction { delay = null }
    }

    @Before
    fun setUp() {
        // Grants fine-location and activity-recognition permissions before any manager is created.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        // Installs the com.huawei.hwid package. The geofence-failure test removes it and then
        // calls setUp again to put it back.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.huawei.hwid"
            applicationInfo = ApplicationInfo().apply { packageName = "com.huawei.hwid" }
        })
    }

    /**
     * The first subscribeIfNeed arms both the alarm and the work timer. A later subscribeIfNeed
     * reads no settings and changes nothing. subscribe replaces the alarm with one built from the
     * new delay.
     */
    @Test
    fun timerSubscribeIfNeedKeepsArmedTimersAndSubscribeReArmsThem() {
        val settings = Settings(60_000)
        val work = WorkTimer()
        val timer = TimerSubscriberInteractorImpl(TimerAlarmManagerImpl(context), work, settings)

        timer.subscribeIfNeed().blockingAwait()
        val firstAlarm = alarms.peekNextScheduledAlarm()!!.triggerAtTime
        // The Robolectric clock does not move here, so the trigger time is exactly now plus 60 000
        // ms.
        assertEquals(SystemClock.elapsedRealtime() + 60_000, firstAlarm)
        assertEquals(60_000L, work.delay)

        settings.timerDelay = 120_000
        settings.reads = 0
        timer.subscribeIfNeed().blockingAwait()
        // Zero reads together with the unchanged alarm and a single work subscription show that
        // the armed timer was left alone. The new 120 000 ms delay was never even loaded.
        assertEquals(0, settings.reads)
        assertEquals(firstAlarm, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        assertEquals(1, work.subscribes)

        timer.subscribe().blockingAwait()
        // There is still one alarm, not two, because subscribe replaces the existing alarm instead
        // of adding another.
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(SystemClock.elapsedRealtime() + 120_000, alarms.peekNextScheduledAlarm()!!.triggerAtTime)
        assertEquals(120_000L, work.delay)
    }

    /**
     * With the Huawei half armed in advance, subscribeIfNeed reads the settings once and registers
     * the Android passive-provider request. Afterwards both managers report subscribed.
     */
    @Test
    fun passiveSubscribeIfNeedArmsOnlyTheManagerThatIsNotArmed() {
        val android = PassiveLocationManagerManagerImpl(context)
        val huawei = PassiveHuaweiManagerImpl(context)
        val settings = Settings(60_000)
        huawei.subscribe(Configuration.PassiveConfiguration()).blockingAwait()

        PassiveSubscriberInteractorImpl(android, huawei, settings).subscribeIfNeed().blockingAwait()

        assertEquals(1, settings.reads)
        assertTrue(android.isSubscribed().blockingGet())
        assertTrue(huawei.isSubscribed().blockingGet())
        assertTrue(shadowOf(context.getSystemService(LocationManager::class.java))
            .getLocationRequests(LocationManager.PASSIVE_PROVIDER).isNotEmpty())
    }

    /**
     * The second subscribeIfNeed finds the zones armed and reads storage only once in total.
     * subscribe reads the zones again. In these tests deliver returns true while a geofence with
     * that id is registered and false once it is gone.
     */
    @Test
    fun zonesSubscribeIfNeedLeavesArmedZonesAndSubscribeReadsThemAgain() {
        val stored = StoredZones(Zones(listOf(Zones.Zone("office", 55.75, 37.61, 100f))))
        val zones = ZonesSubscriberInteractorImpl(ZonesHuaweiManagerImpl(context), stored)

        zones.subscribeIfNeed().blockingAwait()
        zones.subscribeIfNeed().blockingAwait()
        assertEquals(1, stored.reads)

        zones.subscribe().blockingAwait()
        assertEquals(2, stored.reads)
        assertTrue(GeofenceService.deliver("office", 1, android.location.Location("gps")))
    }

    /**
     * With the package removed, the first registration fails, yet blockingAwait does not throw, so
     * the failure does not propagate out of subscribeIfNeed. Once the package is back, the next
     * subscribeIfNeed registers "gym", which shows the failed attempt did not leave the zones
     * marked as armed.
     */
    @Test
    fun zonesSubscribeIfNeedTriesAgainAfterTheGeofenceServiceFailed() {
        val zones = ZonesSubscriberInteractorImpl(ZonesHuaweiManagerImpl(context), StoredZones(Zones(listOf(Zones.Zone("gym", 55.7, 37.6, 50f)))))
        shadowOf(context.packageManager).removePackage("com.huawei.hwid")
        zones.subscribeIfNeed().blockingAwait()
        setUp() // HMS present again

        zones.subscribeIfNeed().blockingAwait()
        assertTrue(GeofenceService.deliver("gym", 1, android.location.Location("gps")))
    }

    /**
     * Arms all five interactors, then calls each one's unsubscribe. The test checks that no alarm
     * remains, that every manager reports unsubscribed, that the work timer's delay is cleared,
     * and that the HMS activity and geofence deliveries report nothing delivered.
     */
    @Test
    fun unsubscribeDisarmsEveryTrigger() {
        val settings = Settings(60_000)
        val work = WorkTimer()
        val timerAlarm = TimerAlarmManagerImpl(context)
        val timer = TimerSubscriberInteractorImpl(timerAlarm, work, settings)
        val passiveAndroid = PassiveLocationManagerManagerImpl(context)
        val passiveHuawei = PassiveHuaweiManagerImpl(context)
        val passive = PassiveSubscriberInteractorImpl(passiveAndroid, passiveHuawei, settings)
        val zonesManager = ZonesHuaweiManagerImpl(context)
        val zones = ZonesSubscriberInteractorImpl(zonesManager, StoredZones(Zones(listOf(Zones.Zone("park", 55.7, 37.6, 50f)))))
        val activityManager = ActivityHuaweiManagerImpl(context)
        val activity = ActivitySubscriberInteractorImpl(activityManager, settings)
        val station = StationSubscriberInteractorImpl(StationHuaweiManagerImpl(context), settings)
        // Station subscribe takes a location, built here from an empty "gps" android Location with
        // source HUAWEI_FUSED.
        val here = LocationFactory.createLocation(android.location.Location("gps"), LocationSource.HUAWEI_FUSED)
        // blockingAwait runs each subscribe to completion, in list order, before the next one
        // starts.
        listOf(timer.subscribe(), passive.subscribe(), zones.subscribe(), activity.subscribe(), station.subscribe(here))
            .forEach { it.blockingAwait() }

        listOf(timer.unsubscribe(), passive.unsubscribe(), zones.unsubscribe(), activity.unsubscribe(), station.unsubscribe())
            .forEach { it.blockingAwait() }

        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(timerAlarm.isSubscribed().blockingGet())
        assertNull(work.delay)
        assertFalse(passiveAndroid.isSubscribed().blockingGet())
        assertFalse(passiveHuawei.isSubscribed().blockingGet())
        assertFalse(zonesManager.isSubscribed().blockingGet())
        assertFalse(GeofenceService.deliver("park", 1, android.location.Location("gps")))
        assertFalse(activityManager.isSubscribed().blockingGet())
        assertEquals(0, ActivityIdentificationService.deliverConversion(107, 0))
        assertFalse(GeofenceService.deliver("GeoStation#blabla#34563026", 2, android.location.Location("gps")))
    }
}
