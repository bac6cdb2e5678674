/*
 * Supplies ActivityGoogleManagerImpl objects to the dependency graph from a Context provider. The
 * get() method and the static newInstance share one construction path, so both build the object
 * the same way.
 */
package org.nordatra.geo.data.repository.trigger.activity.google;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityGoogleManagerImpl_Factory implements Factory<ActivityGoogleManagerImpl> {
  private final Provider<Context> mContextProvider;

  public ActivityGoogleManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ActivityGoogleManagerImpl get() {
    // Nothing is cached here: every call reads the provider again and returns a new instance.
    return newInstance(mContextProvider.get());
  }

  public static ActivityGoogleManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new ActivityGoogleManagerImpl_Factory(mContextProvider);
  }

  public static ActivityGoogleManagerImpl newInstance(Context mContext) {
    return new ActivityGoogleManagerImpl(mContext);
  }
}
