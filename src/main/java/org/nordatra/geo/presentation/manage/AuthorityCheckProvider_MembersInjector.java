/*
 * Fills the mAuthorizationInteractor field of an AuthorityCheckProvider that already exists, with
 * a value taken from the provider kept since create or the constructor. The static inject method
 * performs the same single assignment for a caller that supplies the interactor itself.
 */
package org.nordatra.geo.presentation.manage;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.nordatra.geo.domain.authorization.AuthorizationInteractor;

public final class AuthorityCheckProvider_MembersInjector implements MembersInjector<AuthorityCheckProvider> {
  private final Provider<AuthorizationInteractor> mAuthorizationInteractorProvider;

  public AuthorityCheckProvider_MembersInjector(
      Provider<AuthorizationInteractor> mAuthorizationInteractorProvider) {
    this.mAuthorizationInteractorProvider = mAuthorizationInteractorProvider;
  }

  public static MembersInjector<AuthorityCheckProvider> create(
      Provider<AuthorizationInteractor> mAuthorizationInteractorProvider) {
    return new AuthorityCheckProvider_MembersInjector(mAuthorizationInteractorProvider);
  }

  @Override
  public void injectMembers(AuthorityCheckProvider instance) {
    // The provider is resolved on each injectMembers call, so injecting the same instance twice
    // replaces the field with whatever the second get returns.
    injectMAuthorizationInteractor(instance, mAuthorizationInteractorProvider.get());
  }

  @InjectedFieldSignature("org.nordatra.geo.presentation.manage.AuthorityCheckProvider.mAuthorizationInteractor")
  public static void injectMAuthorizationInteractor(AuthorityCheckProvider instance,
      AuthorizationInteractor mAuthorizationInteractor) {
    instance.mAuthorizationInteractor = mAuthorizationInteractor;
  }
}
