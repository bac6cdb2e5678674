/*
 * Builds a GpsRepository for Dagger by reading a Context and a LocationManager from providers and
 * passing them to DataModule.provideGpsRepository, then rejecting a null result.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.gps.GpsRepository;

public final class DataModule_ProvideGpsRepositoryFactory implements Factory<GpsRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public DataModule_ProvideGpsRepositoryFactory(DataModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public GpsRepository get() {
    // The Context is fetched before the LocationManager, and each get() asks both providers again
    // and calls the module anew, so no instance is cached in this class.
    return provideGpsRepository(module, contextProvider.get(), locationManagerProvider.get());
  }

  public static DataModule_ProvideGpsRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider) {
    return new DataModule_ProvideGpsRepositoryFactory(module, contextProvider, locationManagerProvider);
  }

  public static GpsRepository provideGpsRepository(DataModule instance, Context context,
      LocationManager locationManager) {
    // The static form lets callers pass ready instances without providers; a null from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGpsRepository(context, locationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
