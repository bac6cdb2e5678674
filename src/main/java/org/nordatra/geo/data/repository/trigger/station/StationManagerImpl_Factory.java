/*
 * Produces StationManagerImpl objects from a Context provider and a GeofencingClient provider.
 * Both are resolved only when get() is called and are handed, context first, to the constructor
 * through newInstance.
 */
package org.nordatra.geo.data.repository.trigger.station;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationManagerImpl_Factory implements Factory<StationManagerImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<GeofencingClient> mGeofencingClientProvider;

  public StationManagerImpl_Factory(Provider<Context> mContextProvider,
      Provider<GeofencingClient> mGeofencingClientProvider) {
    this.mContextProvider = mContextProvider;
    this.mGeofencingClientProvider = mGeofencingClientProvider;
  }

  /**
   * Builds a new StationManagerImpl on every call; whether the Context and GeofencingClient are
   * shared between calls depends on what the providers return.
   */
  @Override
  public StationManagerImpl get() {
    return newInstance(mContextProvider.get(), mGeofencingClientProvider.get());
  }

  public static StationManagerImpl_Factory create(Provider<Context> mContextProvider,
      Provider<GeofencingClient> mGeofencingClientProvider) {
    return new StationManagerImpl_Factory(mContextProvider, mGeofencingClientProvider);
  }

  public static StationManagerImpl newInstance(Context mContext,
      GeofencingClient mGeofencingClient) {
    return new StationManagerImpl(mContext, mGeofencingClient);
  }
}
