/*
 * Supplies LocationRepositoryImpl objects to Dagger's generated graph. It keeps providers for a
 * Context and for LocalPreferences, and get() resolves both at call time and passes them to
 * newInstance, which calls the constructor. create() builds a factory from providers, while
 * newInstance() builds the repository directly from values that are already resolved.
 */
package org.nordatra.geo.data.repository.live.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<LocalPreferences> mLocalPreferencesProvider;

  public LocationRepositoryImpl_Factory(Provider<Context> mContextProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    this.mContextProvider = mContextProvider;
    this.mLocalPreferencesProvider = mLocalPreferencesProvider;
  }

  @Override
  public LocationRepositoryImpl get() {
    // Every call constructs a fresh repository, because this factory stores no instance between
    // calls.
    return newInstance(mContextProvider.get(), mLocalPreferencesProvider.get());
  }

  public static LocationRepositoryImpl_Factory create(Provider<Context> mContextProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    return new LocationRepositoryImpl_Factory(mContextProvider, mLocalPreferencesProvider);
  }

  public static LocationRepositoryImpl newInstance(Context mContext,
      LocalPreferences mLocalPreferences) {
    return new LocationRepositoryImpl(mContext, mLocalPreferences);
  }
}
