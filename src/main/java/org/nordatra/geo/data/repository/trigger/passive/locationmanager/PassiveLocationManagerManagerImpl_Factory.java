/*
 * Creates PassiveLocationManagerManagerImpl objects, drawing their Context from a provider held
 * since construction. The get() method and the static newInstance both end in the same constructor
 * call, so an object built by hand matches one built by the graph.
 */
package org.nordatra.geo.data.repository.trigger.passive.locationmanager;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassiveLocationManagerManagerImpl_Factory implements Factory<PassiveLocationManagerManagerImpl> {
  private final Provider<Context> mContextProvider;

  public PassiveLocationManagerManagerImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public PassiveLocationManagerManagerImpl get() {
    // Each call returns a new object built with the provider's current Context. Nothing is held
    // between calls.
    return newInstance(mContextProvider.get());
  }

  public static PassiveLocationManagerManagerImpl_Factory create(
      Provider<Context> mContextProvider) {
    return new PassiveLocationManagerManagerImpl_Factory(mContextProvider);
  }

  public static PassiveLocationManagerManagerImpl newInstance(Context mContext) {
    return new PassiveLocationManagerManagerImpl(mContext);
  }
}
