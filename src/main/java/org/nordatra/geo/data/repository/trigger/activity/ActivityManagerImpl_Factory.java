/*
 * Supplies ActivityManagerImpl instances by resolving an activity recognition client provider and
 * a context provider on demand and passing both to the constructor. create only stores the
 * providers, and resolution waits for get().
 */
package org.nordatra.geo.data.repository.trigger.activity;

import android.content.Context;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityManagerImpl_Factory implements Factory<ActivityManagerImpl> {
  private final Provider<ActivityRecognitionClient> mActivityRecognitionClientProvider;

  private final Provider<Context> mContextProvider;

  public ActivityManagerImpl_Factory(
      Provider<ActivityRecognitionClient> mActivityRecognitionClientProvider,
      Provider<Context> mContextProvider) {
    this.mActivityRecognitionClientProvider = mActivityRecognitionClientProvider;
    this.mContextProvider = mContextProvider;
  }

  /**
   * The client is resolved before the Context, matching this constructor's parameter order rather
   * than the context-first order of the sibling factories.
   */
  @Override
  public ActivityManagerImpl get() {
    return newInstance(mActivityRecognitionClientProvider.get(), mContextProvider.get());
  }

  public static ActivityManagerImpl_Factory create(
      Provider<ActivityRecognitionClient> mActivityRecognitionClientProvider,
      Provider<Context> mContextProvider) {
    return new ActivityManagerImpl_Factory(mActivityRecognitionClientProvider, mContextProvider);
  }

  public static ActivityManagerImpl newInstance(
      ActivityRecognitionClient mActivityRecognitionClient, Context mContext) {
    return new ActivityManagerImpl(mActivityRecognitionClient, mContext);
  }
}
