/*
 * Produces ZonesSubscriberInteractorImpl objects for Dagger by taking a ZonesManager and a
 * ZonesRepository from the two providers it keeps and passing them to the constructor. Callers can
 * use create to wrap providers, or newInstance when they already hold both dependencies and want
 * no provider lookup at all.
 */
package org.nordatra.geo.domain.subscriber.zones;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.zones.ZonesRepository;
import org.nordatra.geo.data.repository.trigger.zones.ZonesManager;

public final class ZonesSubscriberInteractorImpl_Factory implements Factory<ZonesSubscriberInteractorImpl> {
  private final Provider<ZonesManager> mZonesManagerProvider;

  private final Provider<ZonesRepository> mZoneRepositoryProvider;

  public ZonesSubscriberInteractorImpl_Factory(Provider<ZonesManager> mZonesManagerProvider,
      Provider<ZonesRepository> mZoneRepositoryProvider) {
    this.mZonesManagerProvider = mZonesManagerProvider;
    this.mZoneRepositoryProvider = mZoneRepositoryProvider;
  }

  @Override
  public ZonesSubscriberInteractorImpl get() {
    // Both providers are asked again on every call, the manager before the repository, so whether
    // results share those dependencies depends on the providers given.
    return newInstance(mZonesManagerProvider.get(), mZoneRepositoryProvider.get());
  }

  public static ZonesSubscriberInteractorImpl_Factory create(
      Provider<ZonesManager> mZonesManagerProvider,
      Provider<ZonesRepository> mZoneRepositoryProvider) {
    return new ZonesSubscriberInteractorImpl_Factory(mZonesManagerProvider, mZoneRepositoryProvider);
  }

  public static ZonesSubscriberInteractorImpl newInstance(ZonesManager mZonesManager,
      ZonesRepository mZoneRepository) {
    return new ZonesSubscriberInteractorImpl(mZonesManager, mZoneRepository);
  }
}
