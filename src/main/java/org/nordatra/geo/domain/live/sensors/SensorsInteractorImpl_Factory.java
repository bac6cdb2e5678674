/*
 * Builds SensorsInteractorImpl objects for Dagger from three repository providers: sensors, fused
 * and configuration. The get() method pulls one repository from each provider and passes them to
 * newInstance. create() wraps a set of providers in a factory, while newInstance builds an
 * interactor directly from repositories already in hand. The argument order must match the
 * interactor's constructor.
 */
package org.nordatra.geo.domain.live.sensors;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.fused.FusedRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;

public final class SensorsInteractorImpl_Factory implements Factory<SensorsInteractorImpl> {
  private final Provider<SensorsRepository> mSensorsRepositoryProvider;

  private final Provider<FusedRepository> mFusedRepositoryProvider;

  private final Provider<ConfigurationRepository> mConfigurationRepositoryProvider;

  public SensorsInteractorImpl_Factory(Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<FusedRepository> mFusedRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    this.mSensorsRepositoryProvider = mSensorsRepositoryProvider;
    this.mFusedRepositoryProvider = mFusedRepositoryProvider;
    this.mConfigurationRepositoryProvider = mConfigurationRepositoryProvider;
  }

  @Override
  public SensorsInteractorImpl get() {
    // Each call queries all three providers again and returns a new interactor, so whether
    // repositories are shared between interactors depends on how the providers are scoped.
    return newInstance(mSensorsRepositoryProvider.get(), mFusedRepositoryProvider.get(), mConfigurationRepositoryProvider.get());
  }

  public static SensorsInteractorImpl_Factory create(
      Provider<SensorsRepository> mSensorsRepositoryProvider,
      Provider<FusedRepository> mFusedRepositoryProvider,
      Provider<ConfigurationRepository> mConfigurationRepositoryProvider) {
    return new SensorsInteractorImpl_Factory(mSensorsRepositoryProvider, mFusedRepositoryProvider, mConfigurationRepositoryProvider);
  }

  public static SensorsInteractorImpl newInstance(SensorsRepository mSensorsRepository,
      FusedRepository mFusedRepository, ConfigurationRepository mConfigurationRepository) {
    // Passing the repositories in the wrong order fails to compile only where their types differ.
    return new SensorsInteractorImpl(mSensorsRepository, mFusedRepository, mConfigurationRepository);
  }
}
