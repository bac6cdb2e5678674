/*
 * Supplies PassiveHuaweiFusedManagerImpl objects to Dagger from a single Context provider: get()
 * resolves the Context at call time and hands it to newInstance, which runs the constructor.
 */
package org.nordatra.geo.data.repository.trigger.passive.huaweifused;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveHuaweiFusedManagerImpl_Factory implements Factory<PassiveHuaweiFusedManagerImpl> {
  private final Provider<Context> mContextProvider;

  public PassiveHuaweiFusedManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public PassiveHuaweiFusedManagerImpl get() {
    // Each call builds a new manager, because the factory keeps no instance between calls.
    return newInstance(mContextProvider.get());
  }

  public static PassiveHuaweiFusedManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new PassiveHuaweiFusedManagerImpl_Factory(mContextProvider);
  }

  public static PassiveHuaweiFusedManagerImpl newInstance(Context mContext) {
    return new PassiveHuaweiFusedManagerImpl(mContext);
  }
}
