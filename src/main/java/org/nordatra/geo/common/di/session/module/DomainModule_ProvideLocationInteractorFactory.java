/*
 * Builds a LocationInteractor by passing eleven repositories to
 * DomainModule.provideLocationInteractor. Seven are live sources: timeout, sensors, GPS, battery,
 * activity, location and Wi-Fi. Four are stored data: geo data, errors, the current session and
 * configuration. Each dependency arrives as its own Provider and is held in a field until get()
 * runs. get() reads every provider once, in declaration order, and forwards the values with the
 * module to the static provideLocationInteractor, which throws a NullPointerException if the
 * module returns null.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;
import org.nordatra.geo.data.repository.live.battery.BatteryRepository;
import org.nordatra.geo.data.repository.live.gps.GpsRepository;
import org.nordatra.geo.data.repository.live.location.LocationRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.error.ErrorRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.domain.live.location.LocationInteractor;

public final class DomainModule_ProvideLocationInteractorFactory implements Factory<LocationInteractor> {
  private final DomainModule module;

  /**
   * Providers are kept unresolved, so no repository is built until get() is called; each field
   * pairs with the parameter of provideLocationInteractor in the same position.
   */
  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<ErrorRepository> errorRepositoryProvider;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  private final Provider<SensorsRepository> sensorsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<GpsRepository> gpsRepositoryProvider;

  private final Provider<BatteryRepository> batteryRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WifiRepository> wifiRepositoryProvider;

  /**
   * The module comes first, followed by eleven providers in the same order used by create, get()
   * and provideLocationInteractor. Because every provider has a distinct type, a mismatch in that
   * order fails to compile rather than wiring the wrong repository.
   */
  public DomainModule_ProvideLocationInteractorFactory(DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<ErrorRepository> errorRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    this.module = module;
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.errorRepositoryProvider = errorRepositoryProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
    this.sensorsRepositoryProvider = sensorsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.gpsRepositoryProvider = gpsRepositoryProvider;
    this.batteryRepositoryProvider = batteryRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
  }

  @Override
  public LocationInteractor get() {
    // Providers are read left to right, timeout first and Wi-Fi last. A provider that throws stops
    // the chain, so later repositories are not requested and the module is not called. How many
    // repository objects one call creates depends on how each provider is scoped.
    return provideLocationInteractor(module, timeoutRepositoryProvider.get(), geoRepositoryProvider.get(), errorRepositoryProvider.get(), currentSessionRepositoryProvider.get(), sensorsRepositoryProvider.get(), configurationRepositoryProvider.get(), gpsRepositoryProvider.get(), batteryRepositoryProvider.get(), activityRepositoryProvider.get(), locationRepositoryProvider.get(), wifiRepositoryProvider.get());
  }

  public static DomainModule_ProvideLocationInteractorFactory create(DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<ErrorRepository> errorRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    // create adds nothing beyond the constructor, so both must accept the same providers in the
    // same order.
    return new DomainModule_ProvideLocationInteractorFactory(module, timeoutRepositoryProvider, geoRepositoryProvider, errorRepositoryProvider, currentSessionRepositoryProvider, sensorsRepositoryProvider, configurationRepositoryProvider, gpsRepositoryProvider, batteryRepositoryProvider, activityRepositoryProvider, locationRepositoryProvider, wifiRepositoryProvider);
  }

  /**
   * Static so the module call can be made with already-resolved repositories, without a factory
   * instance or any providers.
   */
  public static LocationInteractor provideLocationInteractor(DomainModule instance,
      TimeoutRepository timeoutRepository, GeoRepository geoRepository,
      ErrorRepository errorRepository, CurrentSessionRepository currentSessionRepository,
      SensorsRepository sensorsRepository, ConfigurationRepository configurationRepository,
      GpsRepository gpsRepository, BatteryRepository batteryRepository,
      ActivityRepository activityRepository, LocationRepository locationRepository,
      WifiRepository wifiRepository) {
    // The module method receives exactly the eleven resolved repositories; a null return raises a
    // NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideLocationInteractor(timeoutRepository, geoRepository, errorRepository, currentSessionRepository, sensorsRepository, configurationRepository, gpsRepository, batteryRepository, activityRepository, locationRepository, wifiRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
