/*
 * Produces PassiveHuaweiManagerImpl objects for the dependency graph, reading the Context from the
 * stored provider. Code outside the graph can use the static newInstance instead.
 */
package org.nordatra.geo.data.repository.trigger.passive.huawei;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveHuaweiManagerImpl_Factory implements Factory<PassiveHuaweiManagerImpl> {
  private final Provider<Context> mContextProvider;

  public PassiveHuaweiManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public PassiveHuaweiManagerImpl get() {
    // The provider is read anew on each call, and the result is never reused.
    return newInstance(mContextProvider.get());
  }

  public static PassiveHuaweiManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new PassiveHuaweiManagerImpl_Factory(mContextProvider);
  }

  public static PassiveHuaweiManagerImpl newInstance(Context mContext) {
    return new PassiveHuaweiManagerImpl(mContext);
  }
}
