/*
 * Builds GpsGeoInteractorImpl instances through Dagger's Factory interface in the same way as the
 * fused factory. The only difference is that the sixth dependency is a GpsRepository instead of a
 * FusedRepository. Callers obtain a factory through create, and each get resolves the six stored
 * providers and forwards the results to newInstance. The static newInstance builds the interactor
 * directly from repositories supplied by the caller.
 */
package org.nordatra.geo.domain.live.location.gps;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.gps.GpsRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;

public final class GpsGeoInteractorImpl_Factory implements Factory<GpsGeoInteractorImpl> {
  /**
   * The provider fields are final and set only by the constructor. Nothing is looked up at
   * construction time; every lookup waits for get.
   */
  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<GeoRepository> mGeoRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<SensorsRepository> mSensorsRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<GpsRepository> mGpsRepositoryProvider;

  public GpsGeoInteractorImpl_Factory(
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider) {
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mSensorsRepositoryProvider = mSensorsRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mGpsRepositoryProvider = mGpsRepositoryProvider;
  }

  /**
   * Each call asks every provider for a repository, in constructor-parameter order, and creates a
   * fresh interactor. Reusing a repository across calls depends on the provider's scope, not on
   * this method. A null provider passed to the constructor surfaces here as a
   * NullPointerException.
   */
  @Override
  public GpsGeoInteractorImpl get() {
    return newInstance(
        timeoutRepositoryProvider.get(),
        mGeoRepositoryProvider.get(),
        mCurrentSessionRepositoryProvider.get(),
        mSensorsRepositoryProvider.get(),
        mConfigurationRepositoryProvider.get(),
        mGpsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with an identical parameter order.
   */
  public static GpsGeoInteractorImpl_Factory create(
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<GpsRepository> mGpsRepositoryProvider) {
    return new GpsGeoInteractorImpl_Factory(
            timeoutRepositoryProvider,
            mGeoRepositoryProvider,
            mCurrentSessionRepositoryProvider,
            mSensorsRepositoryProvider,
            mConfigurationRepositoryProvider,
            mGpsRepositoryProvider);
  }

  /**
   * The argument order must match the GpsGeoInteractorImpl constructor. Since the six types are
   * all different, putting them in the wrong order is a compile error rather than a silent mix-up.
   */
  public static GpsGeoInteractorImpl newInstance(
      TimeoutRepository timeoutRepository,
      GeoRepository mGeoRepository,
      CurrentSessionRepository mCurrentSessionRepository,
      SensorsRepository mSensorsRepository,
      ConfigurationRepository mConfigurationRepository,
      GpsRepository mGpsRepository) {
    return new GpsGeoInteractorImpl(
        timeoutRepository,
        mGeoRepository,
        mCurrentSessionRepository,
        mSensorsRepository,
        mConfigurationRepository,
        mGpsRepository);
  }
}
