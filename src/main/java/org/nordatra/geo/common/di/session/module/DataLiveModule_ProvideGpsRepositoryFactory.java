/*
 * Produces a GpsRepository: get() fetches a Context from the stored provider and passes it with
 * the module to the static provideGpsRepository, which forwards to
 * DataLiveModule.provideGpsRepository and rejects null. The factory holds only its two constructor
 * arguments and creates nothing until get() is called.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.gps.GpsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataLiveModule_ProvideGpsRepositoryFactory implements Factory<GpsRepository> {
  private final DataLiveModule module;

  // Consulted on each get(), so the Context used is whatever the provider returns at that moment.
  private final Provider<Context> contextProvider;

  public DataLiveModule_ProvideGpsRepositoryFactory(DataLiveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GpsRepository get() {
    return provideGpsRepository(module, contextProvider.get());
  }

  public static DataLiveModule_ProvideGpsRepositoryFactory create(DataLiveModule module,
      Provider<Context> contextProvider) {
    return new DataLiveModule_ProvideGpsRepositoryFactory(module, contextProvider);
  }

  public static GpsRepository provideGpsRepository(DataLiveModule instance, Context context) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of returning it.
    return Preconditions.checkNotNull(instance.provideGpsRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
