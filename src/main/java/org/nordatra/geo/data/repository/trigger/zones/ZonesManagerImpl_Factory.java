/*
 * Produces ZonesManagerImpl objects from a Context provider and a GeofencingClient provider. Both
 * are fetched in get() and passed, context first, to the constructor through newInstance; the
 * station factory takes the same dependency set.
 */
package org.nordatra.geo.data.repository.trigger.zones;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZonesManagerImpl_Factory implements Factory<ZonesManagerImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<GeofencingClient> mGeofencingClientProvider;

  public ZonesManagerImpl_Factory(Provider<Context> mContextProvider,
      Provider<GeofencingClient> mGeofencingClientProvider) {
    this.mContextProvider = mContextProvider;
    this.mGeofencingClientProvider = mGeofencingClientProvider;
  }

  /**
   * Builds a distinct ZonesManagerImpl on each call, with both providers resolved afresh every
   * time.
   */
  @Override
  public ZonesManagerImpl get() {
    return newInstance(mContextProvider.get(), mGeofencingClientProvider.get());
  }

  public static ZonesManagerImpl_Factory create(Provider<Context> mContextProvider,
      Provider<GeofencingClient> mGeofencingClientProvider) {
    return new ZonesManagerImpl_Factory(mContextProvider, mGeofencingClientProvider);
  }

  public static ZonesManagerImpl newInstance(Context mContext,
      GeofencingClient mGeofencingClient) {
    return new ZonesManagerImpl(mContext, mGeofencingClient);
  }
}
