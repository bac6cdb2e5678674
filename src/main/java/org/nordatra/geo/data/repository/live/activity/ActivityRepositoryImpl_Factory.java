/*
 * Builds ActivityRepositoryImpl objects for Dagger from a Context and an
 * ActivityRecognitionClient, each drawn from its own provider. create() only stores the two
 * providers. get() resolves both, context first, and passes them to newInstance, which calls the
 * constructor.
 */
package org.nordatra.geo.data.repository.live.activity;

import android.content.Context;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityRepositoryImpl_Factory implements Factory<ActivityRepositoryImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<ActivityRecognitionClient> mActivityRecognitionClientProvider;

  public ActivityRepositoryImpl_Factory(Provider<Context> mContextProvider,
      Provider<ActivityRecognitionClient> mActivityRecognitionClientProvider) {
    this.mContextProvider = mContextProvider;
    this.mActivityRecognitionClientProvider = mActivityRecognitionClientProvider;
  }

  @Override
  public ActivityRepositoryImpl get() {
    // Both providers are queried on every call, so each get() returns a new repository object.
    return newInstance(mContextProvider.get(), mActivityRecognitionClientProvider.get());
  }

  public static ActivityRepositoryImpl_Factory create(Provider<Context> mContextProvider,
      Provider<ActivityRecognitionClient> mActivityRecognitionClientProvider) {
    return new ActivityRepositoryImpl_Factory(mContextProvider, mActivityRecognitionClientProvider);
  }

  /**
   * Uses arguments that are already resolved and reads no provider. The argument order matches the
   * ActivityRepositoryImpl constructor.
   */
  public static ActivityRepositoryImpl newInstance(Context mContext,
      ActivityRecognitionClient mActivityRecognitionClient) {
    return new ActivityRepositoryImpl(mContext, mActivityRecognitionClient);
  }
}
