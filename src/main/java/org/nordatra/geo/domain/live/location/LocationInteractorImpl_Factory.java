/*
 * Builds LocationInteractorImpl objects for Dagger from eleven repositories: seven from the live
 * packages and four from the storage packages. The factory keeps one provider per repository.
 * get() resolves all eleven and passes them to newInstance(), which calls the constructor. Every
 * method uses the same fixed parameter order, so adding, removing or reordering a dependency means
 * changing the fields, the constructor, get(), create() and newInstance() together.
 */
package org.nordatra.geo.domain.live.location;

import dagger.internal.Factory;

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

public final class LocationInteractorImpl_Factory implements Factory<LocationInteractorImpl> {
  /**
   * Providers are stored unresolved, so no repository is fetched until get() runs. The fields
   * follow the parameter order, starting with TimeoutRepository and ending with WifiRepository.
   */
  private final Provider<TimeoutRepository> mTimeoutRepositoryProvider;

  private final Provider<GeoRepository> mGeoRepositoryProvider;

  private final Provider<ErrorRepository> mErrorRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<SensorsRepository> mSensorsRepositoryProvider;

  private final Provider<GpsRepository> mGpsRepositoryProvider;

  private final Provider<BatteryRepository> mBatteryRepositoryProvider;

  private final Provider<ActivityRepository> mActivityRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<WifiRepository> mWifiRepositoryProvider;

  /**
   * Takes the providers in the same order that newInstance() takes the resolved repositories.
   * Keeping this order identical across the methods is what lets each provider line up with its
   * field.
   */
  public LocationInteractorImpl_Factory(Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    // Each provider is stored as given, with no null check. A null provider only surfaces later,
    // when get() dereferences it.
    this.mTimeoutRepositoryProvider = mTimeoutRepositoryProvider;
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mErrorRepositoryProvider = mErrorRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mSensorsRepositoryProvider = mSensorsRepositoryProvider;
    this.mGpsRepositoryProvider = mGpsRepositoryProvider;
    this.mBatteryRepositoryProvider = mBatteryRepositoryProvider;
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    this.mWifiRepositoryProvider = mWifiRepositoryProvider;
  }

  @Override
  public LocationInteractorImpl get() {
    // The providers are resolved left to right in parameter order, from timeout first to Wi-Fi
    // last, with one get() per provider on each call. If a provider builds a new object on every
    // request, each interactor produced receives its own set of those repositories.
    return newInstance(mTimeoutRepositoryProvider.get(), mGeoRepositoryProvider.get(), mErrorRepositoryProvider.get(), mCurrentSessionRepositoryProvider.get(), mSensorsRepositoryProvider.get(), mGpsRepositoryProvider.get(), mBatteryRepositoryProvider.get(), mActivityRepositoryProvider.get(), mConfigurationRepositoryProvider.get(), mLocationRepositoryProvider.get(), mWifiRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order. Passing them in
   * a different order fails to compile, because each parameter has a distinct Provider type and
   * generic types do not convert into one another.
   */
  public static LocationInteractorImpl_Factory create(
      Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    return new LocationInteractorImpl_Factory(mTimeoutRepositoryProvider, mGeoRepositoryProvider, mErrorRepositoryProvider, mCurrentSessionRepositoryProvider, mSensorsRepositoryProvider, mGpsRepositoryProvider, mBatteryRepositoryProvider, mActivityRepositoryProvider, mConfigurationRepositoryProvider, mLocationRepositoryProvider, mWifiRepositoryProvider);
  }

  /**
   * Constructs the interactor from repositories that are already resolved, without touching any
   * provider. This suits callers that hold the instances themselves.
   */
  public static LocationInteractorImpl newInstance(TimeoutRepository mTimeoutRepository,
      GeoRepository mGeoRepository, ErrorRepository mErrorRepository,
      CurrentSessionRepository mCurrentSessionRepository, SensorsRepository mSensorsRepository,
      GpsRepository mGpsRepository, BatteryRepository mBatteryRepository,
      ActivityRepository mActivityRepository, ConfigurationRepository mConfigurationRepository,
      LocationRepository mLocationRepository, WifiRepository mWifiRepository) {
    // The argument order here must match LocationInteractorImpl's constructor, since this line is
    // the factory's only link to that signature.
    return new LocationInteractorImpl(mTimeoutRepository, mGeoRepository, mErrorRepository, mCurrentSessionRepository, mSensorsRepository, mGpsRepository, mBatteryRepository, mActivityRepository, mConfigurationRepository, mLocationRepository, mWifiRepository);
  }
}
