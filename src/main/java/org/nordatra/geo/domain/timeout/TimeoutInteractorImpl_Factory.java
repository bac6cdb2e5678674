/*
 * Builds TimeoutInteractorImpl objects from seven repository providers, as a Dagger Factory. The
 * constructor and create only store the providers. Each get() call asks every provider for a value
 * and passes the results to newInstance, which runs the interactor's constructor. newInstance can
 * also be called directly when the repositories are already at hand.
 */
package org.nordatra.geo.domain.timeout;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;
import org.nordatra.geo.data.repository.live.battery.BatteryRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.error.ErrorRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;

public final class TimeoutInteractorImpl_Factory implements Factory<TimeoutInteractorImpl> {
  /**
   * Each field holds the provider rather than its value, so every get() asks the provider again;
   * whether that returns a shared or a fresh repository depends on the provider's own binding.
   */
  private final Provider<TimeoutRepository> mTimeoutRepositoryProvider;

  private final Provider<ActivityRepository> mActivityRepositoryProvider;

  private final Provider<BatteryRepository> mBatteryRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<GeoRepository> mGeoRepositoryProvider;

  private final Provider<ErrorRepository> mErrorRepositoryProvider;

  public TimeoutInteractorImpl_Factory(Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider) {
    // Providers are only stored here; none is queried until get(), so constructing the factory
    // creates no repository.
    this.mTimeoutRepositoryProvider = mTimeoutRepositoryProvider;
    this.mActivityRepositoryProvider = mActivityRepositoryProvider;
    this.mBatteryRepositoryProvider = mBatteryRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mErrorRepositoryProvider = mErrorRepositoryProvider;
  }

  @Override
  public TimeoutInteractorImpl get() {
    // Java evaluates the seven provider calls left to right, so repositories are obtained in this
    // order. The order must match newInstance's parameters; since all seven types differ, a swap
    // fails to compile.
    return newInstance(mTimeoutRepositoryProvider.get(), mActivityRepositoryProvider.get(), mBatteryRepositoryProvider.get(), mConfigurationRepositoryProvider.get(), mCurrentSessionRepositoryProvider.get(), mGeoRepositoryProvider.get(), mErrorRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static TimeoutInteractorImpl_Factory create(Provider<TimeoutRepository> mTimeoutRepositoryProvider,
      Provider<ActivityRepository> mActivityRepositoryProvider,
      Provider<BatteryRepository> mBatteryRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<ErrorRepository> mErrorRepositoryProvider) {
    return new TimeoutInteractorImpl_Factory(mTimeoutRepositoryProvider, mActivityRepositoryProvider, mBatteryRepositoryProvider, mConfigurationRepositoryProvider, mCurrentSessionRepositoryProvider, mGeoRepositoryProvider, mErrorRepositoryProvider);
  }

  /**
   * Takes already resolved repositories, so it bypasses the providers entirely. Each call
   * constructs a new interactor, with no caching here.
   */
  public static TimeoutInteractorImpl newInstance(TimeoutRepository mTimeoutRepository,
      ActivityRepository mActivityRepository, BatteryRepository mBatteryRepository,
      ConfigurationRepository mConfigurationRepository,
      CurrentSessionRepository mCurrentSessionRepository, GeoRepository mGeoRepository,
      ErrorRepository mErrorRepository) {
    return new TimeoutInteractorImpl(mTimeoutRepository, mActivityRepository, mBatteryRepository, mConfigurationRepository, mCurrentSessionRepository, mGeoRepository, mErrorRepository);
  }
}
