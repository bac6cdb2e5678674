package org.nordatra.geo.common.di.root

import android.content.Context
import dagger.Component
import javax.inject.Singleton
import org.nordatra.geo.common.di.platform.PlatformComponent
import org.nordatra.geo.common.di.root.module.AuthorityModule
import org.nordatra.geo.common.di.root.module.ContextModule
import org.nordatra.geo.common.di.root.module.LogModule
import org.nordatra.geo.presentation.manage.AuthorityCheckProvider

/**
 * Корневой компонент.
 * Обеспечивает зависимостями весь процесс.
 * Должен быть инициализирован как можно раньше в приложении.
 */
@Singleton
@Component(
    modules = [
        ContextModule::class,
        LogModule::class,
        AuthorityModule::class
    ]
)
/**
 * Holds process-wide singletons. Platform components are built as its children and can use its
 * bindings. DIScopeHolder reads context() for the database module.
 */
internal interface RootComponent {
    //region Builder's method
    fun platformComponentBuilder(): PlatformComponent.Builder
    //endregion

    //region Provider's method
    fun context(): Context
    //endregion

    //region Injector's method
    fun inject(authorityCheckProvider: AuthorityCheckProvider)
    //endregion
}
