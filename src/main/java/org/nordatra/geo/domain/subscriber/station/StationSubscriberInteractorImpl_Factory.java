/*
 * Supplies StationSubscriberInteractorImpl instances to Dagger, built from a StationManager
 * provider and a ConfigurationRepository provider. create wraps the two providers. get fetches the
 * station manager and then the configuration repository and hands them to newInstance, which calls
 * the constructor with those arguments in the same order.
 */
package org.nordatra.geo.domain.subscriber.station;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.station.StationManager;

public final class StationSubscriberInteractorImpl_Factory implements Factory<StationSubscriberInteractorImpl> {
  private final Provider<StationManager> mStationManagerProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  public StationSubscriberInteractorImpl_Factory(
      Provider<StationManager> mStationManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    this.mStationManagerProvider = mStationManagerProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
  }

  @Override
  public StationSubscriberInteractorImpl get() {
    // Every call re-queries both providers and constructs a fresh interactor, and this factory
    // keeps no instance of its own.
    return newInstance(mStationManagerProvider.get(), mConfigurationRepositoryProvider.get());
  }

  public static StationSubscriberInteractorImpl_Factory create(
      Provider<StationManager> mStationManagerProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    return new StationSubscriberInteractorImpl_Factory(mStationManagerProvider, mConfigurationRepositoryProvider);
  }

  /**
   * Being static, it lets a caller that holds both dependencies build the interactor without
   * providers.
   */
  public static StationSubscriberInteractorImpl newInstance(StationManager mStationManager,
      ConfigurationRepository mConfigurationRepository) {
    return new StationSubscriberInteractorImpl(mStationManager, mConfigurationRepository);
  }
}
