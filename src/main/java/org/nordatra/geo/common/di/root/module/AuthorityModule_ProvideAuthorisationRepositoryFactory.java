/*
 * Builds an AuthorisationRepository by pulling LocalPreferences from a Provider and handing them
 * to AuthorityModule.provideAuthorisationRepository. The preferences are fetched only when get()
 * runs, not when the factory is created, so creating this factory does not touch preferences. A
 * null repository from the module is turned into a NullPointerException.
 */
package org.nordatra.geo.common.di.root.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;
import org.nordatra.geo.data.repository.storage.authorisation.AuthorisationRepository;

public final class AuthorityModule_ProvideAuthorisationRepositoryFactory implements Factory<AuthorisationRepository> {
  private final AuthorityModule module;

  /**
   * Kept as a Provider rather than a plain value so that the preferences are resolved lazily, once
   * per get() call.
   */
  private final Provider<LocalPreferences> localPreferencesProvider;

  public AuthorityModule_ProvideAuthorisationRepositoryFactory(AuthorityModule module,
      Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public AuthorisationRepository get() {
    // localPreferencesProvider.get() is called again on every call, so whether LocalPreferences is
    // shared or fresh is decided by that provider, not here.
    return provideAuthorisationRepository(module, localPreferencesProvider.get());
  }

  public static AuthorityModule_ProvideAuthorisationRepositoryFactory create(AuthorityModule module,
      Provider<LocalPreferences> localPreferencesProvider) {
    return new AuthorityModule_ProvideAuthorisationRepositoryFactory(module, localPreferencesProvider);
  }

  public static AuthorisationRepository provideAuthorisationRepository(AuthorityModule instance,
      LocalPreferences localPreferences) {
    return Preconditions.checkNotNull(instance.provideAuthorisationRepository(localPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
