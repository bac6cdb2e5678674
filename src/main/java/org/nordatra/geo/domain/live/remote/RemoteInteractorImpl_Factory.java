/*
 * Builds RemoteInteractorImpl objects for Dagger from sixteen repository providers covering remote
 * calls, storage, sensors, location, radio scanning, battery, errors and timeouts. The constructor
 * or create stores the providers, and each get() asks all sixteen for a value, in field order,
 * before passing them to newInstance, which calls the interactor constructor. Three get() calls
 * therefore make 48 provider calls and return three separate interactors. Six repository types
 * (geo, configuration, current session, battery, LBS and Wi-Fi) also feed the locator interactor
 * factory. Both interactors share those objects only when the same provider instances return the
 * same objects.
 */
package org.nordatra.geo.domain.live.remote;

import dagger.internal.Factory;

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

public final class RemoteInteractorImpl_Factory implements Factory<RemoteInteractorImpl> {
  /**
   * The sixteen provider fields never change after construction and are read only in get(); a null
   * provider surfaces only there, as a NullPointerException. mZoneRepositoryProvider holds
   * ZonesRepository values despite the singular name.
   */
  private final Provider<RemoteRepository> mRemoteRepositoryProvider;

  private final Provider<GeoRepository> mGeoRepositoryProvider;

  private final Provider<ErrorRepository> mErrorRepositoryProvider;

  private final Provider<TimeoutRepository> mTimeoutRepositoryProvider;

  private final Provider<AuthorisationRepository> mAuthorisationRepositoryProvider;

  private final Provider<ZonesRepository> mZoneRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<RequestRepository> mRequestRepositoryProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<BatteryRepository> mBatteryRepositoryProvider;

  private final Provider<ActivityRepository> mActivityRepositoryProvider;

  private final Provider<GpsRepository> mGpsRepositoryProvider;

  private final Provider<SensorsRepository> mSensorsRepositoryProvider;

  private final Provider<LbsRepository> mLbsRepositoryProvider;

  private final Provider<WifiRepository> mWifiRepositoryProvider;

  /**
   * The parameter order here defines the order used by create, get and newInstance, so any
   * dependency added or removed must change all four lists together.
   */
  public RemoteInteractorImpl_Factory(Provider<RemoteRepository> mRemoteRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider,
      Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<AuthorisationRepository> mAuthorisationRepositoryProvider,
      Provider<ZonesRepository> mZoneRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<RequestRepository> mRequestRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    // Assignment only; no provider is called yet, so building the factory has no side effects on
    // the repositories.
    this.mRemoteRepositoryProvider = mRemoteRepositoryProvider;
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mErrorRepositoryProvider = mErrorRepositoryProvider;
    this.mTimeoutRepositoryProvider = mTimeoutRepositoryProvider;
    this.mAuthorisationRepositoryProvider = mAuthorisationRepositoryProvider;
    this.mZoneRepositoryProvider = mZoneRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mRequestRepositoryProvider = mRequestRepositoryProvider;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    this.mBatteryRepositoryProvider = mBatteryRepositoryProvider;
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
    this.mGpsRepositoryProvider = mGpsRepositoryProvider;
    this.mSensorsRepositoryProvider = mSensorsRepositoryProvider;
    this.mLbsRepositoryProvider = mLbsRepositoryProvider;
    this.mWifiRepositoryProvider = mWifiRepositoryProvider;
  }

  @Override
  public RemoteInteractorImpl get() {
    // Providers are queried left to right, from remote repository to Wi-Fi repository, so any side
    // effect of a provider's get() happens in that order. Each of the sixteen types is distinct,
    // so passing a value in the wrong slot fails to compile rather than miswiring the interactor.
    return newInstance(mRemoteRepositoryProvider.get(), mGeoRepositoryProvider.get(), mErrorRepositoryProvider.get(), mTimeoutRepositoryProvider.get(), mAuthorisationRepositoryProvider.get(), mZoneRepositoryProvider.get(), mConfigurationRepositoryProvider.get(), mCurrentSessionRepositoryProvider.get(), mRequestRepositoryProvider.get(), mLocationRepositoryProvider.get(), mBatteryRepositoryProvider.get(), mActivityRepositoryProvider.get(), mGpsRepositoryProvider.get(), mSensorsRepositoryProvider.get(), mLbsRepositoryProvider.get(), mWifiRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory on every call. Calling it
   * twice with the same providers gives two factories, which still hand out interactors backed by
   * whatever those shared providers return.
   */
  public static RemoteInteractorImpl_Factory create(
      Provider<RemoteRepository> mRemoteRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider,
      Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<AuthorisationRepository> mAuthorisationRepositoryProvider,
      Provider<ZonesRepository> mZoneRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<RequestRepository> mRequestRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    // Passes the providers through unchanged in the same sixteen-slot order the constructor
    // expects.
    return new RemoteInteractorImpl_Factory(mRemoteRepositoryProvider, mGeoRepositoryProvider, mErrorRepositoryProvider, mTimeoutRepositoryProvider, mAuthorisationRepositoryProvider, mZoneRepositoryProvider, mConfigurationRepositoryProvider, mCurrentSessionRepositoryProvider, mRequestRepositoryProvider, mLocationRepositoryProvider, mBatteryRepositoryProvider, mActivityRepositoryProvider, mGpsRepositoryProvider, mSensorsRepositoryProvider, mLbsRepositoryProvider, mWifiRepositoryProvider);
  }

  /**
   * Static and independent of any factory instance, so code or tests that already hold all sixteen
   * repositories can build an interactor without wrapping them in providers.
   */
  public static RemoteInteractorImpl newInstance(RemoteRepository mRemoteRepository,
      GeoRepository mGeoRepository, ErrorRepository mErrorRepository,
      TimeoutRepository mTimeoutRepository, AuthorisationRepository mAuthorisationRepository,
      ZonesRepository mZoneRepository, ConfigurationRepository mConfigurationRepository,
      CurrentSessionRepository mCurrentSessionRepository, RequestRepository mRequestRepository,
      LocationRepository mLocationRepository, BatteryRepository mBatteryRepository,
      ActivityRepository mActivityRepository, GpsRepository mGpsRepository,
      SensorsRepository mSensorsRepository, LbsRepository mLbsRepository,
      WifiRepository mWifiRepository) {
    // Hands over exactly the values received, with no null checks or defaults, so whatever the
    // interactor constructor does with a null applies unchanged.
    return new RemoteInteractorImpl(mRemoteRepository, mGeoRepository, mErrorRepository, mTimeoutRepository, mAuthorisationRepository, mZoneRepository, mConfigurationRepository, mCurrentSessionRepository, mRequestRepository, mLocationRepository, mBatteryRepository, mActivityRepository, mGpsRepository, mSensorsRepository, mLbsRepository, mWifiRepository);
  }
}
