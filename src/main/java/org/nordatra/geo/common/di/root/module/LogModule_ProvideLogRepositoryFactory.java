/*
 * Returns the LogRepository from LogModule.provideLogRepository, which takes no dependencies,
 * after checking that it is not null. The static create and provideLogRepository follow the same
 * pattern as the other module factories in this package.
 */
package org.nordatra.geo.common.di.root.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.nordatra.geo.data.repository.storage.log.LogRepository;

public final class LogModule_ProvideLogRepositoryFactory implements Factory<LogRepository> {
  private final LogModule module;

  public LogModule_ProvideLogRepositoryFactory(LogModule module) {
    this.module = module;
  }

  @Override
  public LogRepository get() {
    return provideLogRepository(module);
  }

  public static LogModule_ProvideLogRepositoryFactory create(LogModule module) {
    return new LogModule_ProvideLogRepositoryFactory(module);
  }

  public static LogRepository provideLogRepository(LogModule instance) {
    // A null return throws here instead of reaching consumers.
    return Preconditions.checkNotNull(instance.provideLogRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
