/*
 * Builds a LogInteractor by resolving a LogRepository from its provider and passing it to
 * LogModule.provideLogInteractor. The repository is requested inside get(), so any cost or failure
 * in creating it is put off until an interactor is needed. A null interactor from the module is
 * turned into a NullPointerException with a fixed message.
 */
package org.nordatra.geo.common.di.root.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.log.LogRepository;
import org.nordatra.geo.domain.log.LogInteractor;

public final class LogModule_ProvideLogInteractorFactory implements Factory<LogInteractor> {
  private final LogModule module;

  /**
   * Its type matches what the LogRepository factory in this package produces, so the two can be
   * linked with no conversion.
   */
  private final Provider<LogRepository> logRepositoryProvider;

  public LogModule_ProvideLogInteractorFactory(LogModule module,
      Provider<LogRepository> logRepositoryProvider) {
    this.module = module;
    this.logRepositoryProvider = logRepositoryProvider;
  }

  @Override
  public LogInteractor get() {
    return provideLogInteractor(module, logRepositoryProvider.get());
  }

  public static LogModule_ProvideLogInteractorFactory create(LogModule module,
      Provider<LogRepository> logRepositoryProvider) {
    return new LogModule_ProvideLogInteractorFactory(module, logRepositoryProvider);
  }

  public static LogInteractor provideLogInteractor(LogModule instance, LogRepository logRepository) {
    return Preconditions.checkNotNull(instance.provideLogInteractor(logRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
