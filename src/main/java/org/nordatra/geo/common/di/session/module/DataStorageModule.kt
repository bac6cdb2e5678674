/*
 * Provides the storage-side repositories of a session, each bound once per SessionComponent. They
 * are built from the database, socket client, Yandex API, preferences and GeoExtensions objects
 * the graph supplies. No provider here chooses between implementations; each maps its interface
 * directly to one Impl class. Because GeoDatabase is SessionScope in DBModule, the geo, error,
 * configuration and zones repositories all receive the same database instance.
 */
package org.nordatra.geo.common.di.session.module

import dagger.Module
import dagger.Provides
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.db.GeoDatabase
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.YandexApi
import org.nordatra.geo.data.preferences.LocalPreferences
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepositoryImpl
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepositoryImpl
import org.nordatra.geo.data.repository.storage.error.ErrorRepository
import org.nordatra.geo.data.repository.storage.error.ErrorRepositoryImpl
import org.nordatra.geo.data.repository.storage.geo.GeoRepository
import org.nordatra.geo.data.repository.storage.geo.GeoRepositoryImpl
import org.nordatra.geo.data.repository.storage.request.RequestRepository
import org.nordatra.geo.data.repository.storage.request.RequestRepositoryImpl
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepositoryImpl
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository
import org.nordatra.geo.data.repository.storage.zones.ZonesRepositoryImpl

/**
 * Dagger installs each module once even when it is both listed on the component and included here.
 * As a result, the DBModule instance passed to the builder is the one that supplies GeoDatabase.
 */
@Module(
    includes = [
        DBModule::class,
        NetworkModule::class
    ]
)
internal class DataStorageModule {

    init {
        Logger.d()
            .print()
    }

    @Provides
    @SessionScope
    fun provideCurrentSessionRepository(
        localPreferences: LocalPreferences
    ): CurrentSessionRepository {
        // Current-session state is kept through LocalPreferences only, with no database or network
        // dependency.
        return CurrentSessionRepositoryImpl(localPreferences)
    }

    @Provides
    @SessionScope
    fun provideGeoRepository(
        socketClient: SocketClient,
        geoDatabase: GeoDatabase,
        geoExtensions: GeoExtensions
    ): GeoRepository {
        // The geo repository is the one binding here that receives both the socket client and the
        // database, together with GeoExtensions.
        return GeoRepositoryImpl(socketClient, geoDatabase, geoExtensions)
    }

    @Provides
    @SessionScope
    fun provideErrorRepository(
        socketClient: SocketClient,
        geoDatabase: GeoDatabase
    ): ErrorRepository {
        // Errors get both the socket client and the database, like the geo repository but without
        // GeoExtensions.
        return ErrorRepositoryImpl(socketClient, geoDatabase)
    }

    @Provides
    @SessionScope
    fun provideRequestRepository(socketClient: SocketClient): RequestRepository {
        // Requests depend only on the socket client.
        return RequestRepositoryImpl(socketClient)
    }

    @Provides
    @SessionScope
    fun provideConfigurationRepository(geoDatabase: GeoDatabase): ConfigurationRepository {
        // Configuration and zones read from the shared GeoDatabase only.
        return ConfigurationRepositoryImpl(geoDatabase)
    }

    @Provides
    @SessionScope
    fun provideYandexLocatorRepository(yandexApi: YandexApi): YandexLocatorRepository {
        // The Yandex locator repository is the only one built on YandexApi.
        return YandexLocatorRepositoryImpl(yandexApi)
    }

    @Provides
    @SessionScope
    fun provideZonesRepository(geoDatabase: GeoDatabase): ZonesRepository {
        return ZonesRepositoryImpl(geoDatabase)
    }
}
