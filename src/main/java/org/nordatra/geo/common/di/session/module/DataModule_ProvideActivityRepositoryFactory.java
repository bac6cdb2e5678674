/*
 * Builds an ActivityRepository for Dagger from a Context and an ActivityRecognitionClient, both
 * read from providers, by delegating to DataModule.provideActivityRepository. get() and the static
 * provideActivityRepository share one path that rejects a null result.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;

public final class DataModule_ProvideActivityRepositoryFactory implements Factory<ActivityRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ActivityRecognitionClient> activityRecognitionClientProvider;

  /**
   * Takes the Context provider before the client provider, the reverse of the ActivityManager
   * factory's order, and the arguments to create and to this constructor must follow that order.
   */
  public DataModule_ProvideActivityRepositoryFactory(DataModule module, Provider<Context> contextProvider,
      Provider<ActivityRecognitionClient> activityRecognitionClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.activityRecognitionClientProvider = activityRecognitionClientProvider;
  }

  @Override
  public ActivityRepository get() {
    return provideActivityRepository(module, contextProvider.get(), activityRecognitionClientProvider.get());
  }

  public static DataModule_ProvideActivityRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider,
      Provider<ActivityRecognitionClient> activityRecognitionClientProvider) {
    return new DataModule_ProvideActivityRepositoryFactory(module, contextProvider, activityRecognitionClientProvider);
  }

  public static ActivityRepository provideActivityRepository(DataModule instance, Context context,
      ActivityRecognitionClient activityRecognitionClient) {
    // Static so a caller that already holds the instances can skip the providers; a null return
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivityRepository(context, activityRecognitionClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
