/*
 * Supplies a StationSubscriberInteractor from a StationManager and a ConfigurationRepository.
 * get() resolves both providers on each call and passes them, with the module, to the static
 * helper. The helper invokes the module method and refuses a null result.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.trigger.station.StationManager;
import org.nordatra.geo.domain.subscriber.station.StationSubscriberInteractor;

public final class DomainModule_ProvideStationSubscriberInteractorFactory implements Factory<StationSubscriberInteractor> {
  private final DomainModule module;

  private final Provider<StationManager> stationManagerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public DomainModule_ProvideStationSubscriberInteractorFactory(DomainModule module,
      Provider<StationManager> stationManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.stationManagerProvider = stationManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public StationSubscriberInteractor get() {
    // The station manager is requested before configuration. A failure in the first provider means
    // configuration is never asked for and the module is not called.
    return provideStationSubscriberInteractor(module, stationManagerProvider.get(), configurationRepositoryProvider.get());
  }

  public static DomainModule_ProvideStationSubscriberInteractorFactory create(DomainModule module,
      Provider<StationManager> stationManagerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    // Equivalent to the constructor with the same argument order, and no checks added.
    return new DomainModule_ProvideStationSubscriberInteractorFactory(module, stationManagerProvider, configurationRepositoryProvider);
  }

  public static StationSubscriberInteractor provideStationSubscriberInteractor(
      DomainModule instance, StationManager stationManager,
      ConfigurationRepository configurationRepository) {
    // checkNotNull passes a non-null interactor straight through and throws a NullPointerException
    // with this message otherwise.
    return Preconditions.checkNotNull(instance.provideStationSubscriberInteractor(stationManager, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
