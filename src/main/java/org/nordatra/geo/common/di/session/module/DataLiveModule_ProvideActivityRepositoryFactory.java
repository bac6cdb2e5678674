/*
 * Produces an ActivityRepository from a DataLiveModule and a Context provider. The constructor or
 * create() only stores both references; each get() then resolves a Context and hands it with the
 * module to the static provideActivityRepository, which calls the module and rejects a null
 * result. The class keeps no instance of its own, so whether callers share one repository depends
 * on the module and on how this factory is wrapped.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.activity.ActivityRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideActivityRepositoryFactory implements Factory<ActivityRepository> {
  private final DataLiveModule module;

  // Kept as a Provider so the Context is only looked up when get() runs, never during
  // construction.
  private final Provider<Context> contextProvider;

  public DataLiveModule_ProvideActivityRepositoryFactory(DataLiveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityRepository get() {
    return provideActivityRepository(module, contextProvider.get());
  }

  public static DataLiveModule_ProvideActivityRepositoryFactory create(DataLiveModule module,
      Provider<Context> contextProvider) {
    return new DataLiveModule_ProvideActivityRepositoryFactory(module, contextProvider);
  }

  public static ActivityRepository provideActivityRepository(DataLiveModule instance,
      Context context) {
    // Fails with a NullPointerException and this message when the module hands back null.
    return Preconditions.checkNotNull(instance.provideActivityRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
