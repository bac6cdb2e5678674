/*
 * Builds a FusedGeoInteractor from six repositories: timeout, geo, current session, sensors,
 * configuration and fused. The held DomainModule's provideFusedGeoInteractor does the work. get()
 * resolves every provider at call time and forwards the values in a fixed order, so no repository
 * is created when the factory is built. The constructor, create and the static helper all take the
 * dependencies in that same order. A null result fails with a NullPointerException.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.fused.FusedRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.domain.live.location.fused.FusedGeoInteractor;

public final class DomainModule_ProvideFusedGeoInteractorFactory implements Factory<FusedGeoInteractor> {
  /**
   * Receiver for provideFusedGeoInteractor; passed explicitly to the static helper.
   */
  private final DomainModule module;

  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  private final Provider<SensorsRepository> sensorsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<FusedRepository> fusedRepositoryProvider;

  /**
   * Only stores the providers and calls none of them. Because several parameters share the
   * Provider type shape, swapping two arguments of the same type would still compile, so the order
   * must match create.
   */
  public DomainModule_ProvideFusedGeoInteractorFactory(
      DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<FusedRepository> fusedRepositoryProvider) {
    this.module = module;
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
    this.sensorsRepositoryProvider = sensorsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.fusedRepositoryProvider = fusedRepositoryProvider;
  }

  @Override
  public FusedGeoInteractor get() {
    // Providers are queried left to right: timeout, geo, current session, sensors, configuration,
    // fused. If one throws, the later ones are never asked.
    return provideFusedGeoInteractor(
        module,
        timeoutRepositoryProvider.get(),
        geoRepositoryProvider.get(),
        currentSessionRepositoryProvider.get(),
        sensorsRepositoryProvider.get(),
        configurationRepositoryProvider.get(),
        fusedRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor, with the arguments forwarded in the same order.
   */
  public static DomainModule_ProvideFusedGeoInteractorFactory create(
      DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<FusedRepository> fusedRepositoryProvider) {
    return new DomainModule_ProvideFusedGeoInteractorFactory(
        module,
        timeoutRepositoryProvider,
        geoRepositoryProvider,
        currentSessionRepositoryProvider,
        sensorsRepositoryProvider,
        configurationRepositoryProvider,
        fusedRepositoryProvider);
  }

  public static FusedGeoInteractor provideFusedGeoInteractor(
      DomainModule instance,
      TimeoutRepository timeoutRepository,
      GeoRepository geoRepository,
      CurrentSessionRepository currentSessionRepository,
      SensorsRepository sensorsRepository,
      ConfigurationRepository configurationRepository,
      FusedRepository fusedRepository) {
    // Takes already resolved repositories and rejects a null return from the module with
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideFusedGeoInteractor(timeoutRepository, geoRepository, currentSessionRepository, sensorsRepository, configurationRepository, fusedRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
