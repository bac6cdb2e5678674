/*
 * Produces a BatteryRepository by passing a Context, obtained from the stored provider on each
 * get(), to DataLiveModule.provideBatteryRepository. Construction through the constructor or
 * create() touches neither the module nor the provider. The static provideBatteryRepository can be
 * called directly with a ready Context and performs the same null check.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.battery.BatteryRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideBatteryRepositoryFactory implements Factory<BatteryRepository> {
  private final DataLiveModule module;

  // The Context is pulled from this provider anew for every get(), not captured once.
  private final Provider<Context> contextProvider;

  public DataLiveModule_ProvideBatteryRepositoryFactory(DataLiveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryRepository get() {
    return provideBatteryRepository(module, contextProvider.get());
  }

  public static DataLiveModule_ProvideBatteryRepositoryFactory create(DataLiveModule module,
      Provider<Context> contextProvider) {
    return new DataLiveModule_ProvideBatteryRepositoryFactory(module, contextProvider);
  }

  public static BatteryRepository provideBatteryRepository(DataLiveModule instance,
      Context context) {
    // A null repository from the module is turned into a NullPointerException here, with this
    // message.
    return Preconditions.checkNotNull(instance.provideBatteryRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
