/*
 * Exercises LocationInteractorImpl's live-location flow by wiring it to in-memory repositories and
 * pushing LocationEvent values through the shared location repository. The io scheduler is swapped
 * for trampoline, so each onNext is fully handled before the next assertion runs. The computation
 * scheduler is a TestScheduler, so delayed steps run only when a test advances it. The repository
 * doubles record what was saved, what was sent and with which reason, which errors were reported,
 * and which timeout configuration restarted the timer. Each test builds an interactor through
 * interactor(), subscribes to update(), feeds fixes or errors, and then checks both the emitted
 * InnerEvents and the recorded calls.
 */
package org.nordatra.geo.domain.live.location

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.nordatra.geo.data.model.Geo
import org.nordatra.geo.common.Container
import org.nordatra.geo.common.GeoException
import org.nordatra.geo.data.model.CommandType
import org.nordatra.geo.data.model.Configuration
import org.nordatra.geo.data.model.Configurations
import org.nordatra.geo.data.model.Error
import org.nordatra.geo.data.model.GeoLocation
import org.nordatra.geo.data.model.Location
import org.nordatra.geo.data.model.LocationSource
import org.nordatra.geo.data.model.Session
import org.nordatra.geo.data.model.Wifi
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.gps.GpsRepository
import org.nordatra.geo.data.repository.live.location.LocationEvent
import org.nordatra.geo.data.repository.live.location.LocationRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.error.ErrorRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.domain.model.InnerEvent
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationInteractorImplTest {

    /**
     * start and stop do nothing, so the only events the interactor ever sees are the ones a test
     * pushes with the inherited onNext.
     */
    private class FakeLocationRepository : LocationRepository() {
        override fun start(configuration: Configuration.LocationDataConfiguration) = Unit
        override fun stop() = Unit
    }

    private class FakeGpsRepository : GpsRepository() {
        override fun start(configuration: Configuration.GpsDataConfiguration) = Unit
        override fun stop() = Unit
    }

    private class FakeBatteryRepository : BatteryRepository() {
        override fun start(configuration: Configuration.BatteryDataConfiguration) = Unit
        override fun stop() = Unit
    }

    private class FakeActivityRepository : ActivityRepository() {
        override fun start(configuration: Configuration.ActivityDataConfiguration) = Unit
        override fun stop() = Unit
    }

    private class FakeSensorsRepository : SensorsRepository() {
        override fun start(configuration: Configuration.SensorsDataConfiguration) = Unit
        override fun stop() = Unit
    }

    private class FakeWifiRepository : WifiRepository() {
        override fun start(configuration: Configuration.WifiDataConfiguration) = Unit
        override fun stop() = Unit
        /**
         * Reports no current network by returning a Container holding null, so fixes carry no
         * Wi-Fi data.
         */
        override fun getCurrentWifi(): Single<Container<Wifi?>> = Single.just(Container<Wifi?>(null))
    }

    private class FakeTimeoutRepository : TimeoutRepository() {
        /**
         * Begins as true so that the first fix finds a running timer to stop; the first test then
         * expects stopTimer to have flipped it to false.
         */
        var isStarted = true
        /**
         * Holds the configuration from the most recent start call and stays null until start runs;
         * the first test uses it to see which timeout settings the restart picked up.
         */
        var started: Configuration.TimeoutDataConfiguration? = null
        override fun start(configuration: Configuration.TimeoutDataConfiguration) {
            isStarted = true
            started = configuration
        }
        override fun stop() = Unit
        /**
         * fromCallable reads the flag when the Single is subscribed, not when it is built, so it
         * reflects any stopTimer that ran earlier in the same chain.
         */
        override fun isTimerStarted(): Single<Boolean> = Single.fromCallable { isStarted }
        override fun stopTimer(): Completable = Completable.fromAction { isStarted = false }
    }

    private class FakeGeoRepository : GeoRepository {
        /**
         * Collects every saved fix in order, whether or not that fix was also sent; the second
         * test counts seven entries.
         */
        val saved = mutableListOf<GeoLocation>()
        /**
         * Collects each sent fix in order, paired with its reason string, which the tests compare
         * against "first", "distance", "accuracy" and "count".
         */
        val sent = mutableListOf<Pair<GeoLocation, String>>()
        override fun sendGeo(geo: Geo): Completable = Completable.complete()
        override fun saveGeoLocation(geoLocation: GeoLocation): Completable = Completable.fromAction { saved.add(geoLocation) }
        /**
         * Single.just evaluates lastOrNull as soon as this method is called, so the result shows
         * the list at call time and is an empty Container before any save.
         */
        override fun getLastSaveGeoLocation(): Single<Container<GeoLocation>> = Single.just(Container(saved.lastOrNull()))
        override fun sendGeoLocation(geoLocation: GeoLocation, reason: String): Completable =
            Completable.fromAction { sent.add(geoLocation to reason) }
        /**
         * Hands back the fix from the latest send, or an empty Container when nothing has been
         * sent yet.
         */
        override fun getLastSendGeoLocation(): Single<Container<GeoLocation>> = Single.just(Container(sent.lastOrNull()?.first))
        override fun sendAll(session: Session, configuration: Configuration.GeoStorageConfiguration): Completable = Completable.complete()
        override fun clear(): Completable = Completable.complete()
    }

    private class FakeErrorRepository : ErrorRepository {
        val sent = mutableListOf<Error>()
        /**
         * Records each reported error; the fourth test checks that this same Error object is the
         * one carried by the NewError event.
         */
        override fun send(error: Error): Completable = Completable.fromAction { sent.add(error) }
        override fun sendAll(session: Session, configuration: Configuration.ErrorStorageConfiguration): Completable = Completable.complete()
        override fun clear(): Completable = Completable.complete()
    }

    private class FakeCurrentSessionRepository : CurrentSessionRepository {
        /**
         * A test can change this flag after update() has subscribed. getSession rebuilds the
         * Session from it on every subscription, so later fixes see the new value.
         */
        var isRealtime = false
        override fun setRealtime(isRealtime: Boolean): Completable = Completable.fromAction { this.isRealtime = isRealtime }
        override fun addCommandType(commandType: CommandType): Completable = Completable.complete()
        /**
         * Always returns session 1 starting at Date(0) with a single REQUEST command, so only the
         * realtime flag differs between calls.
         */
        override fun getSession(): Single<Session> = Single.fromCallable { Session(1, Date(0), isRealtime, listOf(CommandType.REQUEST)) }
    }

    /**
     * configurations is a var so a test can swap in new settings mid-session. Because get uses
     * Single.just, a swap affects only get calls made after it.
     */
    private class FakeConfigurationRepository(var configurations: Configurations) : ConfigurationRepository {
        override fun get(): Single<Configurations> = Single.just(configurations)
        override fun set(configurations: Configurations): Completable = Completable.complete()
        override fun clear(): Completable = Completable.complete()
    }

    /**
     * Shared by the whole test instance and installed as the computation scheduler, so timed work
     * such as the timer restart waits for advanceTimeBy.
     */
    private val computation = TestScheduler()
    private val locationRepository = FakeLocationRepository()
    private val timeoutRepository = FakeTimeoutRepository()
    private val geoRepository = FakeGeoRepository()
    private val errorRepository = FakeErrorRepository()
    private val currentSessionRepository = FakeCurrentSessionRepository()

    @Before
    fun setUp() {
        // Trampoline runs io work synchronously on the calling thread, so onNext returns only
        // after saving, sending and emitting are done.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { computation }
    }

    @After
    fun tearDown() {
        // Removes the scheduler handlers so that they do not leak into other test classes running
        // in the same JVM.
        RxJavaPlugins.reset()
    }

    /**
     * Only the sensors, GPS, battery, activity and Wi-Fi doubles are new on each call. The
     * location, timeout, geo, error and session repositories are fields, so two interactors in one
     * test receive the same fixes and share one realtime flag and one set of recorded lists.
     */
    private fun interactor(
        live: Configuration.LocationLiveConfiguration,
        configurationRepository: ConfigurationRepository = FakeConfigurationRepository(configurations(live))
    ) = LocationInteractorImpl(
        timeoutRepository = timeoutRepository,
        geoRepository = geoRepository,
        errorRepository = errorRepository,
        currentSessionRepository = currentSessionRepository,
        sensorsRepository = FakeSensorsRepository(),
        gpsRepository = FakeGpsRepository(),
        batteryRepository = FakeBatteryRepository(),
        activityRepository = FakeActivityRepository(),
        configurationRepository = configurationRepository,
        locationRepository = locationRepository,
        wifiRepository = FakeWifiRepository()
    )

    /**
     * The arguments are positional and must follow the Configurations constructor order. Every
     * entry is default except the live configuration under test, which goes in the fourteenth
     * slot.
     */
    private fun configurations(live: Configuration.LocationLiveConfiguration) = Configurations(
        Configuration.ActivityConfiguration(),
        Configuration.TimerConfiguration(),
        Configuration.PassiveConfiguration(),
        Configuration.StationConfiguration(),
        Configuration.LocationDataConfiguration(),
        Configuration.GpsDataConfiguration(),
        Configuration.LbsDataConfiguration(),
        Configuration.WifiDataConfiguration(),
        Configuration.SensorsDataConfiguration(),
        Configuration.RemoteDataConfiguration(),
        Configuration.TimeoutDataConfiguration(),
        Configuration.ActivityDataConfiguration(),
        Configuration.BatteryDataConfiguration(),
        live,
        Configuration.LocatorLiveConfiguration(),
        Configuration.GeoStorageConfiguration(),
        Configuration.ErrorStorageConfiguration()
    )

    /**
     * Only latitude and accuracy vary between fixes; every other field is fixed, with provider
     * "gps" and source LOCATION_MANAGER.
     */
    private fun fix(latitude: Double, accuracy: Float = 20f) = LocationEvent.Data(
        Location(latitude, 37.61, "gps", 0, null, accuracy, null, null, null, null, null, null, null, LocationSource.LOCATION_MANAGER)
    )

    /**
     * The first fix is sent with reason "first", saved, and emitted as NewGeoLocation with index
     * 1. It stops the timer, and the restart, delayed by restartDelay on the computation
     * scheduler, uses the timeout configuration stored at that moment.
     */
    @Test
    fun aFixIsSavedSentAndEmittedAndHoldsTheTimeoutBackWithTheStoredTimeout() {
        // The test owns this repository so that it can replace the timeout settings after the
        // session has started.
        val configurationRepository = FakeConfigurationRepository(configurations(Configuration.LocationLiveConfiguration()))
        timeoutRepository.observe(Configuration.TimeoutDataConfiguration()).test()
        val events = interactor(Configuration.LocationLiveConfiguration(), configurationRepository).update().test()
        // A timeout pushed by the backend after the session began.
        val pushed = Configuration.TimeoutDataConfiguration(delay = 1500, restartDelay = 1000)
        // The data-class copy changes only the timeout entry; every other configuration stays as
        // it was.
        configurationRepository.configurations = configurationRepository.configurations.copy(timeoutDataConfiguration = pushed)

        locationRepository.onNext(fix(55.75))

        // single() fails if the fix produced no event or more than one.
        val geoLocation = (events.values().single() as InnerEvent.NewGeoLocation).geoLocation
        assertEquals(55.75, geoLocation.location.latitude, 0.0)
        assertEquals(1L, geoLocation.locationDefineIndex)
        assertEquals(listOf(geoLocation), geoRepository.saved)
        assertEquals(listOf(geoLocation to "first"), geoRepository.sent)
        assertEquals(false, timeoutRepository.isStarted)
        // Advancing exactly the pushed restartDelay of 1000 ms runs the delayed restart. Seeing
        // pushed here, not the default, shows the restart reread the stored configuration.
        computation.advanceTimeBy(pushed.restartDelay, TimeUnit.MILLISECONDS)
        assertEquals(pushed, timeoutRepository.started)
    }

    /**
     * Every fix is saved, but a later fix is sent only when it moved past distanceSendCriteria,
     * improved accuracy, or follows countNotSendedGeoSendCriteria held fixes.
     * geoCountDontStopCriteria is set to 100 so that seven fixes never approach it.
     */
    @Test
    fun laterFixesAreSentByDistanceAccuracyAndCountOrHeld() {
        val live = Configuration.LocationLiveConfiguration(
            geoCountDontStopCriteria = 100, countNotSendedGeoSendCriteria = 2, distanceSendCriteria = 10
        )
        interactor(live).update().test()

        locationRepository.onNext(fix(55.75))
        // One degree of latitude is about 111 km, so 0.00001° is about 1.1 m, below the 10 m
        // distance criterion.
        locationRepository.onNext(fix(55.75001))              // about 1 m away: held
        // Measured from the last sent fix at 55.75, the change is 0.0001°, about 11.1 m, which
        // exceeds 10 m.
        locationRepository.onNext(fix(55.7501))               // about 11 m away: sent
        locationRepository.onNext(fix(55.7501, 5f))           // accuracy 20 m to 5 m: sent
        locationRepository.onNext(fix(55.7501, 5f))           // held
        locationRepository.onNext(fix(55.7501, 5f))           // held
        // Two fixes were held after the accuracy send, which meets countNotSendedGeoSendCriteria =
        // 2, so this third one is sent for count.
        locationRepository.onNext(fix(55.7501, 5f))           // two held before it: sent

        assertEquals(listOf("first", "distance", "accuracy", "count"), geoRepository.sent.map { it.second })
        assertEquals(7, geoRepository.saved.size)
    }

    /**
     * The 80 m fix is above accuracyDontStopCriteria of 50 and is ignored. The two 30 m fixes
     * reach geoCountDontStopCriteria of 2, and the second one ends the session. The same fixes do
     * not end a session marked realtime.
     */
    @Test
    fun accurateFixesEndTheSessionUnlessItIsRealtime() {
        val live = Configuration.LocationLiveConfiguration(geoCountDontStopCriteria = 2, accuracyDontStopCriteria = 50)
        val events = interactor(live).update().test()

        locationRepository.onNext(fix(55.75, 80f))          // too inaccurate to count
        locationRepository.onNext(fix(55.75, 30f))
        assertTrue(events.values().none { it is InnerEvent.EndCurrentSession })
        locationRepository.onNext(fix(55.75, 30f))
        assertTrue(events.values().last() is InnerEvent.EndCurrentSession)

        // This second interactor shares the location and session repositories. The flag is set
        // after subscribing and still applies, because getSession reads it on each subscription.
        // Three accurate fixes exceed the count of 2, yet no end event appears.
        val realtimeEvents = interactor(live).update().test()
        currentSessionRepository.isRealtime = true
        repeat(3) { locationRepository.onNext(fix(55.75, 30f)) }
        assertTrue(realtimeEvents.values().none { it is InnerEvent.EndCurrentSession })
    }

    /**
     * With errorsCountStopCriteria set to 1, the first error is only reported and emitted as
     * NewError, which single() confirms is the only event. The second error in a row goes past the
     * limit and ends the session.
     */
    @Test
    fun locationErrorsAreReportedAndTooManyInARowEndTheSession() {
        val live = Configuration.LocationLiveConfiguration(errorsCountStopCriteria = 1)
        val events = interactor(live).update().test()
        val exception = GeoException.GpsProviderNoPermission("android.permission.ACCESS_FINE_LOCATION")

        locationRepository.onNext(LocationEvent.Error(exception))

        assertEquals(exception, errorRepository.sent.single().geoException)
        assertEquals(errorRepository.sent.single(), (events.values().single() as InnerEvent.NewError).error)

        locationRepository.onNext(LocationEvent.Error(exception))

        assertTrue(events.values().last() is InnerEvent.EndCurrentSession)
    }
}
