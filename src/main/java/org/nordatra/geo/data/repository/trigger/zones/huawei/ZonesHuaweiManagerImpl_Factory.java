/*
 * Builds ZonesHuaweiManagerImpl objects for Dagger from a stored Context provider. Each get()
 * fetches a Context and passes it to newInstance(), the single place that constructs the manager,
 * and create() wraps a provider in a new factory.
 */
package org.nordatra.geo.data.repository.trigger.zones.huawei;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZonesHuaweiManagerImpl_Factory implements Factory<ZonesHuaweiManagerImpl> {
  private final Provider<Context> mContextProvider;

  public ZonesHuaweiManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ZonesHuaweiManagerImpl get() {
    return newInstance(mContextProvider.get());
  }

  public static ZonesHuaweiManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new ZonesHuaweiManagerImpl_Factory(mContextProvider);
  }

  public static ZonesHuaweiManagerImpl newInstance(Context mContext) {
    return new ZonesHuaweiManagerImpl(mContext);
  }
}
