/*
 * Builds FusedRepositoryImpl objects for dependency injection. It keeps three providers and
 * queries them only inside get(), then passes the results by position through newInstance to the
 * constructor. create just wraps the providers into a factory, so no dependency is resolved until
 * an instance is asked for.
 */
package org.nordatra.geo.data.repository.live.fused;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FusedRepositoryImpl_Factory implements Factory<FusedRepositoryImpl> {
  /**
   * Read once per get() call; the Context it returns becomes the first constructor argument.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  private final Provider<FusedLocationProviderClient> mFusedLocationProviderClientProvider;

  public FusedRepositoryImpl_Factory(Provider<Context> mContextProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<FusedLocationProviderClient> mFusedLocationProviderClientProvider) {
    this.mContextProvider = mContextProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mFusedLocationProviderClientProvider = mFusedLocationProviderClientProvider;
  }

  /**
   * Each call resolves all three providers left to right and builds a new FusedRepositoryImpl
   * through newInstance, so two calls give two distinct objects.
   */
  @Override
  public FusedRepositoryImpl get() {
    return newInstance(mContextProvider.get(), mLocationManagerProvider.get(), mFusedLocationProviderClientProvider.get());
  }

  public static FusedRepositoryImpl_Factory create(Provider<Context> mContextProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<FusedLocationProviderClient> mFusedLocationProviderClientProvider) {
    return new FusedRepositoryImpl_Factory(mContextProvider, mLocationManagerProvider, mFusedLocationProviderClientProvider);
  }

  /**
   * Builds an instance from values that are already resolved and skips the providers; the order
   * must match the constructor: context, location manager, fused client.
   */
  public static FusedRepositoryImpl newInstance(Context mContext,
      LocationManager mLocationManager, FusedLocationProviderClient mFusedLocationProviderClient) {
    return new FusedRepositoryImpl(mContext, mLocationManager, mFusedLocationProviderClient);
  }
}
