/*
 * Supplies SocketClientImpl instances to Dagger from two providers, one for a Context and one for
 * LocalPreferences.
 */
package org.nordatra.geo.data.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocketClientImpl_Factory implements Factory<SocketClientImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<LocalPreferences> mLocalPreferencesProvider;

  public SocketClientImpl_Factory(Provider<Context> mContextProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    this.mContextProvider = mContextProvider;
    this.mLocalPreferencesProvider = mLocalPreferencesProvider;
  }

  // Each call pulls from both providers and constructs a new SocketClientImpl, so this factory
  // caches nothing itself.
  @Override
  public SocketClientImpl get() {
    return newInstance(mContextProvider.get(), mLocalPreferencesProvider.get());
  }

  // This is the static equivalent of the constructor. It only stores the providers and takes
  // nothing from them until get() runs.
  public static SocketClientImpl_Factory create(Provider<Context> mContextProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    return new SocketClientImpl_Factory(mContextProvider, mLocalPreferencesProvider);
  }

  // Builds the client straight from values that are already available, bypassing the providers.
  public static SocketClientImpl newInstance(Context mContext,
      LocalPreferences mLocalPreferences) {
    return new SocketClientImpl(mContext, mLocalPreferences);
  }
}
