/*
 * Creates PassiveManagerImpl objects from a Context, a LocationManager and a
 * FusedLocationProviderClient, each pulled from its own provider when get() runs. It takes the
 * same three dependency types, in the same order, as the fused repository factory but wires them
 * into a different class. create holds only the providers, so every lookup is deferred.
 */
package org.nordatra.geo.data.repository.trigger.passive;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveManagerImpl_Factory implements Factory<PassiveManagerImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<FusedLocationProviderClient> mFusedLocationProviderClientProvider;

  public PassiveManagerImpl_Factory(Provider<Context> mContextProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<FusedLocationProviderClient> mFusedLocationProviderClientProvider) {
    this.mContextProvider = mContextProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mFusedLocationProviderClientProvider = mFusedLocationProviderClientProvider;
  }

  /**
   * Each call yields a new PassiveManagerImpl, since newInstance always invokes the constructor;
   * the three providers are read left to right.
   */
  @Override
  public PassiveManagerImpl get() {
    return newInstance(mContextProvider.get(), mLocationManagerProvider.get(), mFusedLocationProviderClientProvider.get());
  }

  public static PassiveManagerImpl_Factory create(Provider<Context> mContextProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<FusedLocationProviderClient> mFusedLocationProviderClientProvider) {
    return new PassiveManagerImpl_Factory(mContextProvider, mLocationManagerProvider, mFusedLocationProviderClientProvider);
  }

  /**
   * Usable without providers when the caller already holds the dependencies; the parameters map
   * one to one, in order, onto the PassiveManagerImpl constructor.
   */
  public static PassiveManagerImpl newInstance(Context mContext,
      LocationManager mLocationManager, FusedLocationProviderClient mFusedLocationProviderClient) {
    return new PassiveManagerImpl(mContext, mLocationManager, mFusedLocationProviderClient);
  }
}
