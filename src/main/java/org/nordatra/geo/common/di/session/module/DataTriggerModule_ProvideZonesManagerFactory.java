/*
 * Supplies a ZonesManager from DataTriggerModule.provideZonesManager for a Context taken from its
 * provider at each get() call. The static create and the constructor give the same object. The
 * static provideZonesManager is where the module call and its non-null check happen.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.zones.ZonesManager;

public final class DataTriggerModule_ProvideZonesManagerFactory implements Factory<ZonesManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvideZonesManagerFactory(DataTriggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ZonesManager get() {
    return provideZonesManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvideZonesManagerFactory create(DataTriggerModule module,
      Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvideZonesManagerFactory(module, contextProvider);
  }

  public static ZonesManager provideZonesManager(DataTriggerModule instance, Context context) {
    // A null result becomes a NullPointerException with this message rather than being passed on.
    return Preconditions.checkNotNull(instance.provideZonesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
