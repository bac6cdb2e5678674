/*
 * Builds the domain layer of a session's dependency graph. Each provider takes repositories and
 * trigger managers that Dagger resolves from the component, wraps them in an interactor
 * implementation and exposes it under its interface type. Every provider here is marked
 * @SessionScope, so within one component each interactor is created once, on first request, and
 * that same object reaches every consumer. The module pulls in DataStorageModule, so installing
 * DomainModule also brings that module's bindings. PresentationModule in turn includes this module
 * to feed its controllers and facade.
 */
package org.nordatra.geo.common.di.session.module

import dagger.Module
import dagger.Provides
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.battery.BatteryRepository
import org.nordatra.geo.data.repository.live.gps.GpsRepository
import org.nordatra.geo.data.repository.live.lbs.LbsRepository
import org.nordatra.geo.data.repository.live.location.LocationRepository
import org.nordatra.geo.data.repository.live.remote.RemoteRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.error.ErrorRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.data.repository.storage.request.RequestRepository
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager
import org.nordatra.geo.data.repository.trigger.station.StationManager
import org.nordatra.geo.data.repository.trigger.timer.TimerManager
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager
import org.nordatra.geo.domain.live.location.LocationInteractor
import org.nordatra.geo.domain.live.location.LocationInteractorImpl
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractor
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractorImpl
import org.nordatra.geo.domain.live.remote.RemoteInteractor
import org.nordatra.geo.domain.live.remote.RemoteInteractorImpl
import org.nordatra.geo.domain.live.timeout.TimeoutInteractor
import org.nordatra.geo.domain.live.timeout.TimeoutInteractorImpl
import org.nordatra.geo.domain.reply.ReplyInteractor
import org.nordatra.geo.domain.reply.ReplyInteractorImpl
import org.nordatra.geo.domain.session.SessionInteractor
import org.nordatra.geo.domain.session.SessionInteractorImpl
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractor
import org.nordatra.geo.domain.subscriber.activity.ActivitySubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractor
import org.nordatra.geo.domain.subscriber.passive.PassiveSubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractor
import org.nordatra.geo.domain.subscriber.timer.TimerSubscriberInteractorImpl
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractorImpl
import javax.inject.Named

/**
 * Including DataStorageModule means any component that lists DomainModule also gets
 * DataStorageModule's bindings without naming it separately.
 */
@Module(
    includes = [
        DataStorageModule::class
    ]
)
/**
 * The class has no constructor parameters and only instance provider methods, so Dagger can
 * instantiate it by itself when the component is built.
 */
internal class DomainModule {

    /**
     * This provider depends on a single unqualified ActivityManager plus ConfigurationRepository.
     * The arguments below are passed by position, so their order must match the
     * ActivitySubscriberInteractorImpl constructor.
     */
    @SessionScope
    @Provides
    fun provideActivitySubscriberInteractor(
        activityManager: ActivityManager,
        configurationRepository: ConfigurationRepository
    ): ActivitySubscriberInteractor {
        return ActivitySubscriberInteractorImpl(
            activityManager,
            configurationRepository
        )
    }

    @SessionScope
    @Provides
    fun providePassiveSubscriberInteractor(
        @Named("Android") passiveAndroidManager: PassiveManager,
        @Named("Manufacture") passiveManufactureManager: PassiveManager,
        configurationRepository: ConfigurationRepository
    ): PassiveSubscriberInteractor {
        // The arguments are positional, and both managers share a type. Swapping the first two
        // would still compile but would hand the Android manager to the slot meant for the
        // Manufacture one.
        return PassiveSubscriberInteractorImpl(
            passiveAndroidManager,
            passiveManufactureManager,
            configurationRepository
        )
    }

    /**
     * This follows the same pattern as the passive provider, with the Alarm and Work qualifiers
     * selecting between two TimerManager bindings.
     */
    @SessionScope
    @Provides
    fun provideTimerSubscriberInteractor(
        @Named("Alarm") timerAlarmManager: TimerManager,
        @Named("Work") timerWorkManager: TimerManager,
        configurationRepository: ConfigurationRepository
    ): TimerSubscriberInteractor {
        // Order matters here: timerAlarmManager goes first and timerWorkManager second. Because
        // both share the TimerManager type, the compiler would not catch a swap.
        return TimerSubscriberInteractorImpl(
            timerAlarmManager,
            timerWorkManager,
            configurationRepository
        )
    }

    @SessionScope
    @Provides
    fun provideStationSubscriberInteractor(
        stationManager: StationManager,
        configurationRepository: ConfigurationRepository
    ): StationSubscriberInteractor {
        return StationSubscriberInteractorImpl(
            stationManager,
            configurationRepository
        )
    }

    /**
     * Unlike the other subscriber providers, this one takes ZonesRepository instead of
     * ConfigurationRepository.
     */
    @SessionScope
    @Provides
    fun provideZonesSubscriberInteractor(
        zonesManager: ZonesManager,
        zoneRepository: ZonesRepository
    ): ZonesSubscriberInteractor {
        return ZonesSubscriberInteractorImpl(
            zonesManager,
            zoneRepository
        )
    }

