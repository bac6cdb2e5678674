/*
 * Declares the platform-level Dagger subcomponent. Its builder must receive an ExtensionsModule
 * before build, and the built component hands out builders for session subcomponents, so session
 * bindings can use the extensions.
 */
package org.nordatra.geo.common.di.platform

import dagger.Subcomponent
import org.nordatra.geo.common.di.platform.module.ExtensionsModule
import org.nordatra.geo.common.di.session.SessionComponent

/**
 * Компонент платформы.
 * Предоставляет расширения и строитель компонента сессии.
 */
@PlatformScope
@Subcomponent(modules = [ExtensionsModule::class])
internal interface PlatformComponent {
    @Subcomponent.Builder
    interface Builder {
        fun extensionsModule(extensionsModule: ExtensionsModule): Builder
        fun build(): PlatformComponent
    }

    fun sessionComponentBuilder(): SessionComponent.Builder
    }
