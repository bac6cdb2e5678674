/*
 * Creates ActivityRepositoryGoogleImpl for Dagger from a Context provider.
 */
package org.nordatra.geo.data.repository.live.activity.google;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityRepositoryGoogleImpl_Factory implements Factory<ActivityRepositoryGoogleImpl> {
  private final Provider<Context> mContextProvider;

  public ActivityRepositoryGoogleImpl_Factory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  // Each call asks the provider for a Context and builds a new repository from it, so nothing is
  // cached here.
  @Override
  public ActivityRepositoryGoogleImpl get() {
    return newInstance(mContextProvider.get());
  }

  public static ActivityRepositoryGoogleImpl_Factory create(
      Provider<Context> mContextProvider) {
    return new ActivityRepositoryGoogleImpl_Factory(mContextProvider);
  }

  // Constructs the repository directly from a given Context, skipping the provider.
  public static ActivityRepositoryGoogleImpl newInstance(Context mContext) {
    return new ActivityRepositoryGoogleImpl(mContext);
  }
}
