/*
 * Builds LocalPreferencesImpl for Dagger from a provider of SharedPreferences.
 */
package org.nordatra.geo.data.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalPreferencesImpl_Factory implements Factory<LocalPreferencesImpl> {
  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public LocalPreferencesImpl_Factory(Provider<SharedPreferences> mSharedPreferencesProvider) {
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  // Each call reads the provider and returns a new LocalPreferencesImpl wrapped around the
  // SharedPreferences it gets.
  @Override
  public LocalPreferencesImpl get() {
    return newInstance(mSharedPreferencesProvider.get());
  }

  // Only stores the provider. SharedPreferences is not obtained until get() runs.
  public static LocalPreferencesImpl_Factory create(
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new LocalPreferencesImpl_Factory(mSharedPreferencesProvider);
  }

  // Wraps a SharedPreferences that is already available, without going through the provider.
  public static LocalPreferencesImpl newInstance(SharedPreferences mSharedPreferences) {
    return new LocalPreferencesImpl(mSharedPreferences);
  }
}
