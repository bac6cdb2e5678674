/*
 * Supplies StationGoogleManagerImpl objects built from a Context provider. Its get() method
 * delegates to the static newInstance, which is also callable without a factory.
 */
package org.nordatra.geo.data.repository.trigger.station.google;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationGoogleManagerImpl_Factory implements Factory<StationGoogleManagerImpl> {
  private final Provider<Context> mContextProvider;

  public StationGoogleManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public StationGoogleManagerImpl get() {
    // No instance is retained, so each call constructs a new manager.
    return newInstance(mContextProvider.get());
  }

  public static StationGoogleManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new StationGoogleManagerImpl_Factory(mContextProvider);
  }

  public static StationGoogleManagerImpl newInstance(Context mContext) {
    return new StationGoogleManagerImpl(mContext);
  }
}
