/*
 * Supplies a SessionInteractor built by the module from a CurrentSessionRepository. Each get()
 * takes the repository from its provider and passes it through the static helper, which checks the
 * module's result for null.
 */
package org.nordatra.geo.common.di.session.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.currentSession.CurrentSessionRepository;
import org.nordatra.geo.domain.session.SessionInteractor;

public final class DomainModule_ProvideSessionInteractorFactory implements Factory<SessionInteractor> {
  private final DomainModule module;

  private final Provider<CurrentSessionRepository> currentSessionRepositoryProvider;

  public DomainModule_ProvideSessionInteractorFactory(DomainModule module,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider) {
    this.module = module;
    this.currentSessionRepositoryProvider = currentSessionRepositoryProvider;
  }

  @Override
  public SessionInteractor get() {
    // One provider call and one module call per request, with nothing kept between requests.
    return provideSessionInteractor(module, currentSessionRepositoryProvider.get());
  }

  public static DomainModule_ProvideSessionInteractorFactory create(DomainModule module,
      Provider<CurrentSessionRepository> currentSessionRepositoryProvider) {
    return new DomainModule_ProvideSessionInteractorFactory(module, currentSessionRepositoryProvider);
  }

  public static SessionInteractor provideSessionInteractor(DomainModule instance,
      CurrentSessionRepository currentSessionRepository) {
    // A null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSessionInteractor(currentSessionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
