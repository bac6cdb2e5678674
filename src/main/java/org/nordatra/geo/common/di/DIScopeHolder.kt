/*
 * Builds and caches three nested Dagger components: root from a Context, platform as its
 * subcomponent holding the extension objects, and session as a subcomponent of platform. Each
 * create method returns the cached instance when one exists, so the arguments of later calls are
 * ignored. All methods are synchronized on the object, so concurrent callers get one shared
 * component. createSessionScope requires createPlatformScope to have run first, and only the
 * session component can be cleared, which lets the next createSessionScope build a fresh one.
 */
package org.nordatra.geo.common.di

import android.content.Context
import org.nordatra.geo.api.extensions.GeoExtensions
import org.nordatra.geo.api.extensions.SessionExtensions
import org.nordatra.geo.common.di.platform.PlatformComponent
import org.nordatra.geo.common.di.platform.module.ExtensionsModule
import org.nordatra.geo.common.di.root.DaggerRootComponent
import org.nordatra.geo.common.di.root.RootComponent
import org.nordatra.geo.common.di.root.module.ContextModule
import org.nordatra.geo.common.di.session.SessionComponent
import org.nordatra.geo.common.di.session.module.DBModule

/**
 * Хранилище компонентов для внедрения зависимостей конкретного окружения
 */
internal object DIScopeHolder {

    private var mRootComponent: RootComponent? = null
    private var mPlatformComponent: PlatformComponent? = null
    private var mSessionComponent: SessionComponent? = null

    override fun toString(): String = ""

    @Synchronized
    fun createRootScope(context: Context): RootComponent {
        if (mRootComponent == null) {
            mRootComponent = DaggerRootComponent.builder()
                .contextModule(ContextModule(context))
                .build()
        }
        return mRootComponent!!
    }

    @Synchronized
    fun createPlatformScope(
        context: Context,
        geoExtensions: GeoExtensions,
        sessionExtensions: SessionExtensions,
    ): PlatformComponent {
        if (mPlatformComponent == null) {
            // Reuses or builds the root component, so after this method returns both root and
            // platform are set.
            val rootComponent = createRootScope(context)

            mPlatformComponent = rootComponent.platformComponentBuilder()
                .extensionsModule(ExtensionsModule(geoExtensions, sessionExtensions))
                .build()
        }
        return mPlatformComponent!!
    }

    @Synchronized
    fun createSessionScope(): SessionComponent {
        if (mSessionComponent == null) {
            // Throws NullPointerException if createPlatformScope has not run yet; once it has, the
            // root component is also set, because platform creation builds it first.
            mSessionComponent = mPlatformComponent!!.sessionComponentBuilder()
                .dBModule(DBModule(mRootComponent!!.context()))
                .build()
        }
        return mSessionComponent!!
    }

    @Synchronized
    fun clearSessionScope() {
        // Root and platform stay cached, so the next session is built from the same platform
        // component and extensions.
        mSessionComponent = null
    }
}
