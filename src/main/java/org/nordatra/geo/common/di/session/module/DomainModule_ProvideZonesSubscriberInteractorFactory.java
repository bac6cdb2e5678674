/*
 * Supplies a ZonesSubscriberInteractor by fetching a ZonesManager and a ZonesRepository from their
 * providers on each get call. It passes both to the module's provideZonesSubscriberInteractor.
 * Construction only stores references, so lookups happen lazily and repeat on every get, with no
 * caching in this class.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.zones.ZonesRepository;
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager;
import org.nordatra.geo.domain.subscriber.zones.ZonesSubscriberInteractor;

public final class DomainModule_ProvideZonesSubscriberInteractorFactory implements Factory<ZonesSubscriberInteractor> {
  private final DomainModule module;

  private final Provider<ZonesManager> zonesManagerProvider;

  private final Provider<ZonesRepository> zoneRepositoryProvider;

  public DomainModule_ProvideZonesSubscriberInteractorFactory(DomainModule module,
      Provider<ZonesManager> zonesManagerProvider,
      Provider<ZonesRepository> zoneRepositoryProvider) {
    this.module = module;
    this.zonesManagerProvider = zonesManagerProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
  }

  @Override
  public ZonesSubscriberInteractor get() {
    // The manager is resolved before the repository because Java evaluates arguments left to
    // right; a failure in either provider stops the call before the module method runs.
    return provideZonesSubscriberInteractor(module, zonesManagerProvider.get(), zoneRepositoryProvider.get());
  }

  public static DomainModule_ProvideZonesSubscriberInteractorFactory create(DomainModule module,
      Provider<ZonesManager> zonesManagerProvider,
      Provider<ZonesRepository> zoneRepositoryProvider) {
    return new DomainModule_ProvideZonesSubscriberInteractorFactory(module, zonesManagerProvider, zoneRepositoryProvider);
  }

  public static ZonesSubscriberInteractor provideZonesSubscriberInteractor(DomainModule instance,
      ZonesManager zonesManager, ZonesRepository zoneRepository) {
    // A null result from the module is turned into a NullPointerException with this message rather
    // than being returned.
    return Preconditions.checkNotNull(instance.provideZonesSubscriberInteractor(zonesManager, zoneRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
