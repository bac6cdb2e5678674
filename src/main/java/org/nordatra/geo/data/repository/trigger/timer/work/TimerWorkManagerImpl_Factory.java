/*
 * Builds TimerWorkManagerImpl objects for Dagger from a Context and a LocalPreferences, each taken
 * from a provider the factory holds for its whole life. create() wires the factory, get() resolves
 * the providers, and newInstance() does the actual construction, so callers can also pass both
 * values in directly.
 */
package org.nordatra.geo.data.repository.trigger.timer.work;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.nordatra.geo.data.preferences.LocalPreferences;

public final class TimerWorkManagerImpl_Factory implements Factory<TimerWorkManagerImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<LocalPreferences> mLocalPreferencesProvider;

  public TimerWorkManagerImpl_Factory(Provider<Context> mContextProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    this.mContextProvider = mContextProvider;
    this.mLocalPreferencesProvider = mLocalPreferencesProvider;
  }

  @Override
  public TimerWorkManagerImpl get() {
    // Both providers are queried on every call, the context one first, because Java evaluates
    // arguments left to right.
    return newInstance(mContextProvider.get(), mLocalPreferencesProvider.get());
  }

  public static TimerWorkManagerImpl_Factory create(Provider<Context> mContextProvider,
      Provider<LocalPreferences> mLocalPreferencesProvider) {
    return new TimerWorkManagerImpl_Factory(mContextProvider, mLocalPreferencesProvider);
  }

  public static TimerWorkManagerImpl newInstance(Context mContext,
      LocalPreferences mLocalPreferences) {
    return new TimerWorkManagerImpl(mContext, mLocalPreferences);
  }
}
