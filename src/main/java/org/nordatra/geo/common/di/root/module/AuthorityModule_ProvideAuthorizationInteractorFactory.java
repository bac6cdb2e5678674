/*
 * Produces an AuthorizationInteractor by resolving an AuthorisationRepository from its provider
 * and passing it to AuthorityModule.provideAuthorizationInteractor, then checking the result for
 * null. Its input type is the output of the repository factory in this package, and that factory's
 * input comes from the LocalPreferences and SharedPreferences factories. When the providers are
 * wired that way, one get() here can walk back through that whole chain.
 */
package org.nordatra.geo.common.di.root.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository;
import org.nordatra.geo.domain.authorization.AuthorizationInteractor;

public final class AuthorityModule_ProvideAuthorizationInteractorFactory implements Factory<AuthorizationInteractor> {
  private final AuthorityModule module;

  private final Provider<AuthorisationRepository> authorisationRepositoryProvider;

  public AuthorityModule_ProvideAuthorizationInteractorFactory(AuthorityModule module,
      Provider<AuthorisationRepository> authorisationRepositoryProvider) {
    this.module = module;
    this.authorisationRepositoryProvider = authorisationRepositoryProvider;
  }

  @Override
  public AuthorizationInteractor get() {
    // The repository is resolved inside get(), so a failure while building it shows up on the
    // first request for an interactor, not when this factory is constructed.
    return provideAuthorizationInteractor(module, authorisationRepositoryProvider.get());
  }

  public static AuthorityModule_ProvideAuthorizationInteractorFactory create(AuthorityModule module,
      Provider<AuthorisationRepository> authorisationRepositoryProvider) {
    return new AuthorityModule_ProvideAuthorizationInteractorFactory(module, authorisationRepositoryProvider);
  }

  public static AuthorizationInteractor provideAuthorizationInteractor(AuthorityModule instance,
      AuthorisationRepository authorisationRepository) {
    return Preconditions.checkNotNull(instance.provideAuthorizationInteractor(authorisationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
