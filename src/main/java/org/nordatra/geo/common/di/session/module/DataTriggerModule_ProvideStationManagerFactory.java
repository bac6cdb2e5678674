/*
 * Creates a StationManager through DataTriggerModule.provideStationManager, using a Context taken
 * from its provider when get() runs. create and the public constructor build the same object. The
 * static provideStationManager performs the module call plus a non-null check that throws instead
 * of returning null.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.trigger.station.StationManager;

public final class DataTriggerModule_ProvideStationManagerFactory implements Factory<StationManager> {
  private final DataTriggerModule module;

  private final Provider<Context> contextProvider;

  public DataTriggerModule_ProvideStationManagerFactory(DataTriggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StationManager get() {
    // Nothing is cached, so two get() calls mean two module calls.
    return provideStationManager(module, contextProvider.get());
  }

  public static DataTriggerModule_ProvideStationManagerFactory create(DataTriggerModule module,
      Provider<Context> contextProvider) {
    return new DataTriggerModule_ProvideStationManagerFactory(module, contextProvider);
  }

  public static StationManager provideStationManager(DataTriggerModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideStationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
