/*
 * Builds a LocatorGeoInteractor by drawing seven repositories from their providers and handing
 * them, with the DomainModule, to the module's own provideLocatorGeoInteractor method. Control
 * runs from get() through the static helper to the module, and the result is null-checked before
 * it is returned. The only state is the module and the providers, all fixed at construction.
 * Nothing is cached, so each get() repeats the whole chain.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.battery.BatteryRepository;
import org.nordatra.geo.data.repository.live.lbs.LbsRepository;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.data.repository.storage.yandexLocator.YandexLocatorRepository;
import org.nordatra.geo.domain.live.locator.LocatorGeoInteractor;

public final class DomainModule_ProvideLocatorGeoInteractorFactory implements Factory<LocatorGeoInteractor> {
  /**
   * The module decides how the interactor is built; this class only gathers the module method's
   * arguments.
   */
  private final DomainModule module;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  private final Provider<YandexLocatorRepository> yandexLocatorRepositoryProvider;

  private final Provider<BatteryRepository> batteryRepositoryProvider;

  private final Provider<LbsRepository> lbsRepositoryProvider;

  private final Provider<WifiRepository> wifiRepositoryProvider;

  public DomainModule_ProvideLocatorGeoInteractorFactory(DomainModule module,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> yandexLocatorRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<LbsRepository> lbsRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    // Stores references only, with no null checks. No provider is asked for anything yet, so a
    // dependency is first resolved when get() runs.
    this.module = module;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
    this.yandexLocatorRepositoryProvider = yandexLocatorRepositoryProvider;
    this.batteryRepositoryProvider = batteryRepositoryProvider;
    this.lbsRepositoryProvider = lbsRepositoryProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
  }

  @Override
  public LocatorGeoInteractor get() {
    // Arguments are evaluated left to right, so one call makes seven provider calls in the listed
    // order and then one module call. If a provider throws, the later providers are not asked and
    // the module is not called.
    return provideLocatorGeoInteractor(module, geoRepositoryProvider.get(), configurationRepositoryProvider.get(), currentSessionRepositoryProvider.get(), yandexLocatorRepositoryProvider.get(), batteryRepositoryProvider.get(), lbsRepositoryProvider.get(), wifiRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same arguments in the same order.
   */
  public static DomainModule_ProvideLocatorGeoInteractorFactory create(DomainModule module,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<YandexLocatorRepository> yandexLocatorRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<LbsRepository> lbsRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    return new DomainModule_ProvideLocatorGeoInteractorFactory(module, geoRepositoryProvider, configurationRepositoryProvider, currentSessionRepositoryProvider, yandexLocatorRepositoryProvider, batteryRepositoryProvider, lbsRepositoryProvider, wifiRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the repositories build the interactor without providers.
   * get() routes through here too, so both paths share the null check.
   */
  public static LocatorGeoInteractor provideLocatorGeoInteractor(DomainModule instance,
      GeoRepository geoRepository, ConfigurationRepository configurationRepository,
      CurrentSessionRepository currentSessionRepository,
      YandexLocatorRepository yandexLocatorRepository, BatteryRepository batteryRepository,
      LbsRepository lbsRepository, WifiRepository wifiRepository) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so this factory never hands out null.
    return Preconditions.checkNotNull(instance.provideLocatorGeoInteractor(geoRepository, configurationRepository, currentSessionRepository, yandexLocatorRepository, batteryRepository, lbsRepository, wifiRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
