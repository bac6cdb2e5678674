/*
 * Builds ErrorInteractorImpl objects by calling the constructor directly with twelve repositories,
 * with no module in between. The factory keeps one Provider per repository. get() pulls a value
 * from each provider and passes them to newInstance, which only invokes the constructor. create
 * wraps the factory constructor, and newInstance serves code that already holds the repositories.
 * The repository order here, configuration first and wifi last, follows what the
 * ErrorInteractorImpl constructor takes. It differs from the order used by the module-based
 * factory, so the two argument lists cannot be copied between them.
 */
package org.nordatra.geo.domain.live.error;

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
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.error.ErrorRepository;

public final class ErrorInteractorImpl_Factory
    implements Factory<ErrorInteractorImpl> {

  /**
   * Each of the twelve provider fields is queried once per get() call. How long the resulting
   * repositories live, and whether they are shared, is decided by whoever built these providers.
   */
  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<ErrorRepository> mErrorRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<ActivityRepository> mActivityRepositoryProvider;

  private final Provider<BatteryRepository> mBatteryRepositoryProvider;

  private final Provider<GpsRepository> mGpsRepositoryProvider;

  private final Provider<LbsRepository> mLbsRepositoryProvider;

  private final Provider<LocationRepository> mLocationRepositoryProvider;

  private final Provider<RemoteRepository> mRemoteRepositoryProvider;

  private final Provider<SensorsRepository> mSensorsRepositoryProvider;

  private final Provider<TimeoutRepository> mTimeoutRepositoryProvider;

  private final Provider<WifiRepository> mWifiRepositoryProvider;

  /**
   * Only stores the providers, without calling them. Creating this factory therefore has no side
   * effects on any repository.
   */
  public ErrorInteractorImpl_Factory(
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<RemoteRepository> mRemoteRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mErrorRepositoryProvider = mErrorRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
    this.mBatteryRepositoryProvider = mBatteryRepositoryProvider;
    this.mGpsRepositoryProvider = mGpsRepositoryProvider;
    this.mLbsRepositoryProvider = mLbsRepositoryProvider;
    this.mLocationRepositoryProvider = mLocationRepositoryProvider;
    this.mRemoteRepositoryProvider = mRemoteRepositoryProvider;
    this.mSensorsRepositoryProvider = mSensorsRepositoryProvider;
    this.mTimeoutRepositoryProvider = mTimeoutRepositoryProvider;
    this.mWifiRepositoryProvider = mWifiRepositoryProvider;
  }

  /**
   * The arguments are evaluated left to right, so providers are called from configuration through
   * wifi in field order. An exception in one provider stops the rest from being called, and no
   * ErrorInteractorImpl is created.
   */
  @Override
  public ErrorInteractorImpl get() {
    return newInstance(mConfigurationRepositoryProvider.get(), mErrorRepositoryProvider.get(), mCurrentSessionRepositoryProvider.get(), mActivityRepositoryProvider.get(), mBatteryRepositoryProvider.get(), mGpsRepositoryProvider.get(), mLbsRepositoryProvider.get(), mLocationRepositoryProvider.get(), mRemoteRepositoryProvider.get(), mSensorsRepositoryProvider.get(), mTimeoutRepositoryProvider.get(), mWifiRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, passing the same twelve providers through unchanged and
   * in the same order.
   */
  public static ErrorInteractorImpl_Factory create(
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider,
      Provider<LbsRepository> mLbsRepositoryProvider,
      Provider<LocationRepository> mLocationRepositoryProvider,
      Provider<RemoteRepository> mRemoteRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<WifiRepository> mWifiRepositoryProvider) {
    return new ErrorInteractorImpl_Factory(mConfigurationRepositoryProvider, mErrorRepositoryProvider, mCurrentSessionRepositoryProvider, mActivityRepositoryProvider, mBatteryRepositoryProvider, mGpsRepositoryProvider, mLbsRepositoryProvider, mLocationRepositoryProvider, mRemoteRepositoryProvider, mSensorsRepositoryProvider, mTimeoutRepositoryProvider, mWifiRepositoryProvider);
  }

  /**
   * Unlike the module path, no null check is made here, because a constructor call with new can
   * never yield null. Null repository arguments are passed on to the constructor as they are.
   */
  public static ErrorInteractorImpl newInstance(
      ConfigurationRepository mConfigurationRepository, ErrorRepository mErrorRepository,
      CurrentSessionRepository mCurrentSessionRepository,
      ActivityRepository mActivityRepository, BatteryRepository mBatteryRepository,
      GpsRepository mGpsRepository, LbsRepository mLbsRepository,
      LocationRepository mLocationRepository, RemoteRepository mRemoteRepository,
      SensorsRepository mSensorsRepository, TimeoutRepository mTimeoutRepository,
      WifiRepository mWifiRepository) {
    // The argument order must match the parameter list of the ErrorInteractorImpl constructor.
    // Reordering that constructor means reordering this call, the parameters of this method and
    // the argument list in get().
    return new ErrorInteractorImpl(mConfigurationRepository, mErrorRepository, mCurrentSessionRepository, mActivityRepository, mBatteryRepository, mGpsRepository, mLbsRepository, mLocationRepository, mRemoteRepository, mSensorsRepository, mTimeoutRepository, mWifiRepository);
  }
}
