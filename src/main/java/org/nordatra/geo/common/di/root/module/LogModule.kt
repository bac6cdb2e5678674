/*
 * Provides the log repository, and the log interactor built on it, as root-component singletons,
 * so every injection of either receives the same instance.
 */
package org.nordatra.geo.common.di.root.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.nordatra.geo.common.logger.Logger
import org.nordatra.geo.data.repository.storage.log.LogRepository
import org.nordatra.geo.data.repository.storage.log.LogRepositoryImpl
import org.nordatra.geo.domain.log.LogInteractor
import org.nordatra.geo.domain.log.LogInteractorImpl

@Module
internal class LogModule {

    init {
        Logger.d().print()
    }

    @Singleton
    @Provides
    fun provideLogRepository(): LogRepository {
        return LogRepositoryImpl()
    }

    @Singleton
    @Provides
    fun provideLogInteractor(logRepository: LogRepository): LogInteractor {
        // The repository is injected from the provider above, so the interactor and any direct
        // users share one repository.
        return LogInteractorImpl(logRepository)
    }
}
