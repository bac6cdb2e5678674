/*
 * Supplies the geo and session extension objects passed in by the caller to the platform component
 * as scoped bindings.
 */
package org.nordatra.geo.common.di.platform.module

import dagger.Module
import dagger.Provides
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.api.extensions.SessionExtensions
import org.nordatra.geo.common.di.platform.PlatformScope
import org.nordatra.geo.common.logger.Logger

@Module
internal class ExtensionsModule(
    private val mGeoExtensions: GeoExtensions,
    private val mSessionExtensions: SessionExtensions,
) {
    init {
        Logger.d().print()
    }

    /**
     * Returns the constructor argument unchanged, so every consumer in one platform component
     * shares the caller's object.
     */
    @Provides
    @PlatformScope
    fun provideGeoExtension(): GeoExtensions = mGeoExtensions

    @Provides
    @PlatformScope
    fun provideSessionExtension(): SessionExtensions = mSessionExtensions
}
