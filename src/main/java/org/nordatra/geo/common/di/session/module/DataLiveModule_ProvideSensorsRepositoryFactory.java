/*
 * Produces a SensorsRepository: each get() resolves a Context from the stored provider and hands
 * it to DataLiveModule.provideSensorsRepository via the static provideSensorsRepository, which
 * checks the result for null. The factory itself stores only the module and the provider and holds
 * no repository between calls.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.sensors.SensorsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideSensorsRepositoryFactory implements Factory<SensorsRepository> {
  private final DataLiveModule module;

  // The Context comes from this provider at call time, so no Context is held by the factory
  // itself.
  private final Provider<Context> contextProvider;

  public DataLiveModule_ProvideSensorsRepositoryFactory(DataLiveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorsRepository get() {
    return provideSensorsRepository(module, contextProvider.get());
  }

  public static DataLiveModule_ProvideSensorsRepositoryFactory create(DataLiveModule module,
      Provider<Context> contextProvider) {
    return new DataLiveModule_ProvideSensorsRepositoryFactory(module, contextProvider);
  }

  public static SensorsRepository provideSensorsRepository(DataLiveModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null for the sensors
    // repository.
    return Preconditions.checkNotNull(instance.provideSensorsRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
