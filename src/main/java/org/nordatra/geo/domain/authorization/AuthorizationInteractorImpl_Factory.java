/*
 * Builds AuthorizationInteractorImpl objects for Dagger from a provider of
 * AuthorisationRepository. get() resolves the repository once per call and passes it to
 * newInstance(), which is the only place that calls the constructor. create() builds the factory
 * from the provider, and newInstance() can also be called directly when a repository is already at
 * hand.
 */
package org.nordatra.geo.domain.authorization;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository;

public final class AuthorizationInteractorImpl_Factory implements Factory<AuthorizationInteractorImpl> {
  private final Provider<AuthorisationRepository> mAuthorisationRepositoryProvider;

  public AuthorizationInteractorImpl_Factory(
      Provider<AuthorisationRepository> mAuthorisationRepositoryProvider) {
    this.mAuthorisationRepositoryProvider = mAuthorisationRepositoryProvider;
  }

  @Override
  public AuthorizationInteractorImpl get() {
    return newInstance(mAuthorisationRepositoryProvider.get());
  }

  public static AuthorizationInteractorImpl_Factory create(
      Provider<AuthorisationRepository> mAuthorisationRepositoryProvider) {
    return new AuthorizationInteractorImpl_Factory(mAuthorisationRepositoryProvider);
  }

  public static AuthorizationInteractorImpl newInstance(
      AuthorisationRepository mAuthorisationRepository) {
    return new AuthorizationInteractorImpl(mAuthorisationRepository);
  }
}
