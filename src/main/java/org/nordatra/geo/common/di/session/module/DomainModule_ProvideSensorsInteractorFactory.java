/*
 * Builds a SensorsInteractor from a SensorsRepository, a FusedRepository and a
 * ConfigurationRepository. Each get() resolves these three providers and passes them, with the
 * held DomainModule, to its provideSensorsInteractor. The dependencies are looked up only when an
 * instance is requested. A null result becomes a NullPointerException.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.fused.FusedRepository;
import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.domain.live.sensors.SensorsInteractor;

public final class DomainModule_ProvideSensorsInteractorFactory implements Factory<SensorsInteractor> {
  /**
   * Module instance used as the receiver of provideSensorsInteractor on every call.
   */
  private final DomainModule module;

  private final Provider<SensorsRepository> sensorsRepositoryProvider;

  private final Provider<FusedRepository> fusedRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public DomainModule_ProvideSensorsInteractorFactory(
      DomainModule module,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<FusedRepository> fusedRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.sensorsRepositoryProvider = sensorsRepositoryProvider;
    this.fusedRepositoryProvider = fusedRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public SensorsInteractor get() {
    // Sensors is resolved first, then fused, then configuration. A failure in an earlier provider
    // leaves the later ones unqueried and no interactor is produced.
    return provideSensorsInteractor(module, sensorsRepositoryProvider.get(), fusedRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static DomainModule_ProvideSensorsInteractorFactory create(
      DomainModule module,
      Provider<SensorsRepository> sensorsRepositoryProvider,
      Provider<FusedRepository> fusedRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new DomainModule_ProvideSensorsInteractorFactory(module, sensorsRepositoryProvider, fusedRepositoryProvider, configurationRepositoryProvider);
  }

  public static SensorsInteractor provideSensorsInteractor(
      DomainModule instance,
      SensorsRepository sensorsRepository,
      FusedRepository fusedRepository,
      ConfigurationRepository configurationRepository) {
    // Callers never receive null: a null from the module becomes a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.provideSensorsInteractor(sensorsRepository, fusedRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
