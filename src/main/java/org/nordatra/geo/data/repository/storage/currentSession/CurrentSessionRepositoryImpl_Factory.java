/*
 * Supplies CurrentSessionRepositoryImpl objects to Dagger. A LocalPreferences provider is stored
 * at construction, and each get() resolves it and passes the result to newInstance, so every call
 * yields a new repository.
 */
package org.nordatra.geo.data.repository.storage.currentSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

public final class CurrentSessionRepositoryImpl_Factory implements Factory<CurrentSessionRepositoryImpl> {
  private final Provider<LocalPreferences> mLocalPreferencesProvider;

  public CurrentSessionRepositoryImpl_Factory(Provider<LocalPreferences> mLocalPreferencesProvider) {
    this.mLocalPreferencesProvider = mLocalPreferencesProvider;
  }

  @Override
  public CurrentSessionRepositoryImpl get() {
    return newInstance(mLocalPreferencesProvider.get());
  }

  public static CurrentSessionRepositoryImpl_Factory create(
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    return new CurrentSessionRepositoryImpl_Factory(mLocalPreferencesProvider);
  }

  /**
   * Static route that wraps an existing LocalPreferences without any provider, reaching the same
   * constructor that get() ends up calling.
   */
  public static CurrentSessionRepositoryImpl newInstance(LocalPreferences mLocalPreferences) {
    return new CurrentSessionRepositoryImpl(mLocalPreferences);
  }
}
