/*
 * Supplies a RemoteInteractor, which has the widest dependency set in this package: sixteen
 * repositories covering remote access, storage, sensors and timing. get() pulls each repository
 * from its provider and passes them all, with the module, to the static provideRemoteInteractor
 * helper. That helper calls the module's method of the same name and rejects a null result. The
 * factory keeps no state beyond the module and the sixteen providers set at construction. Every
 * get() runs the full chain again, and whether the interactor is shared is decided by the module,
 * not here.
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
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.error.ErrorRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;
import org.nordatra.geo.data.repository.storage.request.RequestRepository;
import org.nordatra.geo.data.repository.storage.zones.ZonesRepository;
import org.nordatra.geo.domain.live.remote.RemoteInteractor;

/**
 * As a dagger Factory it is also a javax.inject.Provider, so a holder can defer building the
 * interactor until first use.
 */
public final class DomainModule_ProvideRemoteInteractorFactory implements Factory<RemoteInteractor> {
  /**
   * The module method receives the repositories in exactly the order of the provider fields below.
   * That order must match the module's parameter list.
   */
  private final DomainModule module;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  private final Provider<ErrorRepository> errorRepositoryProvider;

  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<AuthorisationRepository> authorisationRepositoryProvider;

  /**
   * Named zoneRepositoryProvider but typed for ZonesRepository. It reaches the module as the
   * zoneRepository argument, sixth in the list.
   */
  private final Provider<ZonesRepository> zoneRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  private final Provider<RequestRepository> requestRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<GpsRepository> gpsRepositoryProvider;

  private final Provider<LbsRepository> lbsRepositoryProvider;

  private final Provider<BatteryRepository> batteryRepositoryProvider;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<WifiRepository> wifiRepositoryProvider;

  private final Provider<SensorsRepository> sensorsRepositoryProvider;

  public DomainModule_ProvideRemoteInteractorFactory(DomainModule module,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<ErrorRepository> errorRepositoryProvider,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<AuthorisationRepository> authorisationRepositoryProvider,
      Provider<ZonesRepository> zoneRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider, Provider<LbsRepository> lbsRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider) {
    // Only assigns fields and does no validation or provider calls. A null provider stays
    // unnoticed until get() dereferences it.
    this.module = module;
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
    this.errorRepositoryProvider = errorRepositoryProvider;
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.authorisationRepositoryProvider = authorisationRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
    this.requestRepositoryProvider = requestRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.gpsRepositoryProvider = gpsRepositoryProvider;
    this.lbsRepositoryProvider = lbsRepositoryProvider;
    this.batteryRepositoryProvider = batteryRepositoryProvider;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
    this.sensorsRepositoryProvider = sensorsRepositoryProvider;
  }

  @Override
  public RemoteInteractor get() {
    // One call makes sixteen provider calls, from remote first to sensors last, followed by one
    // module call. Java evaluates the arguments left to right. If, say, the GPS provider throws,
    // then the LBS, battery, activity, Wi-Fi and sensors providers are never asked and no
    // interactor is built.
    return provideRemoteInteractor(module, remoteRepositoryProvider.get(), geoRepositoryProvider.get(), errorRepositoryProvider.get(), timeoutRepositoryProvider.get(), authorisationRepositoryProvider.get(), zoneRepositoryProvider.get(), configurationRepositoryProvider.get(), currentSessionRepositoryProvider.get(), requestRepositoryProvider.get(), locationRepositoryProvider.get(), gpsRepositoryProvider.get(), lbsRepositoryProvider.get(), batteryRepositoryProvider.get(), activityRepositoryProvider.get(), wifiRepositoryProvider.get(), sensorsRepositoryProvider.get());
  }

  /**
   * Same arguments and order as the constructor. It returns a new factory each time and shares
   * nothing between instances.
   */
  public static DomainModule_ProvideRemoteInteractorFactory create(DomainModule module,
      Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<GeoRepository> geoRepositoryProvider,
      Provider<ErrorRepository> errorRepositoryProvider,
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<AuthorisationRepository> authorisationRepositoryProvider,
      Provider<ZonesRepository> zoneRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<RequestRepository> requestRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<GpsRepository> gpsRepositoryProvider, Provider<LbsRepository> lbsRepositoryProvider,
      Provider<BatteryRepository> batteryRepositoryProvider,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider,
      Provider<SensorsRepository> sensorsRepositoryProvider) {
    return new DomainModule_ProvideRemoteInteractorFactory(module, remoteRepositoryProvider, geoRepositoryProvider, errorRepositoryProvider, timeoutRepositoryProvider, authorisationRepositoryProvider, zoneRepositoryProvider, configurationRepositoryProvider, currentSessionRepositoryProvider, requestRepositoryProvider, locationRepositoryProvider, gpsRepositoryProvider, lbsRepositoryProvider, batteryRepositoryProvider, activityRepositoryProvider, wifiRepositoryProvider, sensorsRepositoryProvider);
  }

  /**
   * Entry point for callers that already have the sixteen repositories. It skips the providers but
   * keeps the same null check as get().
   */
  public static RemoteInteractor provideRemoteInteractor(DomainModule instance,
      RemoteRepository remoteRepository, GeoRepository geoRepository,
      ErrorRepository errorRepository, TimeoutRepository timeoutRepository,
      AuthorisationRepository authorisationRepository, ZonesRepository zoneRepository,
      ConfigurationRepository configurationRepository,
      CurrentSessionRepository currentSessionRepository, RequestRepository requestRepository,
      LocationRepository locationRepository, GpsRepository gpsRepository,
      LbsRepository lbsRepository, BatteryRepository batteryRepository,
      ActivityRepository activityRepository, WifiRepository wifiRepository,
      SensorsRepository sensorsRepository) {
    // checkNotNull returns the module's result unchanged when it is non-null. Otherwise it throws
    // a NullPointerException with this message, so consumers can assume a RemoteInteractor is
    // always present.
    return Preconditions.checkNotNull(instance.provideRemoteInteractor(remoteRepository, geoRepository, errorRepository, timeoutRepository, authorisationRepository, zoneRepository, configurationRepository, currentSessionRepository, requestRepository, locationRepository, gpsRepository, lbsRepository, batteryRepository, activityRepository, wifiRepository, sensorsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
