/*
 * Builds ZonesGoogleManagerImpl objects for Dagger from a Context provider held by the factory.
 * get() asks the provider for a Context on each call and hands it to newInstance(), which calls
 * the constructor, and create() is the static way to build the factory.
 */
package org.nordatra.geo.data.repository.trigger.zones.google;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZonesGoogleManagerImpl_Factory implements Factory<ZonesGoogleManagerImpl> {
  private final Provider<Context> mContextProvider;

  public ZonesGoogleManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public ZonesGoogleManagerImpl get() {
    return newInstance(mContextProvider.get());
  }

  public static ZonesGoogleManagerImpl_Factory create(Provider<Context> mContextProvider) {
    return new ZonesGoogleManagerImpl_Factory(mContextProvider);
  }

  public static ZonesGoogleManagerImpl newInstance(Context mContext) {
    return new ZonesGoogleManagerImpl(mContext);
  }
}
