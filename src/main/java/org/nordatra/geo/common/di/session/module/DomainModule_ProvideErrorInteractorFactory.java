/*
 * Builds an ErrorInteractor on demand by asking a DomainModule instance to assemble it from twelve
 * repositories. The factory keeps the module and one Provider per repository type. Each get() call
 * draws one value from every provider and hands them, with the module, to the static
 * provideErrorInteractor. That method delegates to the module and rejects a null result. The
 * static create method builds the factory. provideErrorInteractor can also be called on its own by
 * code that already holds the repositories.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;
import org.nordatra.geo.data.repository.live.battery.BatteryRepository;
import org.nordatra.geo.data.repository.live.gps.GpsRepository;
import org.nordatra.geo.data.repository.live.lbs.LbsRepository;
import org.nordatra.geo.data.repository.live.location.LocationRepository;
import org.nordatra.geo.data.repository.live.remote.RemoteRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.live.wifi.WifiRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.error.ErrorRepository;
import org.nordatra.geo.domain.live.error.ErrorInteractor;

public final class DomainModule_ProvideErrorInteractorFactory
    implements Factory<ErrorInteractor> {
  /**
   * The module whose provideErrorInteractor method does the real construction. It is held directly
   * rather than through a Provider, so the same module instance serves every get() call.
   */
  private final DomainModule module;

  /**
   * Each of the twelve provider fields is asked for a value once per get() call. Whether two
   * interactors share a repository instance therefore depends only on how these providers were
   * built, not on this class.
   */
  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<BatteryRepository> batteryRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  private final Provider<GpsRepository> gpsRepositoryProvider;

  private final Provider<ErrorRepository> errorRepositoryProvider;

  private final Provider<LbsRepository> lbsRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<SensorsRepository> sensorsRepositoryProvider;

  private final Provider<WifiRepository> wifiRepositoryProvider;

  /**
   * Only stores its arguments. No provider is called here, so creating the factory does not create
   * any repository or interactor; that work waits until get() runs.
   */
  public DomainModule_ProvideErrorInteractorFactory(
      DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider,
      Provider<ErrorRepository> errorRepositoryProvider,
      Provider<LbsRepository> lbsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    this.module = module;
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.batteryRepositoryProvider = batteryRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
    this.gpsRepositoryProvider = gpsRepositoryProvider;
    this.errorRepositoryProvider = errorRepositoryProvider;
    this.lbsRepositoryProvider = lbsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.sensorsRepositoryProvider = sensorsRepositoryProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are called in field order, timeout
   * first and wifi last. If one provider throws, the later ones are never called and no interactor
   * is built.
   */
  @Override
  public ErrorInteractor get() {
    return provideErrorInteractor(module, timeoutRepositoryProvider.get(), activityRepositoryProvider.get(), batteryRepositoryProvider.get(), configurationRepositoryProvider.get(), currentSessionRepositoryProvider.get(), gpsRepositoryProvider.get(), errorRepositoryProvider.get(), lbsRepositoryProvider.get(), locationRepositoryProvider.get(), remoteRepositoryProvider.get(), sensorsRepositoryProvider.get(), wifiRepositoryProvider.get());
  }

  /**
   * Static creation path that behaves exactly like the constructor. The arguments are passed
   * through in the same order, and nothing is fetched from the providers yet.
   */
  public static DomainModule_ProvideErrorInteractorFactory create(
      DomainModule module,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider,
      Provider<ErrorRepository> errorRepositoryProvider,
      Provider<LbsRepository> lbsRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    return new DomainModule_ProvideErrorInteractorFactory(module, timeoutRepositoryProvider, activityRepositoryProvider, batteryRepositoryProvider, configurationRepositoryProvider, currentSessionRepositoryProvider, gpsRepositoryProvider, errorRepositoryProvider, lbsRepositoryProvider, locationRepositoryProvider, remoteRepositoryProvider, sensorsRepositoryProvider, wifiRepositoryProvider);
  }

  /**
   * Takes ready repositories instead of providers. It forwards them to the module in the same
   * order as its own parameter list, and the module's method decides how they are combined into
   * the interactor.
   */
  public static ErrorInteractor provideErrorInteractor(
      DomainModule instance,
      TimeoutRepository timeoutRepository,
      ActivityRepository activityRepository,
      BatteryRepository batteryRepository,
      ConfigurationRepository configurationRepository,
      CurrentSessionRepository currentSessionRepository,
      GpsRepository gpsRepository,
      ErrorRepository errorRepository,
      LbsRepository lbsRepository,
      LocationRepository locationRepository,
      RemoteRepository remoteRepository,
      SensorsRepository sensorsRepository,
      WifiRepository wifiRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message. A caller of get() or of this method therefore never receives null from this path.
    return Preconditions.checkNotNull(instance.provideErrorInteractor(timeoutRepository, activityRepository, batteryRepository, configurationRepository, currentSessionRepository, gpsRepository, errorRepository, lbsRepository, locationRepository, remoteRepository, sensorsRepository, wifiRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
