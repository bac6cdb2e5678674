/*
 * Supplies an ActivityManager built by DataTriggerModule.provideActivityManager from a Context.
 * get() asks the Context provider for a value and hands it, with the held module, to the static
 * provideActivityManager. That static method is where the module call and its null check happen.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.activity.ActivityManager;

public final class DataTriggerModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvideActivityManagerFactory(DataTriggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    return provideActivityManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvideActivityManagerFactory create(DataTriggerModule module,
      Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  public static ActivityManager provideActivityManager(DataTriggerModule instance,
      Context context) {
    // A null from the module method becomes a NullPointerException carrying this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideActivityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