    /**
     * The parameter list only declares what Dagger must resolve. It need not follow the
     * constructor order, because the call below uses named arguments.
     */
    @SessionScope
    @Provides
    fun provideLocationInteractor(
        timeoutRepository: TimeoutRepository,
        geoRepository: GeoRepository,
        errorRepository: ErrorRepository,
        currentSessionRepository: CurrentSessionRepository,
        sensorsRepository: SensorsRepository,
        configurationRepository: ConfigurationRepository,
        gpsRepository: GpsRepository,
        batteryRepository: BatteryRepository,
        activityRepository: ActivityRepository,
        locationRepository: LocationRepository,
        wifiRepository: WifiRepository
    ): LocationInteractor {
        // Named arguments keep each of the eleven repositories bound to the right constructor
        // parameter regardless of order. Renaming a constructor parameter, however, breaks this
        // call at compile time.
        return LocationInteractorImpl(
            timeoutRepository = timeoutRepository,
            geoRepository = geoRepository,
            errorRepository = errorRepository,
            currentSessionRepository = currentSessionRepository,
            sensorsRepository = sensorsRepository,
            gpsRepository = gpsRepository,
            batteryRepository = batteryRepository,
            activityRepository = activityRepository,
            configurationRepository = configurationRepository,
            locationRepository = locationRepository,
            wifiRepository = wifiRepository
        )
    }

    /**
     * Besides the repositories shared with the other interactors, this one receives
     * YandexLocatorRepository and LbsRepository, and like them it is built once per session
     * component.
     */
    @SessionScope
    @Provides
    fun provideLocatorGeoInteractor(
        geoRepository: GeoRepository,
        configurationRepository: ConfigurationRepository,
        currentSessionRepository: CurrentSessionRepository,
        yandexLocatorRepository: YandexLocatorRepository,
        batteryRepository: BatteryRepository,
        lbsRepository: LbsRepository,
        wifiRepository: WifiRepository
    ): LocatorGeoInteractor {
        return LocatorGeoInteractorImpl(
            geoRepository = geoRepository,
            configurationRepository = configurationRepository,
            currentSessionRepository = currentSessionRepository,
            yandexLocatorRepository = yandexLocatorRepository,
            batteryRepository = batteryRepository,
            lbsRepository = lbsRepository,
            wifiRepository = wifiRepository
        )
    }

    /**
     * This is the widest provider in the module, taking sixteen repositories. Every one of them
     * must have a binding reachable from the component, or graph generation fails.
     */
    @SessionScope
    @Provides
    fun provideRemoteInteractor(
        remoteRepository: RemoteRepository,
        geoRepository: GeoRepository,
        errorRepository: ErrorRepository,
        timeoutRepository: TimeoutRepository,
        authorisationRepository: AuthorisationRepository,
        zoneRepository: ZonesRepository,
        configurationRepository: ConfigurationRepository,
        currentSessionRepository: CurrentSessionRepository,
        requestRepository: RequestRepository,
        locationRepository: LocationRepository,
        gpsRepository: GpsRepository,
        lbsRepository: LbsRepository,
        batteryRepository: BatteryRepository,
        activityRepository: ActivityRepository,
        wifiRepository: WifiRepository,
        sensorsRepository: SensorsRepository
    ): RemoteInteractor {
        // The arguments are listed in a different order from the parameters above. This is
        // harmless only because every argument is passed by name.
        return RemoteInteractorImpl(
            remoteRepository = remoteRepository,
            geoRepository = geoRepository,
            errorRepository = errorRepository,
            timeoutRepository = timeoutRepository,
            authorisationRepository = authorisationRepository,
            zoneRepository = zoneRepository,
            configurationRepository = configurationRepository,
            currentSessionRepository = currentSessionRepository,
            requestRepository = requestRepository,
            locationRepository = locationRepository,
            batteryRepository = batteryRepository,
            activityRepository = activityRepository,
            gpsRepository = gpsRepository,
            sensorsRepository = sensorsRepository,
            lbsRepository = lbsRepository,
            wifiRepository = wifiRepository
        )
    }

    @SessionScope
    @Provides
    fun provideTimeoutInteractor(
        timeoutRepository: TimeoutRepository,
        configurationRepository: ConfigurationRepository
    ): TimeoutInteractor {
        // The constructor parameters carry an m prefix, so these argument names must track
        // TimeoutInteractorImpl exactly.
        return TimeoutInteractorImpl(
            mTimeoutRepository = timeoutRepository,
            mConfigurationRepository = configurationRepository
        )
    }

    @SessionScope
    @Provides
    fun provideReplyInteractor(
        requestRepository: RequestRepository,
        geoRepository: GeoRepository
    ): ReplyInteractor {
        // The arguments are positional, but the two have different types, so a swap would fail to
        // compile rather than misroute.
        return ReplyInteractorImpl(
            requestRepository,
            geoRepository
        )
    }

    @SessionScope
    @Provides
    fun provideSessionInteractor(
        currentSessionRepository: CurrentSessionRepository
    ): SessionInteractor {
        // This needs only CurrentSessionRepository, the same binding that is also handed to the
        // location, locator and remote interactors.
        return SessionInteractorImpl(
            currentSessionRepository
        )
    }

    /**
     * This runs whenever a DomainModule object is constructed, so the log call marks when the
     * component obtains its instance of this module.
     */
    init {
        Logger.d().print()
    }
}
