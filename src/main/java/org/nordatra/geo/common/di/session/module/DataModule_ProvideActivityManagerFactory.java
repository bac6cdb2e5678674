/*
 * Builds an ActivityManager for Dagger by taking an ActivityRecognitionClient and a Context from
 * their providers and passing them to DataModule.provideActivityManager. The instance method get()
 * and the static create and provideActivityManager entry points all end in that single module
 * call, followed by a null check.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.activity.ActivityManager;

public final class DataModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final DataModule module;

  private final Provider<ActivityRecognitionClient> activityRecognitionClientProvider;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideActivityManagerFactory(DataModule module,
      Provider<ActivityRecognitionClient> activityRecognitionClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityRecognitionClientProvider = activityRecognitionClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(module, activityRecognitionClientProvider.get(), contextProvider.get());
  }

  public static DataModule_ProvideActivityManagerFactory create(DataModule module,
      Provider<ActivityRecognitionClient> activityRecognitionClientProvider,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideActivityManagerFactory(module, activityRecognitionClientProvider, contextProvider);
  }

  public static ActivityManager provideActivityManager(DataModule instance,
      ActivityRecognitionClient activityRecognitionClient, Context context) {
    // A null from the module method becomes a NullPointerException carrying this message, so get()
    // never hands null to its caller.
    return Preconditions.checkNotNull(instance.provideActivityManager(activityRecognitionClient, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
