/*
 * Builds PassiveGoogleManagerImpl objects from a Context provider for the dependency graph. Its
 * get() method defers to the static newInstance, which can also be called directly.
 */
package org.nordatra.geo.data.repository.trigger.passive.google;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveGoogleManagerImpl_Factory implements Factory<PassiveGoogleManagerImpl> {
  private final Provider<Context> mContextProvider;

  public PassiveGoogleManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public PassiveGoogleManagerImpl get() {
    // A fresh PassiveGoogleManagerImpl is constructed on every call; no result is kept between
    // calls.
    return newInstance(mContextProvider.get());
  }

  public static PassiveGoogleManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new PassiveGoogleManagerImpl_Factory(mContextProvider);
  }

  public static PassiveGoogleManagerImpl newInstance(Context mContext) {
    return new PassiveGoogleManagerImpl(mContext);
  }
}
