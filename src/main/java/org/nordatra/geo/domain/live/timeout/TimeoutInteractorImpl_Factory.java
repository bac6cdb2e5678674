/*
 * Builds TimeoutInteractorImpl instances for Dagger's object graph from two injected providers,
 * one for TimeoutRepository and one for ConfigurationRepository. The graph calls create once to
 * wrap the providers, then calls get whenever it needs an interactor. get pulls a dependency from
 * each provider and passes both to newInstance, which calls the constructor.
 */
package org.nordatra.geo.domain.live.timeout;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;

public final class TimeoutInteractorImpl_Factory implements Factory<TimeoutInteractorImpl> {
  private final Provider<TimeoutRepository> mTimeoutRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  public TimeoutInteractorImpl_Factory(
      Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    this.mTimeoutRepositoryProvider = mTimeoutRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
  }

  @Override
  public TimeoutInteractorImpl get() {
    // Each call asks both providers again and constructs a fresh interactor, so whether the
    // repositories are shared depends on how those providers are scoped.
    return newInstance(mTimeoutRepositoryProvider.get(), mConfigurationRepositoryProvider.get());
  }

  public static TimeoutInteractorImpl_Factory create(
      Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    return new TimeoutInteractorImpl_Factory(mTimeoutRepositoryProvider, mConfigurationRepositoryProvider);
  }

  public static TimeoutInteractorImpl newInstance(TimeoutRepository mTimeoutRepository,
      ConfigurationRepository mConfigurationRepository) {
    return new TimeoutInteractorImpl(mTimeoutRepository, mConfigurationRepository);
  }
}
