/*
 * Supplies the network clients for a session component. These are a socket client built from the
 * Context and LocalPreferences, and the api object taken from a freshly created YandexClient, each
 * cached per session scope.
 */
package org.nordatra.geo.common.di.session.module

import android.content.Context
import dagger.Module
import dagger.Provides
import org.nordatra.geo.common.di.session.SessionScope
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.network.SocketClient
import org.nordatra.geo.data.network.SocketClientImpl
import org.nordatra.geo.data.network.YandexApi
import org.nordatra.geo.data.network.YandexClient
import org.nordatra.geo.data.preferences.LocalPreferences

@Module
internal class NetworkModule {

    @SessionScope
    @Provides
    fun provideSocketClient(
        context: Context,
        localPreferences: LocalPreferences
    ): SocketClient {
        return SocketClientImpl(context, localPreferences)
    }

    @SessionScope
    @Provides
    fun provideYandexApi(): YandexApi {
        return YandexClient().api
    }

    /**
     * This runs once per constructed module object.
     */
    init {
        Logger.d().print()
    }
}
