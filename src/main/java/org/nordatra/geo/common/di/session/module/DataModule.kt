/*
 * Declares the session-level Dagger bindings that map each repository and trigger-manager
 * interface to its Impl class. Each provider passes its Dagger-resolved parameters straight into
 * the Impl constructor. The system services and Play services clients come from the included
 * SystemModule. Every binding is @SessionScope, so one component builds each object at most once
 * and shares it with every consumer. Several Impls therefore share the same WifiManager,
 * ConnectivityManager, LocationManager, FusedLocationProviderClient, GeofencingClient and
 * ActivityRecognitionClient instances.
 */
package org.nordatra.geo.common.di.session.module

import android.app.AlarmManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager

import androidx.work.WorkManager

import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.GeofencingClient

import dagger.Module
import dagger.Provides

import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.db.GeoDatabase
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.YandexApi
import org.nordatra.geo.data.preferences.LocalPreferences
import org.nordatra.geo.data.repository.live.activity.ActivityRepository
import org.nordatra.geo.data.repository.live.activity.ActivityRepositoryImpl
import org.nordatra.geo.data.repository.live.fused.FusedRepository
import org.nordatra.geo.data.repository.live.fused.FusedRepositoryImpl
import org.nordatra.geo.data.repository.live.gps.GpsRepository
import org.nordatra.geo.data.repository.live.gps.GpsRepositoryImpl
import org.nordatra.geo.data.repository.live.lbs.LbsRepository
import org.nordatra.geo.data.repository.live.lbs.LbsRepositoryImpl
import org.nordatra.geo.data.repository.live.remote.RemoteRepository
import org.nordatra.geo.data.repository.live.remote.RemoteRepositoryImpl
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository
import org.nordatra.geo.data.repository.live.sensors.SensorsRepositoryImpl
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepositoryImpl
import org.nordatra.geo.data.repository.live.wifi.WifiRepository
import org.nordatra.geo.data.repository.live.wifi.WifiRepositoryImpl
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepositoryImpl
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepositoryImpl
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepositoryImpl
import org.nordatra.geo.data.repository.storage.request.RequestRepository
import org.nordatra.geo.data.repository.storage.request.RequestRepositoryImpl
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepositoryImpl
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository
import org.nordatra.geo.data.repository.storage.zones.ZonesRepositoryImpl
import org.nordatra.geo.data.repository.trigger.activity.ActivityManager
import org.nordatra.geo.data.repository.trigger.activity.ActivityManagerImpl
import org.nordatra.geo.data.repository.trigger.passive.PassiveManager
import org.nordatra.geo.data.repository.trigger.passive.PassiveManagerImpl
import org.nordatra.geo.data.repository.trigger.station.StationManager
import org.nordatra.geo.data.repository.trigger.station.StationManagerImpl
import org.nordatra.geo.data.repository.trigger.timer.TimerManager
import org.nordatra.geo.data.repository.trigger.timer.TimerManagerImpl
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager
import org.nordatra.geo.data.repository.trigger.zones.ZonesManagerImpl

/**
 * Including SystemModule, DBModule and NetworkModule lets a component that installs DataModule
 * resolve parameters from those modules without listing them separately. SystemModule needs a
 * Context constructor argument, so the component's builder has to receive that instance
 * explicitly. DataModule has a no-argument constructor, so Dagger can create it on its own.
 */
@Module(includes = [SystemModule::class, DBModule::class, NetworkModule::class])
internal class DataModule {
    /**
     * Runs each time an instance of this module is constructed, not once per provided object.
     */
    init {
        Logger.d().print()
    }

    /**
     * The WifiManager and ConnectivityManager passed here are the same session-scoped objects that
     * provideWifiRepository receives, so the two repositories query one shared pair of system
     * handles.
     */
    @Provides
    @SessionScope
    fun provideCurrentSessionRepository(
        localPreferences: LocalPreferences,
        context: Context,
        wifiManager: WifiManager,
        connectivityManager: ConnectivityManager
    ): CurrentSessionRepository = CurrentSessionRepositoryImpl(
        localPreferences,
        context,
        wifiManager,
        connectivityManager
    )

    /**
     * The only binding that combines the socket, the database and GeoExtensions. Any consumer of
     * GeoRepository therefore pulls in all three when the component first builds it.
     */
    @Provides
    @SessionScope
    fun provideGeoRepository(
        socketClient: SocketClient,
        geoDatabase: GeoDatabase,
        geoExtensions: GeoExtensions
    ): GeoRepository = GeoRepositoryImpl(
        socketClient,
        geoDatabase,
        geoExtensions
    )

    /**
     * Takes only the SocketClient, like provideRemoteRepository below. The two repositories differ
     * only in their Impl class.
     */
    @Provides
    @SessionScope
    fun provideRequestRepository(
        socketClient: SocketClient
    ): RequestRepository = RequestRepositoryImpl(
        socketClient
    )

