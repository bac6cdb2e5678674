/*
 * Builds FusedGeoInteractorImpl instances through Dagger's Factory interface by holding one
 * Provider for each repository the interactor needs. Wiring code calls create with the six
 * providers, then calls get whenever an interactor is wanted. get pulls one repository from each
 * provider and passes them to newInstance, which calls the interactor constructor. newInstance can
 * also be called directly with repositories already in hand, skipping the providers.
 */
package org.nordatra.geo.domain.live.location.fused;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.fused.FusedRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.live.timeout.TimeoutRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.data.repository.storage.geo.GeoRepository;

public final class FusedGeoInteractorImpl_Factory implements Factory<FusedGeoInteractorImpl> {
  /**
   * The six provider fields are set once in the constructor and never reassigned, so the factory
   * holds no mutable state, and no provider is resolved until get runs.
   */
  private final Provider<TimeoutRepository> timeoutRepositoryProvider;

  private final Provider<GeoRepository> mGeoRepositoryProvider;

  private final Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider;

  private final Provider<SensorsRepository> mSensorsRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  private final Provider<FusedRepository> mFusedRepositoryProvider;

  public FusedGeoInteractorImpl_Factory(
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<FusedRepository> mFusedRepositoryProvider) {
    this.timeoutRepositoryProvider = timeoutRepositoryProvider;
    this.mGeoRepositoryProvider = mGeoRepositoryProvider;
    this.mCurrentSessionRepositoryProvider = mCurrentSessionRepositoryProvider;
    this.mSensorsRepositoryProvider = mSensorsRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
    this.mFusedRepositoryProvider = mFusedRepositoryProvider;
  }

  /**
   * Each call resolves all six providers again, in the order of the interactor constructor's
   * parameters, and returns a new interactor. Whether the repositories are shared between calls is
   * up to the providers. A null provider is not rejected by the constructor and fails here with a
   * NullPointerException.
   */
  @Override
  public FusedGeoInteractorImpl get() {
    return newInstance(
        timeoutRepositoryProvider.get(),
        mGeoRepositoryProvider.get(),
        mCurrentSessionRepositoryProvider.get(),
        mSensorsRepositoryProvider.get(),
        mConfigurationRepositoryProvider.get(),
        mFusedRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static FusedGeoInteractorImpl_Factory create(
      Provider<TimeoutRepository> timeoutRepositoryProvider,
      Provider<GeoRepository> mGeoRepositoryProvider,
      Provider<CurrentSessionRepository> mCurrentSessionRepositoryProvider,
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider,
      Provider<FusedRepository> mFusedRepositoryProvider) {
    return new FusedGeoInteractorImpl_Factory(
            timeoutRepositoryProvider,
            mGeoRepositoryProvider,
            mCurrentSessionRepositoryProvider,
            mSensorsRepositoryProvider,
            mConfigurationRepositoryProvider,
            mFusedRepositoryProvider);
  }

  /**
   * Keep this parameter order in step with the FusedGeoInteractorImpl constructor. Because every
   * parameter has a distinct type, a mismatch fails to compile instead of silently swapping two
   * repositories.
   */
  public static FusedGeoInteractorImpl newInstance(
      TimeoutRepository timeoutRepository,
      GeoRepository mGeoRepository,
      CurrentSessionRepository mCurrentSessionRepository,
      SensorsRepository mSensorsRepository,
      ConfigurationRepository mConfigurationRepository,
      FusedRepository mFusedRepository) {
    return new FusedGeoInteractorImpl(
        timeoutRepository,
        mGeoRepository,
        mCurrentSessionRepository,
        mSensorsRepository,
        mConfigurationRepository,
        mFusedRepository);
  }
}
