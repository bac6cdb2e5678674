/*
 * Creates ActivityHuaweiManagerImpl objects for the dependency graph, taking their Context from a
 * provider. Callers outside the graph can skip the factory and call the static newInstance with
 * their own Context.
 */
package org.nordatra.geo.data.repository.trigger.activity.huawei;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityHuaweiManagerImpl_Factory implements Factory<ActivityHuaweiManagerImpl> {
  private final Provider<Context> mContextProvider;

  public ActivityHuaweiManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ActivityHuaweiManagerImpl get() {
    // This factory keeps no instance, so each get() yields a separate object built from whatever
    // Context the provider returns.
    return newInstance(mContextProvider.get());
  }

  public static ActivityHuaweiManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new ActivityHuaweiManagerImpl_Factory(mContextProvider);
  }

  public static ActivityHuaweiManagerImpl newInstance(Context mContext) {
    return new ActivityHuaweiManagerImpl(mContext);
  }
}
