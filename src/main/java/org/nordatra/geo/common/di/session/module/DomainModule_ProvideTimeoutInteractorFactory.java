/*
 * Supplies a TimeoutInteractor from a TimeoutRepository and a ConfigurationRepository. Each get()
 * pulls both from their providers and calls the static helper, which delegates to the module and
 * rejects a null result. Only the module and the two providers are held, and nothing built is
 * cached.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.domain.live.timeout.TimeoutInteractor;

public final class DomainModule_ProvideTimeoutInteractorFactory implements Factory<TimeoutInteractor> {
  private final DomainModule module;

  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public DomainModule_ProvideTimeoutInteractorFactory(DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public TimeoutInteractor get() {
    // Timeout is resolved before configuration. Two provider calls and one module call happen on
    // every request.
    return provideTimeoutInteractor(module, timeoutRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static DomainModule_ProvideTimeoutInteractorFactory create(DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    // Builds a new factory around the same module and providers.
    return new DomainModule_ProvideTimeoutInteractorFactory(module, timeoutRepositoryProvider, configurationRepositoryProvider);
  }

  public static TimeoutInteractor provideTimeoutInteractor(DomainModule instance,
      TimeoutRepository timeoutRepository, ConfigurationRepository configurationRepository) {
    // The module's result is returned as is unless it is null, which raises a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(instance.provideTimeoutInteractor(timeoutRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
