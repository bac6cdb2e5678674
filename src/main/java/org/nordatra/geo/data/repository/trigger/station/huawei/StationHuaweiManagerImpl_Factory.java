/*
 * Builds StationHuaweiManagerImpl objects for the dependency graph from a stored Context provider.
 * The static newInstance allows construction without going through the provider.
 */
package org.nordatra.geo.data.repository.trigger.station.huawei;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationHuaweiManagerImpl_Factory implements Factory<StationHuaweiManagerImpl> {
  private final Provider<Context> mContextProvider;

  public StationHuaweiManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public StationHuaweiManagerImpl get() {
    // The Context is fetched again on every call, and a new object is returned each time.
    return newInstance(mContextProvider.get());
  }

  public static StationHuaweiManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new StationHuaweiManagerImpl_Factory(mContextProvider);
  }

  public static StationHuaweiManagerImpl newInstance(Context mContext) {
    return new StationHuaweiManagerImpl(mContext);
  }
}
