/*
 * Supplies PassiveGoogleFusedManagerImpl objects to Dagger from a single Context provider: get()
 * resolves the Context at call time and hands it to newInstance, which runs the constructor.
 */
package org.nordatra.geo.data.repository.trigger.passive.googlefused;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveGoogleFusedManagerImpl_Factory implements Factory<PassiveGoogleFusedManagerImpl> {
  private final Provider<Context> mContextProvider;

  public PassiveGoogleFusedManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public PassiveGoogleFusedManagerImpl get() {
    // Each call builds a new manager, because the factory keeps no instance between calls.
    return newInstance(mContextProvider.get());
  }

  public static PassiveGoogleFusedManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new PassiveGoogleFusedManagerImpl_Factory(mContextProvider);
  }

  public static PassiveGoogleFusedManagerImpl newInstance(Context mContext) {
    return new PassiveGoogleFusedManagerImpl(mContext);
  }
}