    /**
     * Reads from the same GeoDatabase binding that GeoRepository and ZonesRepository receive.
     */
    @Provides
    @SessionScope
    fun provideConfigurationRepository(
        geoDatabase: GeoDatabase
    ): ConfigurationRepository = ConfigurationRepositoryImpl(
        geoDatabase
    )

    /**
     * The only binding that depends on YandexApi. Removing it leaves that network dependency
     * unused in this module.
     */
    @Provides
    @SessionScope
    fun provideYandexLocatorRepository(
        yandexApi: YandexApi
    ): YandexLocatorRepository = YandexLocatorRepositoryImpl(yandexApi)

    @Provides
    @SessionScope
    fun provideZonesRepository(
        geoDatabase: GeoDatabase
    ): ZonesRepository = ZonesRepositoryImpl(
        geoDatabase
    )

    @Provides
    @SessionScope
    fun provideActivityManager(
        activityRecognitionClient: ActivityRecognitionClient,
        context: Context
    ): ActivityManager = ActivityManagerImpl(
        activityRecognitionClient,
        context
    )

    /**
     * Takes the same three dependencies as FusedRepository, and within a component both share the
     * LocationManager and fused client instances.
     */
    @Provides
    @SessionScope
    fun providePassiveManager(
        context: Context,
        locationManager: LocationManager,
        fusedLocationProviderClient: FusedLocationProviderClient
    ): PassiveManager = PassiveManagerImpl(
        context,
        locationManager,
        fusedLocationProviderClient
    )

    /**
     * Gets both scheduling services, WorkManager and AlarmManager, plus LocalPreferences. Its
     * dependencies span SystemModule and whatever module binds LocalPreferences.
     */
    @Provides
    @SessionScope
    fun provideTimerManager(
        context: Context,
        workManager: WorkManager,
        alarmManager: AlarmManager,
        localPreferences: LocalPreferences
    ): TimerManager = TimerManagerImpl(
        context,
        workManager,
        alarmManager,
        localPreferences
    )

    /**
     * ZonesManager and StationManager are built from identical inputs, and both hold the one
     * session GeofencingClient.
     */
    @Provides
    @SessionScope
    fun provideZonesManager(
        context: Context,
        geofencingClient: GeofencingClient
    ): ZonesManager = ZonesManagerImpl(
        context,
        geofencingClient
    )

    @Provides
    @SessionScope
    fun provideStationManager(
        context: Context,
        geofencingClient: GeofencingClient
    ): StationManager = StationManagerImpl(
        context,
        geofencingClient
    )

    @Provides
    @SessionScope
    fun provideFusedRepository(
        context: Context,
        locationManager: LocationManager,
        fusedLocationProviderClient: FusedLocationProviderClient
    ): FusedRepository = FusedRepositoryImpl(
        context,
        locationManager,
        fusedLocationProviderClient
    )

    /**
     * Unlike FusedRepository, this gets only the LocationManager and no fused client.
     */
    @Provides
    @SessionScope
    fun provideGpsRepository(
        context: Context,
        locationManager: LocationManager
    ): GpsRepository = GpsRepositoryImpl(
        context,
        locationManager
    )

    /**
     * LocalPreferences is shared here with CurrentSessionRepository, TimerManager and
     * WifiRepository.
     */
    @Provides
    @SessionScope
    fun provideLbsRepository(
        context: Context,
        telephonyManager: TelephonyManager,
        localPreferences: LocalPreferences
    ): LbsRepository = LbsRepositoryImpl(
        context,
        telephonyManager,
        localPreferences
    )

    /**
     * Needs no Context, only the session SensorManager.
     */
    @Provides
    @SessionScope
    fun provideSensorsRepository(
        sensorManager: SensorManager
    ): SensorsRepository = SensorsRepositoryImpl(
        sensorManager
    )

    @Provides
    @SessionScope
    fun provideRemoteRepository(
        socketClient: SocketClient
    ): RemoteRepository = RemoteRepositoryImpl(
        socketClient
    )

    @Provides
    @SessionScope
    fun provideActivityRepository(
        context: Context,
        activityRecognitionClient: ActivityRecognitionClient
    ): ActivityRepository = ActivityRepositoryImpl(
        context,
        activityRecognitionClient
    )

    /**
     * Has no dependencies, yet it is still scoped, so every consumer in one session component
     * receives the same instance.
     */
    @Provides
    @SessionScope
    fun provideTimeoutRepository(): TimeoutRepository = TimeoutRepositoryImpl()

    /**
     * The trailing commas in both lists are valid Kotlin and have no effect on the binding.
     */
    @Provides
    @SessionScope
    fun provideWifiRepository(
        context: Context,
        wifiManager: WifiManager,
        connectivityManager: ConnectivityManager,
        localPreferences: LocalPreferences,
    ): WifiRepository = WifiRepositoryImpl(
        context,
        wifiManager,
        connectivityManager,
        localPreferences,
    )
}
