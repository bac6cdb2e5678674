/*
 * Builds a GpsGeoInteractor from timeout, geo, current session, sensors, configuration and GPS
 * repositories. The held DomainModule's provideGpsGeoInteractor does the work. The dependency list
 * matches the fused factory's except for the last entry, a GpsRepository in place of a
 * FusedRepository. Each get() resolves the providers at call time and forwards them in a fixed
 * order. A null result becomes a NullPointerException.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.gps.GpsRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.domain.live.location.gps.GpsGeoInteractor;

public final class DomainModule_ProvideGpsGeoInteractorFactory implements Factory<GpsGeoInteractor> {
  /**
   * DomainModule whose provideGpsGeoInteractor is called on every get().
   */
  private final DomainModule module;

  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  private final Provider<SensorsRepository> sensorsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<GpsRepository> gpsRepositoryProvider;

  /**
   * Stores the six providers without resolving them. Their order here must match create and the
   * helper's parameter list, since the values are passed on position by position.
   */
  public DomainModule_ProvideGpsGeoInteractorFactory(
      DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider) {
    this.module = module;
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
    this.sensorsRepositoryProvider = sensorsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.gpsRepositoryProvider = gpsRepositoryProvider;
  }

  @Override
  public GpsGeoInteractor get() {
    // The six providers are asked left to right, ending with the GPS repository. An exception from
    // any of them stops construction before the module method runs.
    return provideGpsGeoInteractor(
        module,
        timeoutRepositoryProvider.get(),
        geoRepositoryProvider.get(),
        currentSessionRepositoryProvider.get(),
        sensorsRepositoryProvider.get(),
        configurationRepositoryProvider.get(),
        gpsRepositoryProvider.get());
  }

  /**
   * Static way to build the factory, forwarding every provider unchanged and in the same order.
   */
  public static DomainModule_ProvideGpsGeoInteractorFactory create(
      DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider) {
    return new DomainModule_ProvideGpsGeoInteractorFactory(
        module,
        timeoutRepositoryProvider,
        geoRepositoryProvider,
        currentSessionRepositoryProvider,
        sensorsRepositoryProvider,
        configurationRepositoryProvider,
        gpsRepositoryProvider);
  }

  public static GpsGeoInteractor provideGpsGeoInteractor(
      DomainModule instance,
      TimeoutRepository timeoutRepository,
      GeoRepository geoRepository,
      CurrentSessionRepository currentSessionRepository,
      SensorsRepository sensorsRepository,
      ConfigurationRepository configurationRepository,
      GpsRepository gpsRepository) {
    // A non-null interactor is returned unchanged; a null from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideGpsGeoInteractor(timeoutRepository, geoRepository, currentSessionRepository, sensorsRepository, configurationRepository, gpsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
