/*
 * Builds an ActivityInteractor for the domain layer from three data-layer sources: an
 * ActivityRepository, a CurrentSessionRepository and a ConfigurationRepository. Each get()
 * resolves the three providers in that order and passes them, with the held DomainModule, to its
 * provideActivityInteractor. The providers are only stored when the factory is built, so
 * dependencies are looked up per request. A null from the module method becomes a
 * NullPointerException.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;
import org.nordatra.geo.data.repository.storage.configuration.ConfigurationRepository;
import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.domain.live.activity.ActivityInteractor;

public final class DomainModule_ProvideActivityInteractorFactory implements Factory<ActivityInteractor> {
  /**
   * DomainModule instance whose provideActivityInteractor makes the result; unlike the data
   * factories, it is a DomainModule and not a DataModule.
   */
  private final DomainModule module;

  private final Provider<ActivityRepository> activityRepositoryProvider;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public DomainModule_ProvideActivityInteractorFactory(
      DomainModule module,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.activityRepositoryProvider = activityRepositoryProvider;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public ActivityInteractor get() {
    // Arguments are evaluated left to right: activity, then current session, then configuration.
    // An exception from one provider leaves the later ones unqueried and no interactor is built.
    return provideActivityInteractor(module, activityRepositoryProvider.get(), currentSessionRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static DomainModule_ProvideActivityInteractorFactory create(
      DomainModule module,
      Provider<ActivityRepository> activityRepositoryProvider,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new DomainModule_ProvideActivityInteractorFactory(module, activityRepositoryProvider, currentSessionRepositoryProvider, configurationRepositoryProvider);
  }

  public static ActivityInteractor provideActivityInteractor(
      DomainModule instance,
      ActivityRepository activityRepository,
      CurrentSessionRepository currentSessionRepository,
      ConfigurationRepository configurationRepository) {
    // Throws NullPointerException with the fixed message if the module returns null; any non-null
    // interactor is returned unchanged.
    return Preconditions.checkNotNull(instance.provideActivityInteractor(activityRepository, currentSessionRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
