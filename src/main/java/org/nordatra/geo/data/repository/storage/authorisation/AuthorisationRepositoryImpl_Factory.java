/*
 * Builds AuthorisationRepositoryImpl objects for Dagger from a Provider of LocalPreferences. The
 * provider is stored at construction and asked for a LocalPreferences on every get(), which hands
 * it to newInstance; callers that already hold the preferences can call newInstance directly and
 * skip the provider.
 */
package org.nordatra.geo.data.repository.storage.authorisation;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

public final class AuthorisationRepositoryImpl_Factory implements Factory<AuthorisationRepositoryImpl> {
  private final Provider<LocalPreferences> mLocalPreferencesProvider;

  public AuthorisationRepositoryImpl_Factory(Provider<LocalPreferences> mLocalPreferencesProvider) {
    this.mLocalPreferencesProvider = mLocalPreferencesProvider;
  }

  @Override
  public AuthorisationRepositoryImpl get() {
    return newInstance(mLocalPreferencesProvider.get());
  }

  public static AuthorisationRepositoryImpl_Factory create(
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    return new AuthorisationRepositoryImpl_Factory(mLocalPreferencesProvider);
  }

  public static AuthorisationRepositoryImpl newInstance(LocalPreferences mLocalPreferences) {
    return new AuthorisationRepositoryImpl(mLocalPreferences);
  }
}
