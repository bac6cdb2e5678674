/*
 * Builds PassiveFusedProviderManagerImpl objects for Dagger by taking a Context from an injected
 * provider on each get call and handing it to the constructor through newInstance.
 */
package org.nordatra.geo.data.repository.trigger.passive.fusedprovider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveFusedProviderManagerImpl_Factory implements Factory<PassiveFusedProviderManagerImpl> {
  private final Provider<Context> mContextProvider;

  public PassiveFusedProviderManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public PassiveFusedProviderManagerImpl get() {
    // Each call builds a new instance and asks the provider again, so nothing is cached here.
    return newInstance(mContextProvider.get());
  }

  public static PassiveFusedProviderManagerImpl_Factory create(
      Provider<Context> mContextProvider) {
    return new PassiveFusedProviderManagerImpl_Factory(mContextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider entirely.
   */
  public static PassiveFusedProviderManagerImpl newInstance(Context mContext) {
    return new PassiveFusedProviderManagerImpl(mContext);
  }
}
