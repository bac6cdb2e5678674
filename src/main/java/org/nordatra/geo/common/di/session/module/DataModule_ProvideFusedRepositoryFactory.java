/*
 * Builds a FusedRepository for Dagger from a Context, the platform LocationManager and a
 * FusedLocationProviderClient, read from three providers and handed to
 * DataModule.provideFusedRepository. get() resolves the providers, and the static
 * provideFusedRepository forwards the values and rejects a null result.
 */
package org.nordatra.geo.common.di.session.module;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.nordatra.geo.data.repository.live.fused.FusedRepository;

public final class DataModule_ProvideFusedRepositoryFactory implements Factory<FusedRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Its input types and their order match the PassiveManager factory, which also needs a
   * LocationManager and a fused client alongside the Context.
   */
  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public DataModule_ProvideFusedRepositoryFactory(DataModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public FusedRepository get() {
    // Every call resolves all three providers and calls the module again; nothing is held here
    // between calls.
    return provideFusedRepository(module, contextProvider.get(), locationManagerProvider.get(), fusedLocationProviderClientProvider.get());
  }

  public static DataModule_ProvideFusedRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new DataModule_ProvideFusedRepositoryFactory(module, contextProvider, locationManagerProvider, fusedLocationProviderClientProvider);
  }

  public static FusedRepository provideFusedRepository(DataModule instance, Context context,
      LocationManager locationManager,
      FusedLocationProviderClient fusedLocationProviderClient) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideFusedRepository(context, locationManager, fusedLocationProviderClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
